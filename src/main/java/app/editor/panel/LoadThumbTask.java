/*
 * Main-thread task that starts loading one overlay thumbnail from the network. It finds the item's
 * image, border and badge views and formats the thumbnail URL from the 1-based index. It then
 * hands all three views to a ThumbnailTarget, which sizes them when the bitmap arrives.
 */
package app.editor.panel;

import app.resources.AppConfig;
import app.resources.ViewIds;

import callbacks.UiTask;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.util.Locale;

class LoadThumbTask implements UiTask {
    final PhotoOverlay overlay;
    final RelativeLayout layout;
    final int index;

    LoadThumbTask(PhotoOverlay photoOverlay, RelativeLayout rlOverlay, int i) {
        this.overlay = photoOverlay;
        this.layout = rlOverlay;
        this.index = i;
    }

    @Override
    public void run() {
        ImageView image = (ImageView) this.layout.findViewById(ViewIds.ivOverlayItemImage);
        ImageView border = (ImageView) this.layout.findViewById(ViewIds.ivOverlayItemBorder);
        ImageView badge = (ImageView) this.layout.findViewById(ViewIds.ivOverlayItemBadge);

        // The index fills the placeholder in overlayThumbPathFormat, which is appended to
        // domainUrl before formatting.
        String thumbUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.overlayThumbPathFormat, new Object[]{Integer.valueOf(this.index)});

        try {
            // An IllegalArgumentException from Glide is swallowed, leaving that item without a
            // thumbnail.
            Glide.with(overlay.activity).asBitmap().load(thumbUrl).into(new ThumbnailTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE, image, border, badge));
        } catch (IllegalArgumentException e) {
        }
    }
}
