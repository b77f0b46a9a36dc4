/*
 * Runs ImageFilter over one bitmap on the AsyncTask worker thread and puts the filtered copy into
 * the given view on the main thread. The constructor captures the activity, the source bitmap and
 * the view, and execute's string arguments are ignored.
 */
package task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import filters.ImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Draws the cut-out editor's photo (after a new background, or a chosen result's preview) through ImageFilter in the background and shows the result in the image view.
 * Unlike the editor's own build task it reloads no components.
 */
public class CutOutTask extends AsyncTask<String, String, Bitmap> {
    private final Activity activity;
    private final Bitmap sourceBitmap;
    private final ImageView targetView;

    public CutOutTask(Activity activity, Bitmap bitmap, ImageView imageView) {
        this.activity = activity;
        this.sourceBitmap = bitmap;
        this.targetView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // With no source bitmap, nothing is filtered and the null result leaves the view
        // untouched.
        if (sourceBitmap == null) {
            return null;
        }
        // A fresh GPUImage is built on every run with the activity as its context, so each run
        // sets its filter from scratch.
        GPUImage gpuImage = new GPUImage(activity);
        gpuImage.setFilter(new ImageFilter());
        return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null result keeps the image already shown.
        if (bitmap != null) {
            targetView.setImageBitmap(bitmap);
        }
    }
}
