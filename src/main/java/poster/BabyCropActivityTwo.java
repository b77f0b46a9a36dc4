/*
 * Shows a bitmap in a crop view, lets the user lock the crop to a preset ratio or to a custom
 * shape masked by a cut-out bitmap, and hands the result back. The bitmaps and edit flag are
 * static fields shared with CutOutFramesActivity and AppConfig, and onDestroy clears the cut-out
 * and background ones. onCreate reads the "value" and "ratio" extras, loads the bitmap and then
 * calls setupRatioList, which attaches RatioListener. The done button crops through onDoneClicked,
 * then saveAndFinish either stores a scaled overlay and finishes, or writes a PNG on a background
 * thread whose follow-up task finishes the screen.
 */
package poster;

import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ViewIds;

import app.helper.Prefs;
import app.helper.UiUtils;

import app.ui.binding.PhotoEditBinding;

import ads.AdFacade;
import ads.AdPlacements;

import adapters.RatioAdapter;

import callbacks.CutOutCallback;
import callbacks.CutOutFinisher;
import callbacks.FontSelectListener;
import callbacks.ResultCallback;

import cutout.CutOutResult;

import util.ColorUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import poster.crop.CropImageView;
import poster.store.activities.backgrounds.BackgroundChooserActivity;
import poster.store.activities.backgrounds.BackgroundCollectionActivity;

public class BabyCropActivityTwo extends BaseActivity {

    /**
     * Filled in onCreate from the display metrics, with 104 dp taken off the height;
     * onActivityResult uses both as the bounds for loading the returned image.
     */
    float screenWidth;
    float availableHeight;
    /**
     * Set only when the "value" extra is "image" or "sticker"; saveAndFinish compares it to
     * "image" to choose between returning an overlay and writing a file.
     */
    String sourceType;

    /**
     * Static, so it keeps this screen's flip icon view after bindViews assigns it.
     */
    public static ImageView flipImageView = null;
    /**
     * The raw "ratio" extra, in "w:h" form, which applyRatioString turns into a crop lock.
     */
    String aspectRatioText;


    Typeface typeface;
    Bitmap croppedBitmap;
    Animation enterAnimation;
    Animation exitAnimation;
    /**
     * Icon ids for the eight list entries, kept index for index with ratioLabels; both arrays are
     * given to RatioAdapter.
     */
    private int[] defaultRatioIds = {DrawableResIds.ratioIcon1x1, DrawableResIds.ratioIcon1x1, DrawableResIds.ratioIcon2x3, DrawableResIds.ratioIcon3x2, DrawableResIds.ratioIcon3x4, DrawableResIds.ratioIcon4x3, DrawableResIds.ratioIcon4x5, DrawableResIds.ratioIcon5x4};
    private int[] ratioIds = {DrawableResIds.ratioIcon1x1, DrawableResIds.ratioIcon1x1, DrawableResIds.ratioIcon2x3, DrawableResIds.ratioIcon3x2, DrawableResIds.ratioIcon3x4, DrawableResIds.ratioIcon4x3, DrawableResIds.ratioIcon4x5, DrawableResIds.ratioIcon5x4};

    CutOutCallback cutOutActivity;
    CutOutFinisher cutOutFinisher;
    PhotoEditBinding binding = null;
    ResultCallback resultCallback;
    /**
     * Elapsed-realtime milliseconds of the last done tap that was acted on; starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0;
    private RatioAdapter ratioAdapter;
    /**
     * An entry's index here is the position RatioListener switches on, so reordering labels
     * without updating that switch would apply the wrong ratio.
     */
    private String[] ratioLabels={"Custom", "1:1", "2:3", "3:2", "3:4", "4:3", "4:5", "5:4"};
    /**
     * The overlay entry shows only when both a cut-out and a background bitmap exist, and tapping
     * it switches to the custom masked mode.
     */
    private void bindViews() {
        flipImageView = binding.flipImage;

        binding.overlayLayout.setVisibility(CutOutFramesActivity.cutOutBitmap == null || CutOutFramesActivity.backgroundBitmap == null ? View.GONE : View.VISIBLE);
        this.binding.overlayLayout.setOnClickListener(view -> applyCustomRatio(view));
    }


