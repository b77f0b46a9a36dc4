/*
 * Shows the image left in AppConfig.cachedTextureBitmap in a free-form crop view, and on save
 * crops it, writes it as a PNG and opens CutOutFramesActivity. The save runs on a single-thread
 * executor and reports back on the UI thread. Success moves on; failure shows a toast and hides
 * the progress layout.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.StringIds;
import app.resources.AppConfig;

import app.ui.binding.CropBinding;

import prefs.ImageSaver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.Executors;

public class CropActivity extends BaseActivity {
    public static Activity instance;
    /** The user's cut-out as this screen cropped it; a template's cut-out place shows it whatever background is set later. */
    public static Bitmap cutOut;
    CropBinding binding;
    /**
     * Written on the executor thread by saveCroppedImage and read on the UI thread in
     * onSaveFinished.
     */
    boolean saved;

    private void setListeners() {
        this.binding.backButton.setOnClickListener(view -> onBackClick(view));
        this.binding.saveButton.setOnClickListener(view -> onSaveClick(view));
    }

    private void loadImage() {
        Bitmap bitmap = AppConfig.cachedTextureBitmap;
        if (bitmap != null)
            this.binding.cropImageView.setImageBitmap(bitmap);
        this.binding.cropImageView.setFixedAspectRatio(false);
    }

    private void onBackClick(View view) {

        onBackPressed();
    }

    private void onSaveFinished() {

        if (this.saved) {
            startActivity(new Intent(instance, CutOutFramesActivity.class));
            finish();
            return;
        }
        Toast.makeText(instance, StringIds.saveFailed, Toast.LENGTH_SHORT).show();
        binding.progressLayout.setVisibility(View.GONE);
    }

    private void saveCroppedImage(String fileName) {
        // The cut-out editor lays out the photo it finds in cachedOverlayBitmap.
        AppConfig.cachedOverlayBitmap = cutOut = binding.cropImageView.getCroppedImage();
        // A null return from saveBitmap counts as failure; the cropped bitmap stays in both static
        // fields either way.
        this.saved = ImageSaver.saveBitmap(instance, AppConfig.cachedOverlayBitmap, fileName) != null;
        instance.runOnUiThread(() -> onSaveFinished());
    }

    private void onSaveClick(View view) {
        binding.progressLayout.setVisibility(View.VISIBLE);
        // The millisecond timestamp gives each save its own file name.
        final String fileName = "Img_" + System.currentTimeMillis() + ".png";
        Executors.newSingleThreadExecutor().execute(() -> saveCroppedImage(fileName));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = CropBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The static instance serves as the context for the toast, the next activity and
        // runOnUiThread.
        instance = this;
        setListeners();
        loadImage();
    }
}
