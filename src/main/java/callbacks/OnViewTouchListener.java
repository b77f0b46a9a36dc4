/*
 * Reports a completed tap on a view that uses a press effect.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on a view set up with UiUtils.setScaleOnPress, setScaleOnPressNoFeedback or
 * setFadeOnPress, reported when the finger lifts inside it.
 */
public interface OnViewTouchListener {
    /**
     * event is the lifting touch event, whose coordinates can be read here.
     */
    void onViewTouch(View view, MotionEvent event);
}
