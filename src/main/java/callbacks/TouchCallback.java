/*
 * Reports each stage of one touch on a view.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

/**
 * The stages of one touch on a view, as UiUtils.setPressListener reports them.
 */
public interface TouchCallback {
    /**
     * Comes first in each touch sequence; either onRelease or onLeave ends the sequence.
     */
    void onPress(View view, MotionEvent event);

    void onMove(View view, MotionEvent event);

    void onRelease(View view, MotionEvent event);

    void onLeave(View view, MotionEvent event);
}
