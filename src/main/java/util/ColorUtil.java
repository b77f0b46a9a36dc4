package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Picture size helpers.
 */
public class ColorUtil {

    /**
     * The largest power-of-two sample size that keeps the longer side at or above maxSize, so the
     * decoded picture is only scaled down afterwards.
     */
    public static int calculateSampleSize(int width, int height, int maxSize) {
        int sampleSize = 1;
        while (Math.max(width, height) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The size with the longer side at maxSize and the same aspect, in outWidth and outHeight.
     */
    public static BitmapFactory.Options getScaledSize(int width, int height, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width >= height) {
            options.outWidth = maxSize;
            options.outHeight = Math.round((float) height * maxSize / width);
        } else {
            options.outHeight = maxSize;
            options.outWidth = Math.round((float) width * maxSize / height);
        }
        return options;
    }

    /**
     * A length in pixels as density-independent pixels, rounded.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The bitmap scaled to exactly width x height.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
