/*
 * Connects a ListLayout's annotated view fields to children of a root view by id, in the shape of
 * a ButterKnife generated binding. The unbind method clears them again.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListLayout_ViewBinding implements Unbinder {
    private ListLayout target;

    /**
     * Utils.findRequiredViewAsType throws if an id is absent under view or the view has the wrong
     * class. The quoted text names the field in that error.
     */
    public ListLayout_ViewBinding(ListLayout listLayout, View view) {
        this.target = listLayout;
        listLayout.layoutApply = Utils.findRequiredViewAsType(view, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
        listLayout.layoutBottomLayout = Utils.findRequiredViewAsType(view, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
        listLayout.layoutCancel = Utils.findRequiredViewAsType(view, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
        listLayout.layoutListLayout = Utils.findRequiredViewAsType(view, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
        listLayout.listLayout = Utils.findRequiredViewAsType(view, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
        listLayout.loadingListLayout = Utils.findRequiredViewAsType(view, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ListLayout listLayout = this.target;
        // Calling unbind again after the fields are cleared returns quietly. The ListFrame binding
        // throws in the same situation.
        if (listLayout == null) {
            return;
        }
        // The target is released before the fields are nulled. Only the six view fields are reset;
        // the other ListLayout state is left as it is.
        this.target = null;
        listLayout.layoutApply = null;
        listLayout.layoutBottomLayout = null;
        listLayout.layoutCancel = null;
        listLayout.layoutListLayout = null;
        listLayout.listLayout = null;
        listLayout.loadingListLayout = null;
    }
}
