/*
 * Loads the thumbnail for one overlay item as a posted action. It formats the image path from the
 * item's position, asks Glide for the full-size bitmap and, once that arrives, scales it. It then
 * sizes the item's frame, selection and check views from the ListOverlay's overlayWidth and
 * overlayHeight. Those sizes are set in ListOverlay.setupViews before any loader is posted. The
 * check icon is sized but left hidden.
 */
package baby.photo.frame.baby.photo.editor.ui.components;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import baby.photo.frame.baby.photo.editor.AppConfig;
import baby.photo.frame.baby.photo.editor.R;
import baby.photo.frame.baby.photo.editor.callbacks.UiAction;

import core.utils.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

class OverlayThumbnailLoader implements UiAction {
    final ListOverlay overlay;
    final RelativeLayout layout;
    final int position;

    OverlayThumbnailLoader(ListOverlay overlay, RelativeLayout layout, int position) {
        this.overlay = overlay;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        final ImageView imageFrame = (ImageView) layout.findViewById(R.id.image_frame);
        final ImageView imageSelected = (ImageView) layout.findViewById(R.id.image_selected);
        final ImageView imageCheck = (ImageView) layout.findViewById(R.id.image_icon_check);
        Locale locale = Locale.getDefault();
        // basePath plus overlayPath serves as the format string and needs one integer placeholder
        // for position.
        String path = String.format(locale, AppConfig.basePath + AppConfig.overlayPath, position);
        // A load that throws IllegalArgumentException is caught, and this item stays without a
        // thumbnail.
        try {
            Glide.with(overlay.activity)
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // scaleBitmap gets overlayHeight for both sides, while the views below
                            // are overlayWidth by overlayHeight.
                            Bitmap mBitmap = AppHelper.getInstance().scaleBitmap(resource, overlay.overlayHeight, overlay.overlayHeight);
                            imageFrame.getLayoutParams().width = overlay.overlayWidth;
                            imageFrame.getLayoutParams().height = overlay.overlayHeight;
                            imageFrame.setImageBitmap(mBitmap);
                            imageSelected.getLayoutParams().width = overlay.overlayWidth;
                            imageSelected.getLayoutParams().height = overlay.overlayHeight;
                            layout.getLayoutParams().width = overlay.overlayWidth;
                            layout.getLayoutParams().height = overlay.overlayHeight;
                            // The check icon is a quarter of the item width: 103 gives 25.75, cut
                            // to 25.
                            int size = (int) ((overlay.overlayWidth / 100.0f) * 25);
                            imageCheck.getLayoutParams().width = size;
                            imageCheck.getLayoutParams().height = size;
                            imageCheck.setVisibility(View.GONE);
                        }
                    });
        } catch (IllegalArgumentException e) {
        }
    }
}
