/*
 * Stateless static helpers, each call independent. Saving picks its image format from the path's
 * extension, deleting a folder removes its contents first, and the copy helpers overwrite an
 * existing target. Failures show up as a false result, a thrown IOException or a silent no-op,
 * depending on the helper.
 */
package app.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import imaging.ExifUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * File, bitmap and view helpers shared by the screens.
 */
public class FileUtils {

    /**
     * Writes the bitmap as PNG when the path ends in ".png", otherwise as JPEG. False when the
     * bitmap is null or the write fails.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        // Lower-cased first, so ".PNG" also saves as PNG; path must not be null.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100; the PNG format ignores this value.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // Creates missing parent folders as well.
            dir.mkdirs();
        }
    }

    /**
     * Turns the bitmap upright by the rotation in the EXIF data of the file it came from.
     */
    public static Bitmap fixOrientation(Bitmap bitmap, String path) {
        // postRotate takes degrees, so the value is used as a rotation in degrees.
        int rotation = ExifUtil.getRotation(path);
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Returns a new bitmap; the input is left as it was.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static DisplayMetrics getDisplayMetrics() {
        // System resources, so these are the screen's metrics, independent of any app
        // configuration.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void setViewSize(View view, int width, int height) {
        // The view must already have layout params, otherwise this throws.
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Changes the drawable's own bounds as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean deleteFile(Context context, String path) {
        return path != null && new File(path).delete();
    }

    /**
     * Deletes the folder name inside parent, with everything in it.
     */
    public static void deleteFolder(File parent, String name) {
        deleteRecursively(new File(parent, name));
    }

    private static void deleteRecursively(File file) {
        // null for a plain file, so recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Runs after the children are gone, since a folder that is not empty cannot be deleted.
        file.delete();
    }

    /**
     * The absolute paths of the files in the folder; empty when it has none or cannot be read.
     */
    public static List<String> listFiles(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped and not searched.
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /**
     * Copies the file at src to dst, replacing it.
     */
    public static void copyFile(String src, String dst) throws IOException {
        Files.copy(new File(src).toPath(), new File(dst).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Copies what the content uri holds into dir under name.
     */
    public static void copyFromUri(Context context, Uri uri, File dir, String name) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The folder dir must already exist, because Files.copy does not create it.
            Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
