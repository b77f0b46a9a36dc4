// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage), an OpenGL ES renderer that cannot run
// on this host (no OpenGL). It holds a picture and a filter and draws the picture through the
// filter on the CPU (GPUImageFilter); the result is the filtered picture at its own size.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;
    private GPUImageView view;

    public GPUImage(Context context) {
    }

    void setView(GPUImageView view) {
        this.view = view;
    }

    /**
     * Package-private, set through GPUImageView; the library's setImage is public and also accepts
     * a Uri or File.
     */
    void setImage(Bitmap image) {
        this.image = image;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Draws the picture again through the filter, into the view that shows it (if any). */
    public void requestRender() {
        if (view != null) {
            view.requestRender();
        }
    }

    /** The held picture through the filter, or null before a picture is set. */
    public Bitmap getBitmapWithFilterApplied() {
        return image == null ? null : getBitmapWithFilterApplied(image);
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (filter != null) {
            filter.apply(pixels, width, height);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
