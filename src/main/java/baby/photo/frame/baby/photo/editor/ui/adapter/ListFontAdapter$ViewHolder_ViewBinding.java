/*
 * Fills the two TextView fields of a ListFontAdapter row holder from the row view and clears them
 * on unbind. Unlike the saved-photo binding, a repeated unbind returns quietly.
 */
package baby.photo.frame.baby.photo.editor.ui.adapter;

import android.view.View;
import android.widget.TextView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListFontAdapter.ViewHolder target;

    /**
     * Both lookups are required, so the row layout must contain txt_name and txtStt.
     */
    public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
        this.target = target;
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
        target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        ListFontAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and simply returns, so calling it twice is
        // harmless.
        if (target == null) {
            return;
        }
        this.target = null;
        target.txtContent = null;
        target.txtIndex = null;
    }

}
