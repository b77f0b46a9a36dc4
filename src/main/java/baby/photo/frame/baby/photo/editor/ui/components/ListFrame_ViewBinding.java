/*
 * Connects a ListFrame's view fields to children of a root view by id, in the shape of a
 * ButterKnife generated binding. The RecyclerView field is bound from the id
 * horizontal_recycler_view, whose name differs from the field's. The unbind method nulls every
 * field again and may succeed only once.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListFrame_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind.
     */
    private ListFrame target;

    /**
     * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong class. The
     * quoted field name appears in that error.
     */
    public ListFrame_ViewBinding(ListFrame listFrame, View view) {
        this.target = listFrame;
        listFrame.frameApply = Utils.findRequiredViewAsType(view, R.id.frameApply, "field 'frameApply'", ImageView.class);
        listFrame.txtframe = Utils.findRequiredViewAsType(view, R.id.txtframe, "field 'txtframe'", TextView.class);
        listFrame.frameCancel = Utils.findRequiredViewAsType(view, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
        listFrame.layoutBottomListFrame = Utils.findRequiredViewAsType(view, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
        listFrame.layoutListFrame = Utils.findRequiredViewAsType(view, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        listFrame.loadingListFrame = Utils.findRequiredViewAsType(view, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
        listFrame.recyclerViewListFrame = Utils.findRequiredViewAsType(view, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListFrame target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameApply = null;
        target.txtframe = null;
        target.frameCancel = null;
        target.layoutBottomListFrame = null;
        target.layoutListFrame = null;
        target.loadingListFrame = null;
        target.recyclerViewListFrame = null;
    }
}
