/*
 * Decodes the photo named by the intent, bounded by MAX_SIZE, and gives it to the MirrorView. Once
 * the view is laid out, it builds every mirror layer at the view's pixel size and renders each one
 * into a thumbnail in the strip. Tapping a thumbnail sets that layer on the view, and the first
 * layer is set when the strip is built. Saving renders the view with its current layer to a JPEG
 * under StoragePaths.externalRootPath, either at once or as AdFacade.loadInterstitialAd's
 * callback, and opens SavedPhotoActivity when the write succeeds.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import ads.AdFacade;
import ads.AdPlacements;

import app.collage.CollageTemplate;
import app.collage.GridCollageTemplate;
import app.collage.MirrorView;
import app.collage.MixedCollageTemplate;
import app.helper.FileUtils;
import app.resources.StoragePaths;
import app.resources.StringIds;

import baby.photo.frame.baby.photo.editor.R;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtil;

/**
 * Mirrors one photo (extras selectedImagePath and MAX_SIZE, its longest side) through the mirror
 * templates: the two-area splits and frames of MixedCollageTemplate, then the overlay layers of
 * GridCollageTemplate, listed as a strip of thumbnails. Save writes the picture into the app's
 * folder and opens SavedPhotoActivity with its path.
 */
public class MirrorNewActivity extends BaseActivity {

    private MirrorView mirrorView;
    private LinearLayout templateStrip;
    private Bitmap photo;
    /**
     * Every template's layers in strip order; a thumbnail's captured index points into this list,
     * so entries are only ever appended.
     */
    private final List<CollageTemplate.CollageLayer> layers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_new);
        mirrorView = findViewById(R.id.mirrorView);
        templateStrip = findViewById(R.id.mirrorTemplates);
        findViewById(R.id.mirrorBack).setOnClickListener(v -> finish());
        findViewById(R.id.mirrorSave).setOnClickListener(v -> onSaveClicked());

        String path = getIntent().getStringExtra("selectedImagePath");
        // 1500 is the bound used when the caller passes no MAX_SIZE.
        photo = decodePhoto(path, getIntent().getIntExtra("MAX_SIZE", 1500));
        mirrorView.setPhoto(photo);
        AdFacade.loadBannerAd(this, findViewById(R.id.mirrorBanner), findViewById(R.id.mirrorBannerLoader),
                AdPlacements.bannerMirrorActivity, AppDataUtils.BannerSize.BANNER, null);
        // The templates are built in the view's pixels, known once it is laid out.
        mirrorView.post(this::buildTemplates);
    }

    /** Decoded with its longest side at most maxSize, then turned upright. */
    private static Bitmap decodePhoto(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, so the sample size can be chosen before any pixels
        // are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth, height = options.outHeight;
        options.inJustDecodeBounds = false;
        options.inSampleSize = ColorUtil.calculateSampleSize(width, height, maxSize);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The sampled bitmap can still exceed maxSize, because inSampleSize only divides by a
        // whole number; it is then scaled once more to the size getScaledSize gives.
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
            BitmapFactory.Options size = ColorUtil.getScaledSize(bitmap.getWidth(), bitmap.getHeight(), maxSize);
            bitmap = Bitmap.createScaledBitmap(bitmap, size.outWidth, size.outHeight, true);
        }
        return FileUtils.fixOrientation(bitmap, path);
    }

    private void buildTemplates() {
        int width = mirrorView.getWidth(), height = mirrorView.getHeight();
        // Before layout the size is zero; the strip then stays empty and no layer is set.
        if (width <= 0 || height <= 0) {
            return;
        }
        layers.addAll(new MixedCollageTemplate(width, height).getLayers());
        layers.addAll(new GridCollageTemplate(width, height).getLayers());
        // 160 px is used while the strip itself has no height yet.
        int thumbHeight = templateStrip.getHeight() > 0 ? templateStrip.getHeight() : 160;
        // Keeps the view's aspect ratio: a 1080×1350 view with a 200 px strip gives 200*1080/1350
        // = 160 px wide thumbnails. Integer division rounds down, and the floor of 1 px avoids a
        // zero-width bitmap.
        int thumbWidth = Math.max(1, thumbHeight * width / height);
        for (int i = 0; i < layers.size(); i++) {
            Bitmap thumb = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumb);
            // The layer is built in full-view pixels, so the canvas is scaled down to the
            // thumbnail rather than the layer being rebuilt at thumbnail size.
            canvas.scale((float) thumbWidth / width, (float) thumbHeight / height);
            MirrorView.draw(canvas, getResources(), photo, layers.get(i));
            ImageView thumbView = new ImageView(this);
            thumbView.setImageBitmap(thumb);
            // A copy of i for the lambda, which can capture only effectively final locals.
            final int index = i;
            thumbView.setOnClickListener(v -> mirrorView.setLayer(layers.get(index)));
            templateStrip.addView(thumbView, new LinearLayout.LayoutParams(thumbWidth, thumbHeight));
        }
        mirrorView.setLayer(layers.get(0));
    }

    private void onSaveClicked() {
        // Nothing is saved while the view has no layer.
        if (mirrorView.getLayer() == null) {
            return;
        }
        // When isEnabled() is true the picture is saved at once; otherwise savePicture runs as
        // loadInterstitialAd's callback.
        if (AdFacade.isEnabled()) {
            savePicture();
        } else {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialSaveMirrorActivity, this::savePicture);
        }
    }

    private void savePicture() {
        FileUtils.createDirectory(StoragePaths.externalRootPath);
        // The current time in milliseconds gives each saved file a new name.
        String path = StoragePaths.externalRootPath + "Picture" + System.currentTimeMillis() + ".jpg";
        if (FileUtils.saveBitmap(mirrorView.render(), path)) {
            Intent intent = new Intent(this, SavedPhotoActivity.class);
            intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), StringIds.errorSavingImage, Toast.LENGTH_SHORT).show();
        }
    }
}
