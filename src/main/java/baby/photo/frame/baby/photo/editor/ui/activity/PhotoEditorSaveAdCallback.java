/*
 * Finishes a save after the interstitial closes: dismisses the message dialog, writes
 * previewBitmaps[0] to savedPath, calls saveAndOpen only when the write succeeds and requests a
 * media scan of the path either way.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.helper.UiUtils;
import app.helper.FileUtils;
import app.resources.AppUtils;

import com.jaltanix.customadstimer.AppDataUtils;

/**
 * Runs after the save interstitial and repeats the save steps of
 * PhotoEditorSaveCallback.onPostExecute. Keep the two in step.
 */
class PhotoEditorSaveAdCallback implements AppDataUtils.InterstitialCallback {
    /**
     * Provides the bitmap array, output path and activity that the save steps read.
     */
    final PhotoEditorSaveCallback saveCallback;

    PhotoEditorSaveAdCallback(PhotoEditorSaveCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override
    public void onClosed() {
        UiUtils.getInstance().dismissMessageDialog();
        if (FileUtils.saveBitmap(saveCallback.previewBitmaps[0], saveCallback.savedPath)) {
            saveCallback.editorActivity.saveAndOpen(saveCallback.savedPath);
        }
        AppUtils.scanMediaFile(saveCallback.editorActivity, saveCallback.savedPath);
    }
}
