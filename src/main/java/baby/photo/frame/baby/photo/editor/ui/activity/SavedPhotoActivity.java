/*
 * Shows the screen reached after a photo is saved: a resized preview of the saved image, its
 * storage path as a title, share buttons, and back and home actions. onCreate reads the saved path
 * from the intent, loads the preview through Glide and sends every button press, by touch or
 * click, into onClick. Back and home first set pendingAction. When AdFacade.isEnabled() is false
 * they then wait for an interstitial whose callback is handleBackAction; otherwise they call it
 * directly. Share taps pass currentPath to ShareHelper behind one shared two-second window, and a
 * result for request 106 opens the frame editor and closes this screen.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.ResourceIds;

import app.resources.ViewIds;

import app.resources.StringIds;

import app.helper.UiUtils;

import app.ui.binding.MainMenuBinding;

import callbacks.OnViewTouchListener;

import decor.Decoration;

import ads.AdFacade;

import ads.AdPlacements;

import app.helper.Prefs;

import app.resources.RateDialog;

import app.resources.AppConfig;

import enums.EditorType;

import config.AppConstants;

import app.editor.panel.ShareHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SavedPhotoActivity extends BaseActivity implements View.OnClickListener,
        OnViewTouchListener {

    /**
     * Inflated in onCreate; every view access below goes through it, so nothing may use it before
     * onCreate runs.
     */
    private MainMenuBinding binding;
    /**
     * Read from the BUNDLE_KEY_PHOTO_SAVED_PATH extra; it is loaded into the preview and opened in
     * the detail screen.
     */
    private String savedPhotoPath;
    /**
     * Path handed to each share call; it starts empty and is set equal to savedPhotoPath in
     * onCreate.
     */
    private String currentPath = "";
    private ShareHelper photoActions;
    /**
     * Read by handleBackAction, so it must be set before that runs; onCreate starts it at 3, which
     * matches neither switch case.
     */
    int pendingAction = 0;   // 1 = back, 2 = home, 3 = none

    /**
     * Time of the last accepted share tap in milliseconds, shared by all share buttons, so one tap
     * blocks the others too; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    /**
     * Starts PhotoEditorActivity in photo-frame mode with no decoration tab, resets the stored
     * sticker page to 0 and finishes, so this screen is no longer on the back stack behind the
     * editor. The frame list must be Serializable at runtime for the cast to succeed.
     */
    private void openPhotoEditor(String savedPhotoPath, List frame) {
        Intent editorIntent = new Intent(this, PhotoEditorActivity.class);
        editorIntent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", savedPhotoPath);
        editorIntent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) frame);
        editorIntent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_FRAME);
        editorIntent.putExtra("IS_SORT_TAB", false);
        editorIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", Decoration.NONE);
        startActivity(editorIntent);
        resetStickerIndex();
        finish();
    }

    // region INIT

    private void resetStickerIndex() {
        Prefs.putInt("STICKER_INDEX_PAGE", 0);
    }

    private void initState() {
        initSettings();
    }

    private void initSettings() {
        int value = AppConstants.value;
    }

    // endregion

    private void openPhotoDetail(String path) {
        // Keeps the detail screen from starting while this activity is already finishing, for
        // example after the home action.
        if (!isFinishing()) {
            // The detail screen gets a one-element list holding just the saved file;
            // IMAGE_SELECTED carries File.toString(), which is the file's path, and issaved is set
            // to true.
            ArrayList<File> imageList = new ArrayList<>();
            imageList.add(new File(path));

            Bundle bundle = new Bundle();
            bundle.putString("IMAGE_SELECTED", String.valueOf(imageList.get(0)));
            bundle.putSerializable("LIST_PHOTO", imageList);
            bundle.putBoolean("issaved", true);

            Intent i = new Intent(this, PhotoDetailActivity.class);
            i.putExtras(bundle);
            startActivity(i);

        }
    }

    /**
     * Loads the saved image as a Bitmap and sizes the preview card to it: the width is always 120
     * dp and the height is chosen from the image's aspect ratio.
     */
    private void loadPreviewImage() {
        Glide.with(this).asBitmap().load(savedPhotoPath).into(new SimpleTarget<Bitmap>() {

            public void setPreviewSize(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.iconNine.setImageBitmap(resource);

                int width = resource.getWidth();
                int height = resource.getHeight();
                // The width-to-height ratio is rounded to two decimals so it can equal the exact
                // constants below. Locale.US keeps a dot as the decimal separator, which
                // Double.valueOf needs. Example: 1080 x 1920 gives 0.5625, formatted as "0.56", so
                // the card becomes 120 x 213 dp.
                double ratio = (double) width / (double) height;
                ratio = Double.valueOf(String.format(Locale.US, "%.2f", ratio));

                // Most heights are about 120 divided by the ratio: 1920 x 1080 rounds to 1.78 and
                // gets 68 dp, 4:3 rounds to 1.33 and gets 90 dp, and 3 to 3.33 gets 40 dp.
                if (ratio == 1.0) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 120)));
                } else if (ratio == 0.57 || ratio == 0.56 || ratio == 0.6 || ratio == 0.61) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 213)));
                } else if (ratio == 0.75 || ratio == 0.72 || ratio == 0.73 || ratio == 0.68 || ratio == 0.84) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 160)));
                } else if (ratio == 1.33 || ratio == 1.67) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 90)));
                } else if (ratio == 1.78 || ratio == 1.79) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 68)));
                } else if (ratio == 2.28 || ratio == 2.29) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 53)));
                } else if (ratio == 2) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 60)));
                } else if (ratio >= 3 && ratio <= 3.33) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 40)));
                } else if (ratio == 0.67) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 180)));
                } else if (ratio == 1.5 || ratio == 1.51) {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 80)));
                } else {
                    binding.cardView.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.dpToPx(SavedPhotoActivity.this, 120), UiUtils.dpToPx(SavedPhotoActivity.this, 120)));
                }
            }

            // On failure the preview image is never set and the card keeps the size from the
            // layout.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Glide calls only onResourceReady; setPreviewSize is a plain helper inside the
                // target that receives the decoded bitmap.
                setPreviewSize(resource, transition);
            }
        });
    }

    /**
     * Shows RateDialog when the isRated preference is 0, which is also the value read when it was
     * never stored, then runs initState.
     */
    private void checkRatingPrompt() {
        if (Prefs.getInt("isRated", 0) == 0) {
            new RateDialog().show(SavedPhotoActivity.this);
        }
        initState();
    }

    /**
     * Carries out the action stored in pendingAction, either directly or as the interstitial
     * callback; values other than 1 and 2, such as the 3 set in onCreate, do nothing.
     */
    public void handleBackAction() {
        switch (pendingAction) {
            case 1:
                // super.onBackPressed() is used rather than onBackPressed(), which would set
                // pendingAction again and go back through the ad check.
                super.onBackPressed();
                AppConfig.backFromSavedPhoto = true;
                break;
            case 2:
                goToMainHome();
                break;
        }
    }

    void goToMainHome() {
        startActivity(new Intent(this, MainHomeActivity.class));
        finish();
    }

    @Override
    public void onViewTouch(View v, MotionEvent event) {
        onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            if (data != null) {
                String savedPhotoPath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
                List frame = (List) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
                // Both branches call openPhotoEditor. In the one chosen when UiUtils.randomInt(0,
                // 1) returns 0, the window ignores touches during the call, and the flag is
                // cleared as soon as it returns.
                if (UiUtils.getInstance().randomInt(0, 1) == 0) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    );
                    openPhotoEditor(savedPhotoPath, frame);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else {
                    openPhotoEditor(savedPhotoPath, frame);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        pendingAction = 1;

        if (!AdFacade.isEnabled()) {
            AdFacade.loadInterstitialAd(this, AdPlacements.interstitialSaveScreen, this::handleBackAction);
        } else {
            handleBackAction();
        }
    }

    /**
     * The ids are those of the views onCreate registers: edit, home, the seven share targets in the
     * order Facebook, Google+, Instagram, WhatsApp, Messenger, other apps, Twitter, and the preview.
     */
    @Override
    public void onClick(View v) {
        // The edit button takes the same path as the system back key.
        if (v.getId() == ResourceIds.menuIconEight) {
            pendingAction = 1;
            if (!AdFacade.isEnabled()) {
                AdFacade.loadInterstitialAd(this, AdPlacements.interstitialSaveScreen, this::handleBackAction);
            } else {
                handleBackAction();
            }

        } else if (v.getId() == ResourceIds.menuBackground) {
            // Home uses the same ad gate, but handleBackAction then opens MainHomeActivity instead
            // of going back.
            pendingAction = 2;
            if (!AdFacade.isEnabled()) {
                AdFacade.loadInterstitialAd(this, AdPlacements.interstitialSaveScreen, this::handleBackAction);
            } else {
                handleBackAction();
            }

        } else if (v.getId() == ResourceIds.menuTopPanel) {
            System.currentTimeMillis();
            // The Facebook share skips the two-second check but still records the tap time, so it
            // blocks the other share buttons for two seconds.
            lastClickTime = System.currentTimeMillis();
            photoActions.shareToFacebook(this, currentPath);
        } else if (v.getId() == ResourceIds.menuLeftPanel) {
            long time = System.currentTimeMillis();
            // A tap within 2000 ms of the last accepted share tap is dropped. Example: after an
            // accepted tap at 10 000 ms, a tap at 11 500 ms gives 1 500 and is ignored; a tap at
            // 12 100 ms gives 2 100 and shares.
            if (time - lastClickTime < 2000) {
            } else {
                lastClickTime = System.currentTimeMillis();
                photoActions.shareToGooglePlus(this, currentPath);
            }
        } else if (v.getId() == ResourceIds.menuRightPanel) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 2000) {
            } else {
                lastClickTime = System.currentTimeMillis();
                photoActions.shareToInstagram(this, currentPath);
            }
        } else if (v.getId() == ResourceIds.menuBottomPanel) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 2000) {
            } else {
                lastClickTime = System.currentTimeMillis();
                photoActions.shareToWhatsApp(this, currentPath);
            }
        } else if (v.getId() == ResourceIds.menuCenterPanel) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 2000) {
            } else {
                lastClickTime = System.currentTimeMillis();
                photoActions.shareToMessenger(this, currentPath);
            }
        } else if (v.getId() == ResourceIds.menuHeaderPanel) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 2000) {
            } else {
                lastClickTime = System.currentTimeMillis();
                photoActions.shareWithChooser(this, currentPath);
            }
        } else if (v.getId() == ResourceIds.menuFooterPanel) {
            long time = System.currentTimeMillis();
            if (time - lastClickTime < 2000) {
            } else {
                lastClickTime = System.currentTimeMillis();
                photoActions.shareToTwitter(this, currentPath);
            }
        } else if (v.getId() == ResourceIds.menuIconNine) {
            // The preview tap has no two-second check and opens the detail screen directly.
            openPhotoDetail(savedPhotoPath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The rating prompt runs before any intent data is read.
        checkRatingPrompt();

        // Sent through LocalBroadcastManager, so only receivers registered inside this app process
        // get REMOVE_WATERMARK.
        Intent intent = new Intent("REMOVE_WATERMARK");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        pendingAction = 3;

        AdFacade.loadNativeAd(this, binding.contentLayout, binding.contentView.placeholder, AdPlacements.nativeSavedPhotoActivity, ResourceIds.layout_admob_native_ad_doc, null);

        // The extra must be present: a null path would throw at the replace call below.
        savedPhotoPath = getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        currentPath = savedPhotoPath;

        photoActions = new ShareHelper();

        // Shortens the path for the title: "/storage/emulated/0/Pictures/a.jpg" becomes
        // "PhoneStorage/Pictures/a.jpg", and any "mnt/" is removed first.
        String reversToString = savedPhotoPath.replace("mnt/", "").replace("/storage/emulated/0", "PhoneStorage");
        binding.titleText.setText(String.format(getString(StringIds.video_savedPhoto), reversToString));

        // Runs only after savedPhotoPath is set, because the Glide load reads that field.
        loadPreviewImage();

        // Each of these views passes this activity as its listener: edit, home and the seven share
        // targets in the order given on onClick.
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.iconEight, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.backgroundImage, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.topPanel, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.leftPanel, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.rightPanel, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.bottomPanel, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.centerPanel, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.headerPanel, this);
        UiUtils.getInstance().setScaleOnPressNoFeedback(binding.footerPanel, this);

        // The preview gets a fade effect instead of scaling, and its presses also end in onClick.
        UiUtils.getInstance().setFadeOnPress(binding.iconNine, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
