/*
 * A FrameLayout whose shown state is its visibility: isVisible is true only while VISIBLE, and
 * hide sets GONE, so INVISIBLE also counts as hidden.
 */
package baby.photo.frame.baby.photo.editor.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A menu panel laid over a screen; while it shows, the back press closes it first.
 */
public class MenuPanel extends FrameLayout {

    public MenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
