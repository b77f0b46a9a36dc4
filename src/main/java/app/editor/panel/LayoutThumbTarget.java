/*
 * Glide target for a layout thumbnail: when the bitmap arrives, it is scaled to a thumbSize square
 * and shown in the item's image view, which is resized to thumbWidth by thumbSize from the owning
 * LayoutPanel.
 */
package app.editor.panel;

import app.helper.UiUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class LayoutThumbTarget extends SimpleTarget {
    final LayoutPanel panel;
    final ImageView thumbView;

    LayoutThumbTarget(LayoutPanel panel, int width, int height, ImageView thumbView) {
        super(width, height);
        this.panel = panel;
        this.thumbView = thumbView;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Glide loads with asBitmap, so the resource is cast to Bitmap.
        onBitmapReady((Bitmap) resource, transition);
    }

    public void onBitmapReady(Bitmap bitmap, Transition transition) {
        // Scale the thumbnail bitmap
        Bitmap scaledBitmap = UiUtils.getInstance().scaleBitmap(bitmap, panel.thumbSize, panel.thumbSize);
        thumbView.getLayoutParams().width = panel.thumbWidth;
        thumbView.getLayoutParams().height = panel.thumbSize;
        thumbView.setImageBitmap(scaledBitmap);
    }
}
