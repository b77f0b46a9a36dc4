package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AttrIds;
import app.resources.DimenResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.resources.AppConfig;

import binding.DialogSavingBinding;
import app.ui.binding.PlayerScreenBinding;

import callbacks.ActionCallback;
import callbacks.FrameCallback;
import callbacks.ToolbarCallback;
import observers.StateObserver;
import models.ModelListener;

import app.sticker.EditableTextView;
import sticker.StickerView2;

import app.helper.UiUtils;
import logging.LogUtil;
import prefs.DialogUtils;

import app.storage.FilePaths;

import ads.AdFacade;
import ads.AdPlacements;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, ToolbarCallback, FrameCallback, ActionCallback, ModelListener, EditableTextView.TextActionListener, StateObserver {

    private PlayerScreenBinding binding;

    int outputWidth;
    int cropX;
    String savedPhotoPath;
    int frameCount;

    boolean heightValid;
    boolean hasPendingResult;

    int colorIndex;

    BitmapFactory.Options decodeOptions;

    Dialog progressDialog;
    Animation slideInAnimation;
    Animation fadeOutAnimation;
    View overlayView;
    private Bitmap previewBitmap;
    int animationDuration;
    int cropY;
    private ViewGroup rootContainer;
    String colorKey;
    String aspectRatio;
    int animDuration;
    int aspectWidth;
    String fontFamilyKey;
    /**
     * Being static, the value outlives this activity and is shared by all instances. This class
     * sets it to true once the file stream has been closed.
     */
    public static boolean imageSaved = false;
    float zoomScale;
    boolean hasTextInput;
    boolean isAlignToggled;
    boolean isCropping2;
    boolean isDirty2;

    /**
     * Forwards a click to adjustStickerPosition with the "incrX" action.
     */
    class IncXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CutOutFramesActivity.this.adjustStickerPosition("incrX");
        }
    }

    /**
     * Places the canvas (relativeLayout11) within the height of relativeLayout3 left above the
     * tool panel. With room to spare, a top margin puts the canvas bottom at the panel edge and
     * the canvas scales to 0.98. Otherwise it sits 20 px from the top and shrinks to fit. Example:
     * a 1600 px container with a 400 px panel leaves 1200 px, so a 1000 px canvas gets a 200 px
     * margin and a 1500 px canvas scales to 0.8.
     */
    public void fitCanvasToBottom() {
        // getWidth and getHeight are 0 before the first layout pass, which gives zero-sized
        // params.
        RelativeLayout.LayoutParams adjustmentHeight = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        // Null, empty, "9:16" and "3:4" are centered horizontally only, while every other ratio is
        // centered both ways.
        if (aspectRatio == null || aspectRatio.equals("") || aspectRatio.equals("9:16") || aspectRatio.equals("3:4")) {
            adjustmentHeight.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            adjustmentHeight.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        int topHeight = getResources().getDimensionPixelSize(DimenResIds.toolPanelHeight);
        float availableHeight = (float) binding.relativeLayout3.getHeight() - topHeight;
        if (availableHeight > binding.relativeLayout11.getHeight()) {
            adjustmentHeight.setMargins(0, (int) (availableHeight - binding.relativeLayout11.getHeight()), 0, 0);
            animateScale(this.binding.relativeLayout11, 0.98f, this.animationDuration);
        } else {
            adjustmentHeight.setMargins(0, 20, 0, 0);
            // This guards the division below, since the height is 0 before layout.
            if (binding.relativeLayout11.getHeight() > 0) {
                // Shrink the canvas so it fits into the space left above the panel
                float scale = availableHeight / binding.relativeLayout11.getHeight();
                animateScale(this.binding.relativeLayout11, scale, this.animationDuration);
            }
        }
        binding.relativeLayout11.setLayoutParams(adjustmentHeight);
        binding.relativeLayout11.requestLayout();
    }


    /**
     * Sets the flag on the view and then on every descendant, depth first.
     */
    public void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Writes the preview bitmap, scaled to outputWidth by frameCount, into the saved-images folder
     * on a new single-thread executor. It needs the progressDialog created by showSavingDialog and
     * shows only a toast without it. Files are named Photo_<millis>.png or .jpg, so two saves in
     * the same millisecond share one file.
     */
    void saveImage(boolean saveAsPng) {
        if (progressDialog != null) {
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File mediaStorageDir = new File(FilePaths.savedImagesDir);
                        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                            LogUtil.log("", "Can't create directory to save image.");
                            UiUtils.showToast(CutOutFramesActivity.this, CutOutFramesActivity.this.getResources().getString(StringIds.saveFolderError));
                        } else {
                            String str = "Photo_" + System.currentTimeMillis();
                            String str2 = saveAsPng ? str + ".png" : str + ".jpg";
                            savedPhotoPath = mediaStorageDir.getPath() + File.separator + str2;
                            File photo = new File(savedPhotoPath);
                            try {
                                if (!photo.exists()) {
                                    photo.createNewFile();
                                }
                                FileOutputStream ostream = new FileOutputStream(photo);
                                Bitmap cached = scaleBitmap(CutOutFramesActivity.this.previewBitmap, CutOutFramesActivity.this.outputWidth, CutOutFramesActivity.this.frameCount);
                                if (saveAsPng) {
                                    // hasPendingResult holds what compress returned, and the
                                    // dismiss listener reads it to choose between the result
                                    // screen and the error dialog. PNG ignores the quality value
                                    // of 100.
                                    CutOutFramesActivity.this.hasPendingResult = cached.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                                } else {
                                    CutOutFramesActivity.this.hasPendingResult = cached.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                }
                                ostream.flush();
                                ostream.close();
                                imageSaved = true;

                                MediaScannerConnection.scanFile(CutOutFramesActivity.this, new String[]{photo.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String str, Uri uri) {
                                    }
                                });
                                // imageSaved and hasPendingResult are already set above, so if
                                // getUriForFile or the broadcast throws (for example when the
                                // file's folder is outside the paths of the ".provider"
                                // authority), the save still counts as done and only the error
                                // event is logged.
                                CutOutFramesActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(CutOutFramesActivity.this, CutOutFramesActivity.this.getApplicationContext().getPackageName() + ".provider", photo)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Bundle bundle = new Bundle();
                                bundle.putString("Save_poster_error", e.getMessage());
                                FirebaseAnalytics.getInstance(CutOutFramesActivity.this).logEvent("Save_poster_error", bundle);
                            }
                            Thread.sleep(1000);
                            CutOutFramesActivity.this.progressDialog.dismiss();
                            executorService.shutdown();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // This listener decides what follows the save, and it fires on the dismiss() the task
            // makes after compressing and a one-second sleep. It has to be attached before that
            // dismiss runs, or both the result screen and the error dialog are skipped.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (CutOutFramesActivity.this.hasPendingResult) {
                        CutOutFramesActivity.this.binding.relativeLayout7.setDrawingCacheEnabled(true);
                        // The saved-photo screen opens only when relativeLayout7 yields a drawing
                        // cache. If the cache is null the listener returns with neither the result
                        // screen nor the error dialog.
                        if (CutOutFramesActivity.this.binding.relativeLayout7.getDrawingCache() != null) {
                            CutOutFramesActivity.this.binding.relativeLayout7.setDrawingCacheEnabled(false);
                            if (AdFacade.isEnabled()) {
                                CutOutFramesActivity.this.binding.lottieAnimationView1.setVisibility(View.GONE);
                            } else {
                                CutOutFramesActivity.this.binding.lottieAnimationView1.setVisibility(View.VISIBLE);
                            }
                            CutOutFramesActivity.this.binding.appCompatImageView43.setVisibility(View.GONE);
                            Bundle bundle = new Bundle();
                            bundle.putString("Save_poster", "");
                            FirebaseAnalytics.getInstance(CutOutFramesActivity.this).logEvent("Save_poster", bundle);

                            // The saved-photo screen is started from the ad callback, so it opens
                            // only once loadInterstitialAd calls back. The path goes under
                            // BUNDLE_KEY_PHOTO_SAVED_PATH, the key the receiving screen has to
                            // read.
                            AdFacade.loadInterstitialAd(CutOutFramesActivity.this, AdPlacements.interstitialSavePosterScreen, () -> {
                                Intent intent = new Intent(CutOutFramesActivity.this, SavedPhotoActivity.class);
                                intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", savedPhotoPath);
                                CutOutFramesActivity.this.startActivity(intent);
                            });
                            return;
                        }
                        return;
                    }
                    new AlertDialog.Builder(CutOutFramesActivity.this, android.R.style.Theme_DeviceDefault_Dialog).setMessage(AppConfig.getStyledText(CutOutFramesActivity.this, Typeface.DEFAULT, StringIds.somethingWentWrong)).setPositiveButton(AppConfig.getStyledText(CutOutFramesActivity.this, Typeface.DEFAULT, StringIds.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("SOMETHING_WRONG", "Something went's wrong");
                    FirebaseAnalytics.getInstance(CutOutFramesActivity.this).logEvent("SOMETHING_WRONG", bundle2);
                }
            });
            return;
        }
        UiUtils.showToast(this, getResources().getString(StringIds.somethingWentWrong));
    }

    /**
     * Same placement as fitCanvasToBottom, measured against the text panel height instead of the
     * tool panel height.
     */
    public void fitCanvasToTop() {
        RelativeLayout.LayoutParams adjustmentHeight = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        if (aspectRatio == null || aspectRatio.equals("") || aspectRatio.equals("9:16") || aspectRatio.equals("3:4")) {
            adjustmentHeight.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            adjustmentHeight.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        int textHeight = getResources().getDimensionPixelSize(DimenResIds.textPanelHeight);
        Log.e("PLAN_DETAILS", "textDialogShow1: " + textHeight);
        float availableHeight = (float) this.binding.relativeLayout3.getHeight() - textHeight;
        if (availableHeight > binding.relativeLayout11.getHeight()) {
            adjustmentHeight.setMargins(0, (int) (availableHeight - binding.relativeLayout11.getHeight()), 0, 0);
            animateScale(this.binding.relativeLayout11, 0.98f, this.animationDuration);
        } else {
            adjustmentHeight.setMargins(0, 20, 0, 0);
            if (binding.relativeLayout11.getHeight() > 0) {
                // Shrink the canvas so it fits into the space left above the panel
                float scale = availableHeight / binding.relativeLayout11.getHeight();
                animateScale(this.binding.relativeLayout11, scale, this.animationDuration);
            }
        }
        binding.relativeLayout11.setLayoutParams(adjustmentHeight);
        binding.relativeLayout11.requestLayout();
    }

    /**
     * Hides the editing panels and borders, shows a non-cancelable saving dialog, and then
     * captures the canvas 500 ms later. timeStampsOnly decides only whether appCompatImageView43
     * is shown, because the lottie view is hidden either way.
     */
    public void showSavingDialog(boolean timeStampsOnly) {
        if (timeStampsOnly) {
            this.binding.lottieAnimationView1.setVisibility(View.GONE);
            this.binding.appCompatImageView43.setVisibility(View.VISIBLE);
        } else {
            this.binding.lottieAnimationView1.setVisibility(View.GONE);
            this.binding.appCompatImageView43.setVisibility(View.GONE);
        }
        hideEditorPanels();
        highlightColorTab(0);
        binding.linearLayout23.setVisibility(View.GONE);
        binding.linearLayout16.setVisibility(View.GONE);
        binding.relativeLayout8.setVisibility(View.GONE);
        resetCanvasLayout();
        clearBorders();
        if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
            this.binding.relativeLayout12.startAnimation(this.fadeOutAnimation);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            // The layout is reset a second time once relativeLayout12 and relativeLayout10 are
            // hidden.
            resetCanvasLayout();
        }
        binding.appCompatImageView25.setVisibility(View.GONE);

        DialogSavingBinding dialogSavingBinding = (DialogSavingBinding) DataBindingUtil.inflate(LayoutInflater.from(this), ViewIds.dialogSaving, null, false);
        progressDialog = new Dialog(this, StyleIds.savingDialogTheme);
        if (progressDialog.getWindow() != null) {
            // The window flag set here is cleared again right after show(), so it is in effect
            // only while the dialog is being shown.
            progressDialog.getWindow().setFlags(8, 8);
            progressDialog.getWindow().getDecorView().setSystemUiVisibility(4866);
        }
        DialogUtils.setupDialog(progressDialog);
        progressDialog.setContentView(dialogSavingBinding.getRoot());
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.getWindow().clearFlags(8);
        // new Handler() binds to this thread's looper, so captureBitmaps runs on the UI thread 500
        // ms after the hiding and resetting above.
        new Handler().postDelayed(() -> captureBitmaps(), 500);
    }

    /**
     * Each toolbar item gets both clickable and enabled, because a disabled view ignores clicks
     * even when it is clickable.
     */
    public void enableToolbarButtons() {
        binding.linearLayout21.setClickable(true);
        binding.linearLayout21.setEnabled(true);

        binding.linearLayout30.setClickable(true);
        binding.linearLayout30.setEnabled(true);

        binding.linearLayout27.setClickable(true);
        binding.linearLayout27.setEnabled(true);

        binding.linearLayout24.setClickable(true);
        binding.linearLayout24.setEnabled(true);

        binding.linearLayout25.setClickable(true);
        binding.linearLayout25.setEnabled(true);

        binding.linearLayout28.setClickable(true);
        binding.linearLayout28.setEnabled(true);

        binding.linearLayout26.setClickable(true);
        binding.linearLayout26.setEnabled(true);

        binding.linearLayout19.setClickable(true);
        binding.linearLayout19.setEnabled(true);

        binding.linearLayout29.setClickable(true);
        binding.linearLayout29.setEnabled(true);

        binding.linearLayout15.setClickable(true);
        binding.linearLayout15.setEnabled(true);
    }

    public void showSizeDialog() {
        this.rootContainer = (ViewGroup) findViewById(ResourceIds.rootLayout);
        // Every view under the root is disabled while the dialog is up, and stays so until
        // setEnabledRecursive is called on it again with true.
        setEnabledRecursive(rootContainer, false);
        Dialog dialog = new Dialog(this, StyleIds.sizeDialogTheme);
        dialog.setContentView(ViewIds.dialogSize);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(8, 8);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            dialog.getWindow().getDecorView().setSystemUiVisibility(5890);
            layoutParams.windowAnimations = StyleIds.dialogAnimation;

        }
        // Back and outside taps do not close the dialog, which leaves closeButton and
        // applySizeButton as the ways out.
        dialog.setCancelable(false);
        DialogUtils.setupDialog(dialog);
        RadioGroup ratioRadioGroup = dialog.findViewById(ResourceIds.ratioGroup);
        RadioGroup sizeRadioGroup = dialog.findViewById(ResourceIds.sizeGroup);
        RadioButton defaultSizeRadio = dialog.findViewById(ResourceIds.defaultSizeOption);
        RadioButton customSizeRadio = dialog.findViewById(ResourceIds.customSizeOption);
        RadioButton adaptiveSizeRadio = dialog.findViewById(ResourceIds.adaptiveSizeOption);
        Button applySizeButton = dialog.findViewById(ResourceIds.applyButton);
        ImageView closeButton = dialog.findViewById(ResourceIds.closeButton);
        ImageView infoIcon = dialog.findViewById(ResourceIds.infoIcon);
        EditText widthInput = dialog.findViewById(ResourceIds.widthInput);
        EditText heightInput = dialog.findViewById(ResourceIds.heightInput);
        TextView ratioInfoText = dialog.findViewById(ResourceIds.ratioInfoText);
        applySizeButton.setAnimation(AnimationUtils.loadAnimation(this, AttrIds.applyButtonAnimation));

        // One-element arrays let the anonymous listeners change the value, since a plain local
        // would have to be effectively final.
        boolean[] widthFocused = {false};
        boolean[] heightFocused = {false};
        Animation overlayAnimation = AnimationUtils.loadAnimation(this, AttrIds.infoIconAnimation);

        // Both options are preselected before any group listener is attached, so this fires no
        // listener.
        defaultSizeRadio.setChecked(true);
        adaptiveSizeRadio.setChecked(true);
        infoIcon.setAnimation(overlayAnimation);

        // Custom sizes can be picked only while AdFacade.isEnabled() is true. Otherwise the option
        // is greyed out and the info text and icon are shown in its place.
        if (!AdFacade.isEnabled()) {
            customSizeRadio.setEnabled(false);
            customSizeRadio.setTextColor(getResources().getColor(MiscResIds.disabledText));
            ratioInfoText.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
        } else {
            customSizeRadio.setEnabled(true);
            customSizeRadio.setTextColor(getResources().getColor(MiscResIds.enabledText));
            ratioInfoText.setVisibility(View.GONE);
            infoIcon.setVisibility(View.GONE);
        }

        widthInput.setFocusable(true);
        heightInput.setFocusable(true);

        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CutOutFramesActivity.dismissSplashDialog(dialog, view);
            }
        });

        ratioRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                onRadioChecked(defaultSizeRadio, radioGroup, checkedId);
            }
        });

        // This is called before the text watchers are attached, so any text it puts into the
        // fields does not run them.
        applyRatioToFields(widthInput, heightInput);

        sizeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                updateTextInputState(customSizeRadio, widthInput, heightInput, radioGroup, checkedId);
            }
        });

        // Keeps the height in step with the typed width for the chosen aspect ratio
        widthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The flag check keeps the two watchers from feeding each other: setText on
                // heightInput below runs the height watcher too, and that watcher does nothing
                // unless its own flag is set. The flags are only written through the focus
                // listeners further down.
                if (widthFocused[0]) {

                    // aspectRatio must not be null here, since a switch on a null String throws
                    // NullPointerException. A ratio outside the listed cases leaves the height
                    // untouched.
                    switch (CutOutFramesActivity.this.aspectRatio) {
                        case "1:1":
                            // The height is copied before the width is checked, so an empty or
                            // out-of-range width is mirrored too. Accepted widths run from 250 to
                            // 2500 inclusive, and Double.parseDouble throws on text that is not a
                            // number.
                            heightInput.setText(widthInput.getText());
                            if (widthInput.getText().toString().equals("")) {

                                heightInput.setText("");
                                widthInput.setError("please_enter_width");
                                return;
                            } else if (Double.parseDouble(widthInput.getText().toString()) > 2500 || Double.parseDouble(widthInput.getText().toString()) < 250) {
                                CutOutFramesActivity.this.hasTextInput = false;
                                widthInput.setError(CutOutFramesActivity.this.getString(StringIds.sizeRangeError));
                                return;
                            } else {
                                CutOutFramesActivity.this.storeDimensions(widthInput, heightInput);
                                return;
                            }
                        case "16:9":
                            updateHeightFromWidth(widthInput, heightInput, 1.779242174629325d);
                            return;
                        case "16:7":
                            updateHeightFromWidth(widthInput, heightInput, 2.284122562674095d);
                            return;
                        case "9:16":
                            updateHeightFromWidth(widthInput, heightInput, 0.5677731673582296d);
                            return;
                        case "4:3":
                            updateHeightFromWidth(widthInput, heightInput, 1.333333333333333d);
                            return;
                        case "3:4":
                            updateHeightFromWidth(widthInput, heightInput, 0.75d);
                            return;
                        case "2:3":
                            updateHeightFromWidth(widthInput, heightInput, 0.6666666666666667d);
                            return;
                        case "2:1":
                            updateHeightFromWidth(widthInput, heightInput, 2.0d);
                            return;
                        case "3:2":
                            updateHeightFromWidth(widthInput, heightInput, 1.5d);
                            return;
                        case "3:1":
                            updateHeightFromWidth(widthInput, heightInput, 3.294117647058824d);
                            return;
                        default:
                            return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Keeps the width in step with the typed height; the last two arguments are the allowed height range
        heightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (heightFocused[0]) {
                    switch (CutOutFramesActivity.this.aspectRatio) {
                        case "1:1":
                            widthInput.setText(heightInput.getText());
                            if (heightInput.getText().toString().equals("")) {
                                widthInput.setText("");
                            } else if (Double.parseDouble(heightInput.getText().toString()) > 2500 || Double.parseDouble(heightInput.getText().toString()) < 250) {
                                CutOutFramesActivity.this.hasTextInput = false;
                            } else {
                                CutOutFramesActivity.this.storeDimensions(widthInput, heightInput);
                                return;
                            }
                            heightInput.setError("");
                            return;
                        case "16:9":
                            // Each upper bound is the height at which the derived width reaches
                            // the 2500 cap, e.g. 1405 × 1.779 ≈ 2500, 1875 × 1.333 = 2500 and 759
                            // × 3.294 ≈ 2500.
                            updateTextFromRatio(widthInput, heightInput, 1.779242174629325d, 250, 1405);
                            return;
                        case "16:7":
                            updateTextFromRatio(widthInput, heightInput, 2.284122562674095d, 250, 1094);
                            return;
                        case "9:16":
                            updateTextFromRatio(widthInput, heightInput, 0.5670816044260027d, 250, 4409);
                            return;
                        case "4:3":
                            updateTextFromRatio(widthInput, heightInput, 1.333333333333333d, 250, 1875);
                            return;
                        case "3:4":
                            updateTextFromRatio(widthInput, heightInput, 0.75d, 250, 3334);
                            return;
                        case "2:3":
                            updateTextFromRatio(widthInput, heightInput, 0.6666666666666667d, 250, 3750);
                            return;
                        case "2:1":
                            updateTextFromRatio(widthInput, heightInput, 2.0d, 250, 1250);
                            return;
                        case "3:2":
                            updateTextFromRatio(widthInput, heightInput, 1.5d, 250, 1667);
                            return;
                        case "3:1":
                            updateTextFromRatio(widthInput, heightInput, 3.294117647058824d, 250, 759);
                            return;
                        default:
                            return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        widthInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                storeCheckedFlag(widthFocused, view, z);
            }
        });
        heightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                storeCheckedState(heightFocused, view, z);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                cancelDialog(dialog, view);
            }
        });
        applySizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                confirmTextInput(widthInput, heightInput, dialog, view);
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(8);
    }

}
