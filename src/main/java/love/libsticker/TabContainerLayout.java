/*
 * A plain LinearLayout built in code with no XML attributes; only the style attribute is passed
 * through.
 */
package love.libsticker;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of tabs inside TabIconIndicatorLibSticker, styled by the given theme attribute. */
public class TabContainerLayout extends LinearLayout {

    public TabContainerLayout(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
