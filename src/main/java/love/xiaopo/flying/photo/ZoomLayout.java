/*
 * Lets the user pinch-zoom the first child of this layout and, once zoomed, drag it, by writing
 * scale and translation onto it. One touch listener runs each event through its own drag and zoom
 * mode switch and then through a ScaleGestureDetector, whose onScale callback updates the shared
 * scale. In DRAG or ZOOM mode clampAndApply then limits the offset to the zoomed content and
 * applies it. prevDx and prevDy keep the offset from the last finger lift so the next drag
 * continues from it. An optional listener hears touch down and up and each scale change.
 */
package love.xiaopo.flying.photo;

import zoom.ZoomListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import logging.LogUtil;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private float dx = 0;
    private float dy = 0;
    private boolean touchEnabled = true;
    /**
     * Factor from the previous onScale step, with 0 meaning none is stored.
     */
    private float lastScaleFactor = 0;
    private TouchMode touchMode = TouchMode.NONE;
    private float prevDx = 0, prevDy = 0, scale = 1.0f;
    /**
     * Finger position minus the stored offset: with prevDx 30 and a press at x 100 it is 70, so
     * moving to x 150 gives dx 80.
     */
    private float dragStartX = 0, dragStartY = 0;

    private ZoomListener listener;

    private enum TouchMode {
        NONE, DRAG, ZOOM
    }

    /**
     * Needs a child at index 0; scaling is around that child's pivot.
     */
    public void applyTransform() {
        final View v = getContentView();
        v.setScaleX(scale);
        v.setScaleY(scale);
        v.setTranslationX(dx);
        v.setTranslationY(dy);
    }

    /**
     * With width 1000 and scale 2 the limit is (1000 - 500) / 2 * 2 = 500, so dx stays in
     * -500..500; at scale 1 the limit is 0 and the content stays put. The parent is told not to
     * intercept so it keeps out of the gesture.
     */
    public void clampAndApply() {
        ViewParent vp = getParent();
        vp.requestDisallowInterceptTouchEvent(true);
        float maxDx = (getContentView().getWidth() - (getContentView().getWidth() / scale)) / 2 * scale;
        float maxDy = (getContentView().getHeight() - (getContentView().getHeight() / scale)) / 2 * scale;
        dx = Math.min(Math.max(dx, -maxDx), maxDx);
        dy = Math.min(Math.max(dy, -maxDy), maxDy);
        LogUtil.log("ZoomLayout", "Width: " + getContentView().getWidth()
                + ", scale " + scale
                + ", dx " + dx
                + ", max " + maxDx);
        applyTransform();
    }

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGestures(context);
    }

    private void setupGestures(Context context) {
        // Kích hoạt sự kiện dựa trên cử chỉ chạm và vuốt màn hình
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, this);

        this.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!touchEnabled) return true;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        setTouch(1);
                        LogUtil.log("ZoomLayout", "DOWN");
                        // Dragging only starts when zoomed in; at scale 1 a single finger moves
                        // nothing.
                        if (scale > 1.0f) {
                            touchMode = TouchMode.DRAG;
                            dragStartX = event.getX() - prevDx;
                            dragStartY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchMode == TouchMode.DRAG) {
                            dx = event.getX() - dragStartX;
                            dy = event.getY() - dragStartY;
                        }
                        break;
                    // A second finger switches to zoom, and lifting one of several fingers stops
                    // both modes until the next first press.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchMode = TouchMode.ZOOM;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = TouchMode.NONE;
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtil.log("ZoomLayout", "UP");
                        setTouch(2);
                        touchMode = TouchMode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;
                }
                // The detector sees every event, including drag ones, so it can track the second
                // finger.
                scaleGestureDetector.onTouchEvent(event);
                if ((touchMode == TouchMode.DRAG && scale >= 1) || touchMode == TouchMode.ZOOM) {
                    clampAndApply();
                }
                return true;
            }
        });
    }

    public View getContentView() {
        return getChildAt(0);
    }

    public void resetTransform() {
        View v = getContentView();
        v.setScaleX(1.0f);
        v.setScaleY(1.0f);
        v.setTranslationX(-0.00f);
        v.setTranslationY(-0.00f);
        setLastScale(1.0f);
        setTranslation(-0.00f, 0.00f);
    }


    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        LogUtil.log("ZoomLayout", "onScale" + (scaleFactor));
        // A step is applied when no factor is stored or its sign matches the last one; otherwise
        // the stored factor is reset to 0 and this step is skipped. For example scale 7.5 times
        // 1.2 is 9, clamped to 8.
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(1.0f, Math.min(scale, 8.0f));
            if (listener != null) listener.onScaleChanged(scale);
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }
        // Reports the stored factor, which is 0 after a skipped step.
        if (listener != null) listener.onScaleFactorChanged(lastScaleFactor);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        LogUtil.log("ZoomLayout", "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        LogUtil.log("ZoomLayout", "onScaleEnd");
        if (listener != null) listener.onScaleEnded(lastScaleFactor);
    }

    private void setTouch(int i) {
        if (listener == null) return;
        if (i == 1) {
            listener.onTouchDown();
        } else if (i == 2) {
            listener.onTouchUp();
        }
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }

    /**
     * Sets both current and stored offsets, unlike setDx and setDy, so the next drag continues
     * from this value; nothing is shown until the next transform is applied.
     */
    public void setTranslation(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
        prevDx = dx;
        prevDy = dy;
    }


    public void setEnableTouch(boolean enableTouch) {
        this.touchEnabled = enableTouch;
    }

    /**
     * Stores the scale without clamping it to 1..8 or applying it.
     */
    public void setLastScale(float scale) {
        this.scale = scale;
    }

}
