package cutout;

import app.helper.FileUtils;

import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import java.io.File;

/** Files of the cut-out screen. */
public class CutoutFiles {

    /**
     * Writes the screen's current cut-out picture into its "tempimage" cache folder and returns
     * the file's path (a new name each time).
     */
    public static String saveToFile(CutOutFramesActivity activity) {
        File dir = new File(activity.getCacheDir(), "tempimage");
        FileUtils.createDirectory(dir.getPath());
        File file = new File(dir, "Photo_" + System.currentTimeMillis() + ".png");
        FileUtils.saveBitmap(CutOutFramesActivity.cutOutBitmap, file.getPath());
        return file.getAbsolutePath();
    }
}
