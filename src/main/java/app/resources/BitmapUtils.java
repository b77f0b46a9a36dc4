/*
 * Loads an image file decoded at a power-of-two sample size and turned upright from its EXIF
 * orientation, and scales bitmaps to fit a box while keeping their aspect ratio. loadBitmap reads
 * the orientation first, then decodes through decodeSampled, then rotates.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

import logging.LogUtil;

public abstract class BitmapUtils {

    public static Bitmap loadBitmap(String file, int maxSize) {
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try {
            // If EXIF cannot be read, the orientation stays undefined and no rotation is applied.
            orientation = new ExifInterface(file).getAttributeInt("Orientation", ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap result = decodeSampled(file, maxSize);
        if (result == null) {
            return null;
        }
        // Only the three rotation tags are handled; any other orientation value leaves the bitmap
        // unrotated.
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        }
        return result;
    }

    private static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // First pass reads only the size; if it fails, outWidth and outHeight are -1, the loop
        // exits at once, and the full decode returns null.
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        while (true) {
            // Halves until half the longer side fits size, so 4000 by 3000 with size 1000 decodes
            // at sample 2 to about 2000 by 1500; the longer side can reach twice size.
            if (Math.max(width, height) / 2 <= size) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = inSampleSize;
                Bitmap decodeFile = BitmapFactory.decodeFile(path, options2);
                if (decodeFile != null) {
                    int height2 = decodeFile.getHeight();
                    int width2 = decodeFile.getWidth();
                    LogUtil.info("decoded file height", String.valueOf(height2));
                    LogUtil.info("decoded file width", String.valueOf(width2));
                }
                return decodeFile;
            }
            width /= 2;
            height /= 2;
            inSampleSize *= 2;
        }
    }

    public static Bitmap scaleBitmap(Context context, Bitmap bitmapToScale, int newWidth, int newHeight) {
        if (bitmapToScale != null) {
            int width = bitmapToScale.getWidth();
            int height = bitmapToScale.getHeight();
            if (width >= height) {
                // Integer math fits the longer side first: 400 by 200 into 300 by 300 gives height
                // 200 * 300 / 400 = 150, so 300 by 150.
                int scaledHeight = (height * newWidth) / width;
                if (scaledHeight > newHeight) {
                    newWidth = (newWidth * newHeight) / scaledHeight;
                } else {
                    newHeight = scaledHeight;
                }
            } else {
                int scaledWidth = (width * newHeight) / height;
                if (scaledWidth > newWidth) {
                    newHeight = (newHeight * newWidth) / scaledWidth;
                } else {
                    newWidth = scaledWidth;
                }
            }
            return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight, true);
        }
        return null;
    }
}
