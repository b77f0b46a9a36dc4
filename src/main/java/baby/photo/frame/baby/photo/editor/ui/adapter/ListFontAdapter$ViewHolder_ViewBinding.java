package baby.photo.frame.baby.photo.editor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * txtContent reads txt_name and txtIndex reads txtStt. Both must be TextViews or binding
     * throws.
     */
    public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
        target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
    }

}
