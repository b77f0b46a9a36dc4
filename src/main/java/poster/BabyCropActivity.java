/*
 * Shows an image in a crop view and, on confirmation, passes the cropped result to
 * CutOutFramesActivity. The source bitmap is either the static AppConfig.cachedOverlayBitmap or a
 * sticker decoded from a byte-array extra, scaled to the screen before display. An optional "W:H"
 * ratio from AppConfig.cropRatio fixes the crop shape. Confirming requires storage permission: the
 * dialog and onRequestPermissionsResult loop back into the flow using request codes 101 and 102.
 * The flow then closes other picker screens, shows an interstitial when required, and hands off
 * the bitmap through the static field.
 */
package poster;

import app.resources.AppSettingsDialogs;
import ads.AdFacade;
import ads.AdPlacements;
import com.jaltanix.customadstimer.AppDataUtils;

import app.helper.FileUtils;
import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.PermissionUtils;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.PhotoEditBinding;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.BaseActivity;
import baby.photo.frame.baby.photo.editor.ui.activity.CutOutFramesActivity;

import prefs.DialogUtils;

import poster.store.activities.backgrounds.BackgroundChooserActivity;
import poster.store.activities.backgrounds.BackgroundCollectionActivity;

public class BabyCropActivity extends BaseActivity {
    Animation enterAnimation;
    Animation exitAnimation;


    PhotoEditBinding binding;
    String sourceType;
    Bitmap sourceBitmap;


