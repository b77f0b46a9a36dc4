/*
 * One flag, set by the owner through setScrollingEnabled, gates both touch entry points, so when
 * it is off the ScrollView sees no touches at all.
 */
package baby.photo.frame.baby.photo.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off, so a drag inside the editor's canvas moves the
 * picture instead of the page.
 */
public class LockableScrollView extends ScrollView {
    /**
     * Scrolling works until the owner turns it off.
     */
    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && stops before super when scrolling is off, so the ScrollView neither intercepts
        // nor starts a drag, and child views get every event.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
