/*
 * Click handler for one overlay thumbnail: it posts a task to the main thread that passes the
 * item's 1-based index to the panel's OverlayCallback, and does nothing when no callback is set.
 */
package app.editor.panel;

import app.helper.UiUtils;

import callbacks.UiTask;

import android.view.View;

class ThumbClickListener implements View.OnClickListener {
    final PhotoOverlay overlay;
    final int index;

    ThumbClickListener(PhotoOverlay photoOverlay, int i) {
        overlay = photoOverlay;
        index = i;
    }

    @Override
    public void onClick(View view) {
        UiUtils.getInstance().postOnMainThread(new ThumbSelectTask());
    }

    class ThumbSelectTask implements UiTask {
        @Override
        public void run() {
            if (overlay.callback != null) {
                overlay.callback.onOverlayPicked(index);
            }
        }
    }
}