    class CropClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The static edit-mode flag is cleared before leaving this screen.
            CutOutFramesActivity.inEditMode = false;
            if (!PermissionUtils.hasStoragePermission(BabyCropActivity.this)) {
                // Code 102 makes onRequestPermissionsResult resume with finishPickersAndProceed
                // once access is granted.
                showPermissionDialog(102);
            } else {
                finishPickersAndProceed();
            }
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * type is the request code echoed to onRequestPermissionsResult. On API 33+ only
     * READ_MEDIA_IMAGES is requested, and nothing is requested if it is already granted. On 23–32
     * read and write storage are requested together; below 23 nothing is requested. When
     * isPermanentlyDenied reports true, AppSettingsDialogs.openAppSettings opens the app settings instead.
     * The dialog is dismissed in every case.
     */
    private void requestStoragePermission(final int type, final Dialog dialog, View view) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (!PermissionUtils.isPermanentlyDenied(this, "android.permission.READ_MEDIA_IMAGES")) {
                // 0 is PackageManager.PERMISSION_GRANTED, so the request is made only while the
                // permission is still missing.
                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0) {
                    requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, type);
                }
            } else {
                AppSettingsDialogs.openAppSettings(this);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtils.isPermanentlyDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, type);
            } else {
                AppSettingsDialogs.openAppSettings(this);
            }
        }
        dialog.dismiss();
    }

    private void finishPickersAndProceed() {
        // Each picker screen exposes a static instance. Finishing any that are open keeps them
        // from staying on the back stack behind the next screen.
        if (ImagePickerActivity.instance != null) {
            ImagePickerActivity.instance.finish();
        }
        if (BackgroundChooserActivity.instance != null) {
            BackgroundChooserActivity.instance.finish();
        }
        if (BackgroundCollectionActivity.instance != null) {
            BackgroundCollectionActivity.instance.finish();
        }
        // When isEnabled() is true this proceeds at once; otherwise it waits for the
        // interstitial's onClosed callback.
        if (AdFacade.isEnabled()) {
            proceedToCrop();
        } else {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialCropDoneScreen, new AppDataUtils.InterstitialCallback() {
                public void onClosed() {
                    proceedToCrop();
                }
            });
        }
    }

    void proceedToCrop() {
        // Posted to the UI thread because the ad callback may arrive off it, and openCutOutFrames
        // reads views and starts an activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openCutOutFrames();
            }
        });
    }

    public void openCutOutFrames() {
        // The cropped bitmap travels through this static field, and only the ratio and the
        // loadUserFrame flag go into the intent.
        AppConfig.cachedOverlayBitmap = this.binding.cropView.getCroppedImage();
        Intent intent = new Intent(this, CutOutFramesActivity.class);
        intent.putExtra("ratio", AppConfig.cropRatio);
        intent.putExtra("loadUserFrame", true);
        startActivity(intent);
        finish();
        Prefs.putFloat(AppConfig.cropNoChangeKey, 0.0f);
    }


    public void showPermissionDialog(final int type) {
        final Dialog dialog = new Dialog(this, StyleIds.dialogStyle);
        ButtonPanelBinding buttonStripBinding = (ButtonPanelBinding) DataBindingUtil.inflate(LayoutInflater.from(this), ViewIds.permissionDialog, null, false);
        if (dialog.getWindow() != null) {
            // The window is made non-focusable before show() and the flag is cleared right after
            // it.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(5890);
        }
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(buttonStripBinding.getRoot());
        buttonStripBinding.footerText.setText(getResources().getString(StringIds.permissionMessage));
        buttonStripBinding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type is passed on as the permission request code, which decides where
                // onRequestPermissionsResult resumes.
                requestStoragePermission(type, dialog, view);
            }
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onBackPressed() {
        CutOutFramesActivity.inEditMode = false;
        // Back does not finish immediately; the activity closes only when the interstitial reports
        // onClosed.
        AdFacade.loadInterstitialAd(this, AdPlacements.interstitialBackOfCropScreen, new AppDataUtils.InterstitialCallback() {
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (PhotoEditBinding) DataBindingUtil.setContentView(this, ViewIds.cropActivity);

        binding.toolbarLayout.setVisibility(View.INVISIBLE);
        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.enterAnim);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.exitAnim);
        binding.toolbarLayout.setVisibility(View.VISIBLE);
        binding.toolbarLayout.startAnimation(enterAnimation);
        if (getIntent().getExtras() != null) {
            // The "value" extra selects the source. "image" takes the cached static bitmap,
            // "sticker" decodes the "btmSticker" byte array, and any other value leaves
            // sourceBitmap unset.
            if (!(getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().getString("value").equals("image"))) {
                sourceType = "image";
                sourceBitmap = AppConfig.cachedOverlayBitmap;
            } else if (getIntent().getExtras().getString("value").equals("sticker")) {
                sourceType = "sticker";
                byte[] byteArray = getIntent().getByteArrayExtra("btmSticker");
                if (byteArray != null) {
                    sourceBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                }
            }
            // Either store flag hides the overlay layout.
            if (getIntent().getExtras().getBoolean("fromStore", false)) {
                binding.overlayLayout.setVisibility(View.GONE);
            }
            if (getIntent().getExtras().getBoolean("fromStoreBG", false)) {
                binding.overlayLayout.setVisibility(View.GONE);
            }
            // "forcal" is the number of pixels subtracted from the screen height before fitting,
            // defaulting to 101. A null source stays null after scaling.
            sourceBitmap = scaleToScreen(sourceBitmap, getIntent().getIntExtra("forcal", 101));
            binding.cropView.setImageBitmap(sourceBitmap);
        }
        try {
            // An empty ratio allows free cropping. Otherwise a "W:H" string such as "4:5" becomes
            // setAspectRatio(4, 5). A malformed or null ratio throws and is caught, so the crop
            // view keeps its earlier settings.
            if (AppConfig.cropRatio.equals("")) {
                binding.cropView.setFixedAspectRatio(false);

            } else {
                String[] parts = AppConfig.cropRatio.split(":");
                int width = Integer.parseInt(parts[0]);
                int height = Integer.parseInt(parts[1]);
                binding.cropView.setFixedAspectRatio(true);
                binding.cropView.setAspectRatio(width, height);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.leftImage.setOnClickListener(new BackClickListener());
        binding.closeImage.setOnClickListener(new CropClickListener());
    }

    // Scales the bitmap to fit the screen width, or the height left after subtracting region.
    Bitmap scaleToScreen(Bitmap image, int region) {
        // Null or recycled bitmaps return null instead of being scaled.
        if (image == null || image.isRecycled()) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float targetWidth = displayMetrics.widthPixels;
        float targetHeight = (float) displayMetrics.heightPixels - region;
        float bitmapWidth = (float) image.getWidth();
        float bitmapHeight = (float) image.getHeight();
        float widthRatio = bitmapWidth / bitmapHeight;
        float heightRatio = bitmapHeight / bitmapWidth;
        // True means fit to width, false means fit to height. On a 1080x1920 screen with region
        // 101, the target height is 1819. A 2000x1000 bitmap is wider than 1080, so it becomes
        // 1080x540. A 600x1200 bitmap fits both bounds, but its width ratio is 0.5 and its height
        // ratio is 2 > 1.5, so it fits to height and becomes 909x1819.
        if (bitmapWidth > targetWidth || !(bitmapHeight > targetHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f))) {
            targetHeight = targetWidth * heightRatio;
        } else {
            targetWidth = targetHeight * widthRatio;
        }
        // Target sizes are truncated to whole pixels, and filter=false disables bilinear
        // filtering. Smaller bitmaps are scaled up as well as down.
        return Bitmap.createScaledBitmap(image, (int) targetWidth, (int) targetHeight, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasStorage;
        // Codes 101 and 102 share the same grant check and differ only in the next step:
        // proceedToCrop or finishPickersAndProceed.
        if (requestCode == 101) {
            // On API 33+, the live READ_MEDIA_IMAGES state decides, whatever the grantResults.
            if (Build.VERSION.SDK_INT >= 33) {
                hasStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0;
            } else if (grantResults.length <= 0 || grantResults[0] != 0) {
                hasStorage = Build.VERSION.SDK_INT < 23 || (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0);
            } else {
                if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                    // If the first result was granted but either permission is still missing, this
                    // returns without proceeding and without showing the dialog again.
                    return;
                }
                hasStorage = true;
            }
            if (hasStorage) {
                proceedToCrop();
            } else {
                // Denial shows the dialog again with the same code, so a later grant resumes at
                // the same step.
                showPermissionDialog(101);
            }
        } else if (requestCode == 102) {
            if (Build.VERSION.SDK_INT >= 33) {
                hasStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == 0;
            } else if (grantResults.length <= 0 || grantResults[0] != 0) {
                hasStorage = Build.VERSION.SDK_INT < 23 || (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0);
            } else {
                if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0 || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                    return;
                }
                hasStorage = true;
            }
            if (hasStorage) {
                finishPickersAndProceed();
            } else {
                showPermissionDialog(102);
            }
        }
    }


}
