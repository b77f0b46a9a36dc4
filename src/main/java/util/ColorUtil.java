/*
 * Static helpers with no shared state that size, decode, scale and mask bitmaps, check colour
 * strings and convert pixels to dp. The decode helpers chain together: decodeBitmap calls
 * decodeScaledResource, which decodes with decodeResource and then stretches with scaleBitmap,
 * while decodeSampledBitmap and decodeUri decode on their own.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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
        // Sizes are halved by integer division. For example, 4000 by 3000 with maxSize 1000 gives
        // 4000/2 = 2000 (so 2), then 4000/4 = 1000 (so 4), then 4000/8 = 500, which stops the
        // loop, and 4 is returned.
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
        // A square picture takes this branch. For example, 4000 by 3000 with maxSize 1000 gives
        // outWidth 1000 and outHeight round(3000 * 1000 / 4000) = 750; the float cast comes first,
        // so the product cannot overflow an int.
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
        // Dividing the int by the float density gives a float before rounding, so 300 px at
        // density 3.0 gives 100.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The picture scaled to fit inside width by height, in its own proportions.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio makes both sides fit. For example, 2000 by 1000 into 500 by 500 gives
        // ratios 0.25 and 0.5, so scale 0.25 and a 500 by 250 result.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max(1, ...) keeps very thin pictures from rounding to a zero side, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * The picture stretched to exactly width by height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The true flag asks for bilinear filtering while stretching; the aspect ratio is not
        // kept.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * A drawable resource decoded and stretched to width by height.
     */
    public static Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
        return scaleBitmap(decodeResource(context, resId), width, height);
    }

    /**
     * Gives exactly the same result as decodeScaledResource with the same arguments.
     */
    public static Bitmap decodeBitmap(Context context, int resId, int width, int height) {
        return decodeScaledResource(context, resId, width, height);
    }

    /**
     * A drawable resource decoded with the largest power-of-two sample size that keeps both sides
     * at or above the requested size.
     */
    public static Bitmap decodeSampledBitmap(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight, with no pixel memory allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sampleSize = 1;
        // Both sides must stay at or above the request. For example, 1200 by 800 with a request of
        // 300 by 300 goes to 2 (600 by 400), then stops because 800/4 = 200 is below 300.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        // The flag must be cleared, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * The source's pixels kept only where the mask (stretched to the source's size) is opaque.
     */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        // ARGB_8888 gives the result an alpha channel, which holds the cut-out shape.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The source is drawn first, so it is the destination that DST_IN keeps.
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the destination pixels scaled by the mask's alpha, so transparent mask
        // areas clear the source.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaleBitmap(mask, source.getWidth(), source.getHeight()), 0, 0, paint);
        return result;
    }

    /** Whether Color.parseColor accepts the string. */
    public static boolean isValidColor(String color) {
        try {
            // Any RuntimeException from parsing counts as invalid, so the method returns false
            // instead of throwing.
            Color.parseColor(color);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Decodes the picture at a content URI, or at a plain file path given as a URI. */
    public static Bitmap decodeUri(Uri uri, Context context) throws IOException {
        // A URI with no scheme is opened as a file path, and any other URI goes through the
        // content resolver; try-with-resources closes the stream. BitmapFactory returns null for
        // data it cannot decode.
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
