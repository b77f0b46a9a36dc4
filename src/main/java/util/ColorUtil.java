package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture size and colour helpers.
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

    /** Whether Color.parseColor accepts the string. */
    public static boolean isValidColor(String color) {
        try {
            Color.parseColor(color);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Decodes the picture at a content URI, or at a plain file path given as a URI. */
    public static Bitmap decodeUri(Uri uri, Context context) throws IOException {
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
