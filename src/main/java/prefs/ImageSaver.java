/*
 * Writes the bitmap as a lossless PNG into the app-specific external files folder and overwrites
 * any file that has the same name.
 */
package prefs;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a picture as PNG under the app's files folder; returns its path, or null when it fails.
 */
public class ImageSaver {

    public static String saveBitmap(Activity activity, Bitmap bitmap, String fileName) {
        File file = new File(activity.getExternalFilesDir(null), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG; a false from compress yields null, as a
            // thrown exception does.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
