/*
 * Handles a tap on one layout thumbnail in LayoutPanel by posting a selection task to the main
 * thread. The task swaps the panel's shared selectedLayout, resets the old item's tint with -1,
 * tints the new item with -65536, and reports the new item's 1-based index to the panel callback.
 */
package app.editor.panel;

import app.resources.ViewIds;

import app.helper.UiUtils;

import callbacks.UiTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class LayoutClickListener implements View.OnClickListener {
    final LayoutPanel panel;
    final RelativeLayout layout;
    /**
     * 1-based position, the same number used in the asset file name index.png that the thumbnail
     * came from.
     */
    final int index;

    LayoutClickListener(LayoutPanel panel, RelativeLayout layout, int index) {
        this.panel = panel;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        UiUtils.getInstance().postOnMainThread(new SelectLayoutTask());
    }

    class SelectLayoutTask implements UiTask {
        @Override
        public void run() {
            // Tapping the current item does nothing and fires no callback; the loader presets the
            // first item as selected, so tapping it before any other item is ignored.
            if (panel.selectedLayout == layout) {
                return; // Already selected
            }

            if (panel.selectedLayout == null) {
                // First selection
                panel.selectedLayout = layout;
                ImageView imageView = (ImageView) panel.selectedLayout.findViewById(ViewIds.ivLayoutItemImage);
                panel.tint(imageView, -65536);

                if (panel.callback != null) {
                    panel.callback.onLayoutItemClick(index);
                }
                return;
            }

            // Deselect previous layout
            ImageView imageView = (ImageView) panel.selectedLayout.findViewById(ViewIds.ivLayoutItemImage);
            panel.tint(imageView, -1);

            // Select new layout
            panel.selectedLayout = layout;
            imageView = (ImageView) panel.selectedLayout.findViewById(ViewIds.ivLayoutItemImage);
            panel.tint(imageView, -65536);

            if (panel.callback != null) {
                panel.callback.onLayoutItemClick(index);
            }
        }
    }
}
