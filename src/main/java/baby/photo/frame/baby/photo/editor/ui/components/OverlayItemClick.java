/*
 * Listens for taps on one overlay thumbnail and posts an action that passes the item's 1-based
 * position to the ListOverlay's selection callback.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.view.View;

import baby.photo.frame.baby.photo.editor.callbacks.UiAction;

import core.utils.AppHelper;

class OverlayItemClick implements View.OnClickListener {
    final ListOverlay overlay;
    final int position;

    OverlayItemClick(ListOverlay overlay, int position) {
        this.overlay = overlay;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppHelper.getInstance().post(new OverlaySelectAction());
    }

    class OverlaySelectAction implements UiAction {
        @Override
        public void run() {
            // The callback is read when the action runs. If it is null, the tap is dropped.
            if (overlay.callback != null) {
                overlay.callback.onOverlaySelected(position);
            }
        }
    }
}