    /**
     * Fallback that saveAndFinish posts to the UI thread when calling resetEditor directly throws.
     */
    private void finishCutOut() {
        if (this.cutOutFinisher != null) {
            this.cutOutFinisher.resetEditor();
        }
    }

    /**
     * Clears the list selection and locks the crop to the ratio stored in CutOutFramesActivity,
     * with the custom shape. It publishes the background bitmap through AppConfig.cachedBitmap and
     * sets cropShapeName to "NONE", which makes onDoneClicked apply the mask. The selected tint on
     * the title and flip icon marks this mode until RatioListener resets it.
     */
    private void applyCustomRatio(View view) {
        this.ratioAdapter.clearSelection();
        this.binding.cropView.setFixedAspectRatio(true);
        this.binding.cropView.setAspectRatio(CutOutFramesActivity.ratioWidth, CutOutFramesActivity.ratioHeight);
        this.binding.cropView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
        AppConfig.cachedBitmap = CutOutFramesActivity.backgroundBitmap;
        this.cropShapeName = "NONE";
        this.binding.rotateImage.setVisibility(View.GONE);
        this.binding.cropView.setVisibility(View.VISIBLE);
        this.binding.titleText.setTextColor(getResources().getColor(MiscResIds.selectedColor));
        Drawable drawable = this.binding.flipImage.getDrawable();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, MiscResIds.selectedColor));
    }


    private void onBackClicked(View view) {
        onBackPressed();
    }


    /**
     * Accepts a tap only if two seconds have passed since the last accepted one: taps at 5000 ms
     * and 6500 ms are 1500 ms apart, so the second is dropped. In "NONE" mode the crop is masked
     * only when both the cut-out and the crop exist; otherwise croppedBitmap keeps the bitmap
     * loaded in onCreate. Any other mode takes the plain crop.
     */
    private void onDoneClicked(View view) {
        Bitmap croppedImage;
        // Ignore taps that come within two seconds of the last accepted one
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            String str = this.cropShapeName;
            str.hashCode();
            if (str.equals("NONE")) {
                if (CutOutFramesActivity.cutOutBitmap != null && this.binding.cropView.getCroppedImage() != null) {
                    croppedImage = maskBitmap(this.binding.cropView.getCroppedImage(), CutOutFramesActivity.cutOutBitmap);
                    this.croppedBitmap = croppedImage;
                }
            } else {
                croppedImage = this.binding.cropView.getCroppedImage();
                 this.croppedBitmap = croppedImage;

            }
            CutOutFramesActivity.inEditMode = false;
            // Closes the picker and background screens still open under this one before the result
            // goes back.
            if (BackgroundChooserActivity.instance != null) {
                BackgroundChooserActivity.instance.finish();
            }
            if (BackgroundCollectionActivity.instance != null) {
                BackgroundCollectionActivity.instance.finish();
            }
            if (ImagePickerActivity.instance != null) {
                ImagePickerActivity.instance.finish();
            }
            saveAndFinish();
        }

    }


    /**
     * Scrolls to the last entry (5:4).
     */
    private void scrollToSelectedRatio() {
        RecyclerView recyclerView = this.binding.recyclerView;

        recyclerView.scrollToPosition(this.ratioAdapter.getItemCount() - 1);

    }

    /**
     * Builds the horizontal ratio list. When a cut-out, a background and a loaded image are all
     * present, it applies the same steps as applyCustomRatio (without clearing a selection), so
     * the screen opens in custom mode.
     */
    private void setupRatioList() {
        this.binding.recyclerView.setHasFixedSize(true);
        this.ratioAdapter = new RatioAdapter(this.defaultRatioIds, this.ratioIds, this.ratioLabels, this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.binding.recyclerView.setAdapter(this.ratioAdapter);
        // The two-second delay runs only when there is a background but no cut-out.
        if (CutOutFramesActivity.cutOutBitmap == null && CutOutFramesActivity.backgroundBitmap != null) {
            this.binding.recyclerView.postDelayed(() -> scrollToSelectedRatio(), 2000);
        }
        this.ratioAdapter.setRatioListener(new RatioListener());
        if (CutOutFramesActivity.cutOutBitmap != null && CutOutFramesActivity.backgroundBitmap != null && this.binding.cropView.imageBitmap != null) {
            this.binding.cropView.setFixedAspectRatio(true);
            this.binding.cropView.setAspectRatio(CutOutFramesActivity.ratioWidth, CutOutFramesActivity.ratioHeight);
            this.binding.cropView.setCropShape(CropImageView.CropShape.CUSTOM_SHAPE);
            AppConfig.cachedBitmap = CutOutFramesActivity.backgroundBitmap;
            this.cropShapeName = "NONE";
            this.binding.rotateImage.setVisibility(View.GONE);
            this.binding.cropView.setVisibility(View.VISIBLE);
            this.binding.titleText.setTextColor(getResources().getColor(MiscResIds.selectedColor));
            Drawable drawable = this.binding.flipImage.getDrawable();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, MiscResIds.selectedColor));
        }
    }

    /**
     * Receives the tapped list position through the FontSelectListener callback; the raw ArrayList
     * is cast unchecked to a list of strings.
     */
    class RatioListener implements FontSelectListener {
        RatioListener() {
        }

        @Override
        public void onFontSelected(ArrayList obj, Integer obj2, String obj3, Activity obj4) {
            applyRatio((ArrayList<String>) obj, obj2, obj3, obj4);
        }

        /**
         * Resets the title and flip icon to normal colours, then maps the position to a lock.
         * Position 0 frees the ratio, and 1 to 7 lock to the labelled ratio; for example, 4 gives
         * 3:4. Any other value returns before the shape changes. A valid position ends in the
         * rectangle shape with cropShapeName "RECTANGLE", so done returns the unmasked crop.
         */
        public void applyRatio(ArrayList<String> arrayList, Integer num, String str, Activity activity) {
            Drawable drawable = BabyCropActivityTwo.this.binding.flipImage.getDrawable();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(BabyCropActivityTwo.this, MiscResIds.iconNormalColor));
            BabyCropActivityTwo.this.binding.titleText.setTextColor(BabyCropActivityTwo.this.getResources().getColor(MiscResIds.textNormalColor));
            switch (num.intValue()) {
                case 0:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(false);
                    break;
                case 1:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(1, 1);
                    break;
                case 2:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(2, 3);
                    break;
                case 3:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(3, 2);
                    break;
                case 4:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(3, 4);
                    break;
                case 5:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(4, 3);
                    break;
                case 6:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(4, 5);
                    break;
                case 7:
                    BabyCropActivityTwo.this.binding.cropView.setFixedAspectRatio(true);
                    BabyCropActivityTwo.this.binding.cropView.setAspectRatio(5, 4);
                    break;
                default:
                    return;
            }
            BabyCropActivityTwo.this.binding.cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
            BabyCropActivityTwo.this.cropShapeName = "RECTANGLE";
            BabyCropActivityTwo.this.binding.rotateImage.setVisibility(View.GONE);
            BabyCropActivityTwo.this.binding.cropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null leaves the crop view as it is, and "" frees the ratio. Otherwise "4:5" splits into "4"
     * and "5" and locks to 4:5. Text without a colon throws ArrayIndexOutOfBoundsException, and
     * non-numeric parts throw NumberFormatException.
     */
    private void applyRatioString(String str) {
        int parseInt;
        if (str != null) {
            if (str.equals("")) {
                this.binding.cropView.setFixedAspectRatio(false);
                return;
            }
            String[] split = str.split(":");
            int parseInt2 = Integer.parseInt(split[0]);
             parseInt = Integer.parseInt(split[1]);
            this.binding.cropView.setFixedAspectRatio(true);
            this.binding.cropView.setAspectRatio(parseInt2, parseInt);
        }
    }

    /**
     * For request 368 with RESULT_OK, loads the returned image scaled to the screen bounds and
     * saves it through saveBitmapToFile, which finishes the screen once the file is written. A
     * load failure is only printed, and the screen stays open.
     */
    @Override
    protected void onActivityResult(int request, int result, android.content.Intent data) {
        super.onActivityResult(request, result, data);

        if (request == 368) {

            if (result == Activity.RESULT_OK) // When result is ok
            {
                Uri resultUri = CutOutResult.getOutputUri(data);
                if (resultUri != null) {

                    Bitmap scaledBitmap = null;
                    try {
                        scaledBitmap = UiUtils.loadScaledBitmap(this, resultUri, this.screenWidth, this.availableHeight);

                        saveBitmapToFile(scaledBitmap);

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }

            } else if (result != 3680)
            {
                System.out.print("User cancelled the CutOut screen");
            }
        }
    }

    /**
     * Stays "" until a mode is chosen; applyCustomRatio and setupRatioList set "NONE" (masked
     * custom shape), and RatioListener sets "RECTANGLE".
     */
    String cropShapeName = "";


    /**
     * Finishing is deferred to the interstitial callback, so the screen closes only when the ad
     * flow calls back.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        CutOutFramesActivity.inEditMode = false;
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfCropScreen, () -> {
            finish();
        });


    }

    /**
     * The binding must exist before bindViews. CutOutFramesActivity.instance serves as all three
     * callbacks. An "image" source hides the ratio list and starts from
     * AppConfig.cachedOverlayBitmap. A "sticker" source shows the list and uses
     * CutOutFramesActivity.cachedBitmap unless it has been recycled.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.binding = (PhotoEditBinding) DataBindingUtil.setContentView(this, ViewIds.cropActivityLayout);

        this.bindViews();
        this.cutOutActivity = CutOutFramesActivity.instance;
        this.resultCallback = CutOutFramesActivity.instance;
        this.cutOutFinisher = CutOutFramesActivity.instance;
        this.binding.toolbarLayout.setVisibility(View.INVISIBLE);
        this.enterAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), AttrIds.enterAnim);
        this.exitAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), AttrIds.exitAnim);
        this.binding.toolbarLayout.setVisibility(View.VISIBLE);
        this.binding.toolbarLayout.startAnimation(this.enterAnimation);
        this.typeface = AppConfig.loadSemiBoldTypeface(this);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("value") != null && getIntent().getExtras().getString("value").equals("image")) {
            this.aspectRatioText = getIntent().getExtras().getString("ratio");

            this.sourceType = "image";
            this.croppedBitmap = AppConfig.cachedOverlayBitmap;

             this.binding.recyclerView.setVisibility(View.GONE);
            applyRatioString(this.aspectRatioText);
        } else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("value") != null && getIntent().getExtras().getString("value").equals("sticker")) {
            this.aspectRatioText = getIntent().getExtras().getString("ratio");
            this.sourceType = "sticker";
            if (!CutOutFramesActivity.cachedBitmap.isRecycled()) {
                this.croppedBitmap = CutOutFramesActivity.cachedBitmap;
            }

            this.binding.recyclerView.setVisibility(View.VISIBLE);

            applyRatioString(this.aspectRatioText);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.availableHeight = displayMetrics.heightPixels - UiUtils.dpToPx(this, 104);

        if (this.croppedBitmap != null) {
            this.binding.cropView.setImageBitmap(this.croppedBitmap);
        }

        // Repeats bindViews' visibility check now that the image is loaded, and also requires the
        // crop view to hold a bitmap.
        if (CutOutFramesActivity.cutOutBitmap != null && CutOutFramesActivity.backgroundBitmap != null && this.binding.cropView.imageBitmap != null) {
            this.binding.overlayLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.overlayLayout.setVisibility(View.GONE);
        }
        this.binding.leftImage.setOnClickListener(view -> onBackClicked(view));
        this.binding.closeImage.setOnClickListener(view -> onDoneClicked(view));
        // Runs last because its custom-mode check reads the crop view's bitmap, which is set just
        // above.
        setupRatioList();

    }

    /**
     * Clearing the shared bitmaps keeps the next crop screen from opening in custom mode with
     * stale images.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CutOutFramesActivity.cutOutBitmap = null;
        CutOutFramesActivity.backgroundBitmap = null;
    }

    /**
     * For "image", it acts only while CutOutFramesActivity.photoView exists. It scales the crop to
     * that view's size, stores it in AppConfig.cachedOverlayBitmap, resets the editor, and
     * finishes with RESULT_OK and "profile" set to "no"; if photoView is null, the screen stays
     * open. For other sources it writes the crop to a file, and PostSaveTask finishes the screen
     * after the write.
     */
    public void saveAndFinish() {
        if (this.sourceType.equals("image")) {
            View view = CutOutFramesActivity.photoView;
            if (view != null) {
                if (this.croppedBitmap != null) {
                    AppConfig.cachedOverlayBitmap = ColorUtil.scaleBitmap(this.croppedBitmap, view.getWidth(), CutOutFramesActivity.photoView.getHeight());
                }
                try {
                    this.cutOutFinisher.resetEditor();
                } catch (Exception unused) {
                    runOnUiThread(BabyCropActivityTwo.this::finishCutOut);
                }

                Bundle bundle = new Bundle();

                bundle.putString("profile", "no");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

        } else {
            Bitmap bitmap2 = this.croppedBitmap;
            if (bitmap2 != null) {
                saveBitmapToFile(bitmap2);
            }
        }
    }

    /**
     * Returns null for a missing image. The mask is stretched to the image's size, so a 300x400
     * mask over a 600x800 crop becomes 600x800. The result is a new ARGB_8888 bitmap in which the
     * image's pixels are kept only where the mask has alpha.
     */
    public Bitmap maskBitmap(Bitmap mainBitmap, Bitmap maskImage) {
        if (mainBitmap == null) {
            return null;
        }

        int width = mainBitmap.getWidth();
        int height = mainBitmap.getHeight();

        Bitmap scaledMask = Bitmap.createScaledBitmap(maskImage, width, height, true);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // DST_IN keeps only the pixels of the image that the mask covers
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // The image must be drawn first so that it is the destination the masked draw trims.
        canvas.drawBitmap(mainBitmap, 0, 0, null);
        canvas.drawBitmap(scaledMask, 0, 0, paint);

        paint.setXfermode(null);
        return result;
    }

    /**
     * Writes into a "tempimage" folder under the saved border path, creating it if needed; if the
     * folder can't be made, nothing is written and the screen stays open. Each call names a new
     * file Photo_<millis>.png and creates its own single-thread executor, which is passed along so
     * PostSaveTask can shut it down.
     */
    void saveBitmapToFile(Bitmap bitmap) {
        File file = new File(Prefs.getString(AppConfig.borderPath, ""), "/tempimage");
        if (file.exists() || file.mkdirs()) {
            String str = "Photo_" + System.currentTimeMillis();
            String str2 = str + ".png";
            String str3 = file.getPath() + File.separator + str2;
            File file2 = new File(str3);
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            SaveImageTask runnable = new SaveImageTask(BabyCropActivityTwo.this, file2, bitmap, newSingleThreadExecutor);
            newSingleThreadExecutor.execute(runnable);
        }
    }
}
