/*
 * Moves, scales and rotates the touched view by comparing each event's finger geometry with a
 * snapshot taken at the previous event. onTouch maps up to two fingers into parent coordinates,
 * and remember stores their centre, span and angle. A move applies the change since that snapshot,
 * while a finger going down or up only retakes the snapshot, so the view never jumps. The setters
 * return this so they can be chained.
 */
package app.sticker;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and, while transforms are enabled, scales and rotates it
 * with two (pinch and twist). Every event also goes to the gesture detector, if one is set, and
 * the touch listener hears the first finger down and the last finger up. Finger positions are
 * taken in the parent's coordinates, so they do not shift as the view moves under them.
 */
public class StickerTouchHandler implements View.OnTouchListener {

    /** Told when a touch on the view starts and ends. */
    public interface TouchListener {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    /**
     * Read on each move, so a change takes effect at the next event; when false, two fingers still
     * drag the view by their centre.
     */
    private boolean transformEnabled = true;
    private TouchListener touchListener;
    private GestureDetector gestureDetector;

    private float lastX, lastY;
    /**
     * Span in pixels and angle in degrees of the first two fingers; both are 0 for a one-finger
     * snapshot.
     */
    private float lastSpan, lastAngle;

    public StickerTouchHandler setTransformEnabled(boolean enabled) {
        this.transformEnabled = enabled;
        return this;
    }

    public StickerTouchHandler setTouchListener(TouchListener listener) {
        this.touchListener = listener;
        return this;
    }

    public StickerTouchHandler setGestureDetector(GestureDetector detector) {
        this.gestureDetector = detector;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector sees every event before the view moves, and its result is ignored.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        float[] points = parentPoints(view, event);
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                remember(points);
                if (touchListener != null) {
                    touchListener.onTouchDown(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The fingers left after this event set the new starting point.
                remember(withoutPointer(points, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1));
                break;
            case MotionEvent.ACTION_MOVE:
                // With (0,0) and (100,0) stored, moving the second finger to (200,0) shifts the
                // centre from (50,0) to (100,0), so the view moves 50 px right.
                float x = centreX(points), y = centreY(points);
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
                if (points.length >= 4 && transformEnabled) {
                    float span = span(points);
                    // lastSpan is 0 after a one-finger snapshot, and span is 0 when both fingers
                    // meet; dividing by either would make the factor infinite or NaN. In the
                    // example the span goes from 100 to 200, which doubles both scales.
                    if (lastSpan > 0 && span > 0) {
                        view.setScaleX(view.getScaleX() * span / lastSpan);
                        view.setScaleY(view.getScaleY() * span / lastSpan);
                    }
                    // Turning the second finger from (100,0) to (0,100) raises the angle from 0 to
                    // 90, adding 90 degrees to the rotation.
                    view.setRotation(view.getRotation() + angle(points) - lastAngle);
                }
                remember(points);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onTouchUp(view);
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the gesture.
        return true;
    }

    private void remember(float[] points) {
        lastX = centreX(points);
        lastY = centreY(points);
        lastSpan = points.length >= 4 ? span(points) : 0;
        lastAngle = points.length >= 4 ? angle(points) : 0;
    }

    /** The first two fingers (or the one finger) in the parent's coordinates: x0, y0, x1, y1. */
    private static float[] parentPoints(View view, MotionEvent event) {
        // Fingers beyond the second are ignored, so a third finger neither moves nor scales the
        // view.
        int count = Math.min(2, event.getPointerCount());
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // The view's own matrix plus its left and top offset take view-local coordinates to the
        // parent's.
        Matrix matrix = new Matrix(view.getMatrix());
        matrix.postTranslate(view.getLeft(), view.getTop());
        matrix.mapPoints(points);
        return points;
    }

    private static float[] withoutPointer(float[] points, int index) {
        // Only drops finger 0 or 1 from a two-finger array; any other index, or -1 on a finger
        // down, keeps the array as it is.
        if (index < 0 || index > 1 || points.length < 4) {
            return points;
        }
        return new float[]{points[2 - 2 * index], points[3 - 2 * index]};
    }

    private static float centreX(float[] p) {
        return p.length >= 4 ? (p[0] + p[2]) / 2 : p[0];
    }

    private static float centreY(float[] p) {
        return p.length >= 4 ? (p[1] + p[3]) / 2 : p[1];
    }

    private static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
