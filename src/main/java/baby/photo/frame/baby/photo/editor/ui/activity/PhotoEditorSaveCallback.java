/*
 * Builds and saves the edited image as a background task: doInBackground composes the output into
 * previewBitmaps[0], and onPostExecute either hands off to PhotoEditorSaveAdCallback through an
 * interstitial or writes the file itself. Both paths dismiss the message dialog, save with
 * FileUtils.saveBitmap, call saveAndOpen only on success and scan the saved path. The one-slot
 * array carries the background result to the later step.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppUtils;

import app.helper.FileUtils;
import app.helper.UiUtils;

import ads.AdFacade;
import ads.AdPlacements;

import callbacks.AsyncAction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import enums.EditorType;

class PhotoEditorSaveCallback implements AsyncAction {
    final PhotoEditorActivity editorActivity;
    /**
     * Slot 0 is written by doInBackground; outside collage mode with a null frameBitmap it keeps
     * whatever the caller put there.
     */
    final Bitmap[] previewBitmaps;
    final String savedPath;

    PhotoEditorSaveCallback(PhotoEditorActivity editorActivity, Bitmap[] previewBitmaps, String savedPath) {
        this.editorActivity = editorActivity;
        this.previewBitmaps = previewBitmaps;
        this.savedPath = savedPath;
    }

    @Override
    public void onPostExecute() {
        // When AdFacade.isEnabled() is false the interstitial takes over and its callback runs the
        // save, so the return keeps the save from running twice.
        if (!AdFacade.isEnabled()) {
            AdFacade.showInterstitialAd(editorActivity, AdPlacements.interstitialFrameActivitySave, new PhotoEditorSaveAdCallback(this));
            return;
        }
        UiUtils.getInstance().dismissMessageDialog();
        if (FileUtils.saveBitmap(previewBitmaps[0], savedPath)) {
            editorActivity.saveAndOpen(savedPath);
        }
        AppUtils.scanMediaFile(editorActivity, savedPath);
    }

    @Override
    public void doInBackground(boolean flag) {
        // The border bitmap is first scaled by the saved scale factors through a Matrix, then
        // resized by the view border's scaleX, with scaleBitmap receiving the height first and the
        // width second: a 400x300 border at scale 1.5 passes 450 and 600.
        if (editorActivity.editorType == EditorType.PHOTO_COLLAGE) {
            Matrix matrix = new Matrix();
            matrix.postScale(editorActivity.savedScaleX, editorActivity.savedScaleY);
            float scale = editorActivity.collageManager.getViewBorder().getScaleX();
            editorActivity.borderBitmap = Bitmap.createBitmap(editorActivity.borderBitmap, 0, 0, editorActivity.borderBitmap.getWidth(),
                    editorActivity.borderBitmap.getHeight(), matrix, true);
            editorActivity.borderBitmap = UiUtils.getInstance().scaleBitmap(editorActivity.borderBitmap, (int) (editorActivity.borderBitmap.getHeight() * scale),
                    (int) (editorActivity.borderBitmap.getWidth() * scale));
            Bitmap captureView = AppUtils.captureView(editorActivity.stickerContainer);
            Canvas canvas = new Canvas(editorActivity.snapshotBitmap);
            Paint paint = new Paint();
            // Centres the collage using integer halves: output 1000 wide and collage 801 wide give
            // 500 - 400 = 100. The overlay is drawn afterwards so the frame stays on top, and
            // snapshotBitmap must be mutable for the Canvas.
            canvas.drawBitmap(editorActivity.borderBitmap, editorActivity.snapshotBitmap.getWidth() / 2 - editorActivity.borderBitmap.getWidth() / 2,
                    editorActivity.snapshotBitmap.getHeight() / 2 - editorActivity.borderBitmap.getHeight() / 2, paint);
            canvas.drawBitmap(captureView, 0, 0, paint);
            previewBitmaps[0] = editorActivity.snapshotBitmap;
            return;
        }
        // The frame layout is captured fresh here, replacing any earlier snapshot.
        editorActivity.snapshotBitmap = editorActivity.viewToBitmap(editorActivity.photoFrameLayout);
        // Outside collage mode previewBitmaps[0] is the snapshot scaled without filtering to the
        // frame's size.
        if (editorActivity.frameBitmap != null) {
            previewBitmaps[0] = Bitmap.createScaledBitmap(editorActivity.snapshotBitmap, editorActivity.frameBitmap.getWidth(), editorActivity.frameBitmap.getHeight(),
                    false);
        }
    }
}
