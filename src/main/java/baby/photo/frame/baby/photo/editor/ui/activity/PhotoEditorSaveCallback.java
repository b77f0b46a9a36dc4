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

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class PhotoEditorSaveCallback implements AsyncAction {
    final PhotoEditorActivity editorActivity;
    final Bitmap[] previewBitmaps;
    final String savedPath;

    @Override
    public void onPostExecute() {
        // When isEnabled() is false, saving moves to PhotoEditorSaveAdCallback after the
        // interstitial. Both paths do the same three steps.
        if (!AdFacade.isEnabled()) {
            AdFacade.showInterstitialAd(editorActivity, AdPlacements.interstitialFrameActivitySave, new PhotoEditorSaveAdCallback(this));
            return;
        }
        UiUtils.getInstance().dismissMessageDialog();
        if (FileUtils.saveBitmap(previewBitmaps[0], savedPath)) {
            editorActivity.onPhotoSaved(savedPath);
        }
        // Runs even when saveBitmap returned false.
        AppUtils.scanMediaFile(editorActivity, savedPath);
    }

    @Override
    public void doInBackground(boolean flag) {
        if (editorActivity.editorType == EditorType.PHOTO_COLLAGE) {
            Matrix matrix = new Matrix();
            matrix.postScale(editorActivity.collageScaleX, editorActivity.collageScaleY);
            float scale = editorActivity.collageView.getScaleX();
            // Applies the collage scale factors first, then the view's current on-screen scale.
            editorActivity.collageBitmap = Bitmap.createBitmap(editorActivity.collageBitmap, 0, 0, editorActivity.collageBitmap.getWidth(),
                    editorActivity.collageBitmap.getHeight(), matrix, true);
            editorActivity.collageBitmap = UiUtils.getInstance().scaleBitmap(editorActivity.collageBitmap, (int) (editorActivity.collageBitmap.getHeight() * scale),
                    (int) (editorActivity.collageBitmap.getWidth() * scale));
            Bitmap captureView = AppUtils.captureView(editorActivity.frameOverlay);
            Canvas canvas = new Canvas(editorActivity.outputBitmap);
            Paint paint = new Paint();
            // Centres the collage using integer halves: output 1000 wide and collage 801 wide give
            // 500 - 400 = 100. The overlay is drawn afterwards so the frame stays on top, and
            // outputBitmap must be mutable for the Canvas.
            canvas.drawBitmap(editorActivity.collageBitmap, editorActivity.outputBitmap.getWidth() / 2 - editorActivity.collageBitmap.getWidth() / 2,
                    editorActivity.outputBitmap.getHeight() / 2 - editorActivity.collageBitmap.getHeight() / 2, paint);
            canvas.drawBitmap(captureView, 0, 0, paint);
            return;
        }
        editorActivity.outputBitmap = editorActivity.renderBitmap(editorActivity.editorView);
        // previewBitmaps[0] is filled only here, scaled without filtering to the original photo's
        // size.
        if (editorActivity.originalBitmap != null) {
            previewBitmaps[0] = Bitmap.createScaledBitmap(editorActivity.outputBitmap, editorActivity.originalBitmap.getWidth(), editorActivity.originalBitmap.getHeight(),
                    false);
        }
    }
}
