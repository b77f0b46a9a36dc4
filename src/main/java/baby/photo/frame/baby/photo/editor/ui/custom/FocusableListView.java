/*
 * A ListView that reports itself as a text editor, so the input method treats it as an editable
 * view when it holds focus.
 */
package baby.photo.frame.baby.photo.editor.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FocusableListView extends ListView{
    public FocusableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
