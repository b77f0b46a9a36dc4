/*
 * Glide target for one overlay thumbnail. When the bitmap arrives, it is scaled and shown. The
 * thumbnail, border and whole item are all resized to the PhotoOverlay item size, so every item in
 * the row ends up the same size whatever the source image. The badge is sized but hidden.
 */
package app.editor.panel;

import app.helper.UiUtils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ThumbnailTarget extends SimpleTarget {
    final LoadThumbTask task;
    final ImageView thumbView;
    final ImageView borderView;
    final ImageView badgeView;

    ThumbnailTarget(LoadThumbTask task, int width, int height, ImageView thumbView, ImageView borderView, ImageView badgeView) {
        super(width, height);
        this.task = task;
        this.thumbView = thumbView;
        this.borderView = borderView;
        this.badgeView = badgeView;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        onBitmapReady((Bitmap) resource, transition);
    }

    public void onBitmapReady(Bitmap bitmap, Transition transition) {
        int size = task.overlay.itemHeight;
        // Scaled to an itemHeight square but shown in a view itemWidth wide, e.g. a 172 by 172
        // bitmap shown in a 137 by 172 view.
        Bitmap scaledBitmap = UiUtils.getInstance().scaleBitmap(bitmap, size, size);

        // Set thumbnail image
        thumbView.getLayoutParams().width = task.overlay.itemWidth;
        thumbView.getLayoutParams().height = task.overlay.itemHeight;
        thumbView.setImageBitmap(scaledBitmap);

        // Set layout and border sizes
        borderView.getLayoutParams().width = task.overlay.itemWidth;
        borderView.getLayoutParams().height = task.overlay.itemHeight;
        task.layout.getLayoutParams().width = task.overlay.itemWidth;
        task.layout.getLayoutParams().height = task.overlay.itemHeight;

        // Set badge size (25% of item width)
        int badgeSize = (int) ((task.overlay.itemWidth / 100.0F) * 25.0F);
        badgeView.getLayoutParams().width = badgeSize;
        badgeView.getLayoutParams().height = badgeSize;
        // The badge stays hidden for every item.
        badgeView.setVisibility(View.GONE);
    }
}
