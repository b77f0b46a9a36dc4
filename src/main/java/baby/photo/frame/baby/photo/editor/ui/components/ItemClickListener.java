/*
 * Handles a tap on one layout thumbnail from ListLayout by posting a UiAction that moves the red
 * highlight onto that item and reports its position to the owner's listener. The owner's
 * selectedItem field is the shared state: the action reads and overwrites it, and it uses the
 * owner's tintImage to turn the old item white and the new one red.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callback.UiAction;

import common.util.AppHelper;

class ItemClickListener implements View.OnClickListener {
    final ListLayout owner;
    final RelativeLayout item;
    /**
     * The 1-based layout index that ListLayout assigned to this item. It is passed unchanged to
     * onLayoutSelected.
     */
    final int position;

    ItemClickListener(ListLayout pfListLayout, RelativeLayout itemView, int i) {
        this.owner = pfListLayout;
        this.item = itemView;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The selection change is deferred to a UiAction handed to AppHelper's post. Tapping the
        // item that is already selected changes nothing and notifies no one.
        AppHelper.getInstance().post(new SelectLayoutAction());
    }

    class SelectLayoutAction implements UiAction {
        @Override
        public void run() {
            //check if selected item is different
            if (owner.selectedItem != item) {
                //check if any item is selected. if not select clicked one.
                if (owner.selectedItem == null) {
                    // This is the first selection, so there is no previous tint to clear.
                    owner.selectedItem = item;
                    owner.tintImage((ImageView) owner.selectedItem.findViewById(R.id.imageLayout), Color.RED);

                    if (owner.listener != null) {
                        owner.listener.onLayoutSelected(position);
                    }
                }else {//if any item is selected. unselect it and select new one
                    // The old item is reset to white before the field is overwritten. Without this
                    // step, both items would stay red.
                    owner.tintImage((ImageView) owner.selectedItem.findViewById(R.id.imageLayout), Color.WHITE);
                    owner.selectedItem = item;
                    owner.tintImage((ImageView) owner.selectedItem.findViewById(R.id.imageLayout), Color.RED);
                    if (owner.listener != null) {
                        owner.listener.onLayoutSelected(position);
                    }
                }
            }
        }

        SelectLayoutAction() {
        }
    }
}
