package app.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and, while transforms are enabled, scales and rotates it
 * with two. Every event also goes to the gesture detector when one is set, and the listener hears
 * when a touch starts and ends.
 */
public class StickerTouchHandler implements View.OnTouchListener {

    public interface TouchListener {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    private boolean transformEnabled = true;
    private TouchListener touchListener;
    private GestureDetector gestureDetector;

    private float lastX, lastY;
    private float startSpacing, startAngle, startScale, startRotation;
    private boolean pinching;

    public StickerTouchHandler setTransformEnabled(boolean transformEnabled) {
        this.transformEnabled = transformEnabled;
        return this;
    }

    public StickerTouchHandler setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public StickerTouchHandler setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        float[] first = inParent(view, event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = first[0];
                lastY = first[1];
                pinching = false;
                if (touchListener != null) {
                    touchListener.onTouchDown(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (transformEnabled && event.getPointerCount() == 2) {
                    float[] second = inParent(view, event, 1);
                    startSpacing = spacing(first, second);
                    startAngle = angle(first, second);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                    pinching = startSpacing > 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float[] second = inParent(view, event, 1);
                    float scale = startScale * spacing(first, second) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(first, second) - startAngle);
                } else if (!pinching) {
                    view.setTranslationX(view.getTranslationX() + first[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + first[1] - lastY);
                }
                lastX = first[0];
                lastY = first[1];
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from where the remaining finger is.
                pinching = false;
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                float[] point = inParent(view, event, remaining);
                lastX = point[0];
                lastY = point[1];
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                if (touchListener != null) {
                    touchListener.onTouchUp(view);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The pointer's place in the parent's coordinates, which do not move with the view.
     */
    private static float[] inParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static float spacing(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
