/*
 * Saves the current cut-out bitmap to the app cache so later steps can load it by path.
 */
package cutout;

import app.helper.FileUtils;

import baby.photo.frame.baby.photo.editor.ui.activity.CropActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import java.io.File;

/** Files of the cut-out screen. */
public class CutoutFiles {

    /**
     * Writes the user's cut-out, which the crop screen keeps in CropActivity.cutOut (the editor's
     * backgrounds pass through AppConfig.cachedOverlayBitmap after it), into the screen's
     * "tempimage" cache folder and returns the file's path (a new name each time).
     */
    public static String saveToFile(CutOutFramesActivity activity) {
        File dir = new File(activity.getCacheDir(), "tempimage");
        // The folder is created before the save, so the write does not fail on a missing
        // directory.
        FileUtils.createDirectory(dir.getPath());
        File file = new File(dir, "Photo_" + System.currentTimeMillis() + ".png");
        FileUtils.saveBitmap(CropActivity.cutOut, file.getPath());
        // The absolute path is returned, so the caller can reopen the file without knowing the
        // cache folder.
        return file.getAbsolutePath();
    }
}
