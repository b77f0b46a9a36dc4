package baby.photo.frame.baby.photo.editor.ui.activity;

import app.adapter.ColorAdapter;
import ads.AdFacade;
import ads.AdPlacements;
import app.ui.binding.PlayerScreenBinding;
import app.ui.binding.TextEditBinding;
import callbacks.ImagePickCallback;
import callbacks.ItemCallback;
import callbacks.SelectionCallback;
import app.helper.Prefs;
import app.helper.UiUtils;
import logging.LogUtil;
import models.ModelCallback;
import observers.ChangeObserver;
import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.sticker.EditableTextView;
import sticker.StickerView2;
import prefs.DialogUtils;
import app.helper.FileUtils;
import util.ColorUtil;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;
import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import poster.store.activities.backgrounds.BackgroundCollectionActivity;

public class CutOutFramesActivity extends BaseActivity
        implements StickerView2.StickerListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, ImagePickCallback, ItemCallback,
        SelectionCallback, ModelCallback, EditableTextView.TextActionListener, ChangeObserver {
    public static CutOutFramesActivity instance = null;
    int bgAlpha, textAlpha, shadowProgress, shadowColor, colorIndex, textColor, backgroundColor, cropX, cropY;
    String fontName, backgroundDrawable, backgroundSource, aspectRatio;
    private PlayerScreenBinding binding;
    boolean isDirty, hasTextInput, isAnimating;
    String backgroundTag, defaultRatio, lastSelection;
    float textRotation, baseSize;
    HashMap itemsByOrder;
    private ViewGroup rootContainer;
    boolean heightValid;
    ArrayList textItems;
    int outputWidth, frameCount, flipState, animDuration;
    Uri imageUri;
    ArrayList imageItems;
    ColorAdapter frameHelper;
    Animation slideInAnimation, fadeOutAnimation, fadeAnimation;
    List components;


    /**
     * Re-enables the root that showTextEditDialog disabled, finishes any open poster, crop and
     * background activities, then starts a fresh PosterItemActivity. finish() does not destroy
     * this activity at once, so the temp folder is deleted after navigation has been queued.
     */
    void navigateBackToPoster() {
        setEnabledRecursive(rootContainer, true);
        if (PosterItemActivity.instance != null) {
            PosterItemActivity.instance.finish();
        }
        if (CropActivity.instance != null) {
            CropActivity.instance.finish();
        }
        if (BackGroundChangerActivity.instance != null) {
            BackGroundChangerActivity.instance.finish();
        }
        startActivity(new Intent(this, PosterItemActivity.class));
        finish();

        // The folder path comes from preferences; an unset preference yields an empty path.
        File tempFolder = new File(Prefs.getString(AppConfig.borderPath, ""));
        FileUtils.deleteFolder(tempFolder, "/tempimage");
    }

    /**
     * The overlay is reapplied with "nonCreated", so it is not handled as a newly created result.
     */
    @Override
    public void resetEditor() {
        isDirty = false;
        backgroundTag = "";
        defaultRatio = "1";
        backgroundSource = "Temp_Path";
        if (binding.linearLayout16.getVisibility() == View.VISIBLE) {
            binding.linearLayout16.setVisibility(View.GONE);
            resetCanvasLayout();
        }
        applyBitmap(AppConfig.cachedOverlayBitmap, "nonCreated");
    }

    /**
     * Nudges the selected sticker through the "incrX" command.
     */
    class IncXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            adjustStickerPosition("incrX");
        }
    }

    /**
     * Shows a loading dialog until the ad flow reports back. onLoading and onAdLoaded both dismiss
     * it, and only onLoading opens the save dialog, posted to the UI thread.
     */
    public void loadInterstitialAd() {
        UiUtils.getInstance().showLoadingDialog(instance);
        AdFacade.showAppOpenAd(this, AdPlacements.rewardPoster, new AppDataUtils.LoaderCallback() {
            private void runSaveDialog() {
                showSaveDialog();
            }

            @Override
            public void onLoading() {
                UiUtils.getInstance().dismissMessageDialog();
                instance.runOnUiThread(this::runSaveDialog);
            }

            @Override
            public void onFinished(boolean isUnlocked) {
                if (isUnlocked) {
                    binding.lottieAnimationView1.setVisibility(View.GONE);
                    // heightValid set here stops rebuildComponentViews from showing the animation
                    // view again.
                    heightValid = true;
                }
            }

            @Override
            public void onAdLoaded() {
                UiUtils.getInstance().dismissMessageDialog();
            }
        });
    }

    /**
     * Tab id 0 matches no tab, so this clears the highlight before opening the camera.
     */
    public void resetPanels() {
        highlightColorTab(0);
        openCamera();
    }

    /**
     * Maps a preset ratio string to a fixed output size, for example "4:3" to 1080 x 810. For
     * "16:9", 1080 * 9 / 16 = 607.5 is stored as 607. A null ratio leaves the fields and stored
     * size untouched.
     */
    void applyRatioToFields(EditText containingColorBoard, EditText HEDT) {
        if (aspectRatio == null) return;
        switch (aspectRatio) {
            case "9:16":
                outputWidth = 821;
                frameCount = 1446;
                break;
            case "16:9":
                outputWidth = 1080;
                frameCount = 607;
                break;
            case "1:1":
                outputWidth = 1080;
                frameCount = 1080;
                break;
            case "3:4":
                outputWidth = 1080;
                frameCount = 1440;
                break;
            case "4:3":
                outputWidth = 1080;
                frameCount = 810;
                break;
            case "16:7":
                outputWidth = 820;
                frameCount = 359;
                break;
            case "3:1":
                outputWidth = 1400;
                frameCount = 425;
                break;
            case "3:2":
                outputWidth = 1080;
                frameCount = 720;
                break;
            case "2:1":
                outputWidth = 1024;
                frameCount = 512;
                break;
            case "2:3":
                outputWidth = 800;
                frameCount = 1200;
                break;
            default:
                // Unknown ratios take the container's layout-param size. These params are negative
                // constants when the view is sized by MATCH_PARENT or WRAP_CONTENT rather than in
                // pixels.
                outputWidth = binding.relativeLayout7.getLayoutParams().width;
                frameCount = binding.relativeLayout7.getLayoutParams().height;
                break;
        }
        // Errors are cleared before the text is set, so a preset value replaces any earlier
        // validation message.
        containingColorBoard.setError(null);
        HEDT.setError(null);
        LogUtil.log("PosterRatio", "Poster Ratio H/W : " + frameCount + "|" + outputWidth);
        containingColorBoard.setText(String.valueOf(outputWidth));
        HEDT.setText(String.valueOf(frameCount));
    }

    /**
     * The height field drives the width: width = (int) (height * aspectRatio), so a height of 1200
     * with ratio 0.5 gives 600. The width is written even when the height is outside
     * minSize..maxSize; only the stored size depends on the range. The parameter aspectRatio hides
     * the field of the same name.
     */
    void updateTextFromRatio(EditText containingColorBoard, EditText HEDT, double aspectRatio, int minSize, int maxSize) {
        try {
            if (!HEDT.getText().toString().equals("")) {
                // A non-integer height such as "12.5" makes parseInt throw before the width is
                // written. The catch then leaves both fields and the stored size unchanged.
                containingColorBoard.setText(String.valueOf((int) (Integer.parseInt(HEDT.getText().toString()) * aspectRatio)));
                if (!HEDT.getText().toString().equals("")) {
                    if (Double.parseDouble(HEDT.getText().toString()) <= maxSize
                            && Double.parseDouble(HEDT.getText().toString()) >= minSize) {
                        storeDimensions(containingColorBoard, HEDT);
                    } else {
                        hasTextInput = false;
                    }
                }

            } else {
                containingColorBoard.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The width field drives the height: height = (int) (width / aspectRatio), so a width of 1080
     * with ratio 16/9 gives 607. The accepted range, 250..2500 with at most four characters, is
     * checked on the width, not on the computed height.
     */
    void updateHeightFromWidth(EditText containingColorBoard, EditText HEDT, double aspectRatio) {
        try {
            if (!containingColorBoard.getText().toString().equals("")) {
                HEDT.setText(String.valueOf((int) (Integer.parseInt(containingColorBoard.getText().toString()) / aspectRatio)));
                if (!containingColorBoard.getText().toString().equals("")
                        && containingColorBoard.getText().toString().length() <= 4
                        && Double.parseDouble(containingColorBoard.getText().toString()) <= 2500
                        && Double.parseDouble(containingColorBoard.getText().toString()) >= 250) {
                    storeDimensions(containingColorBoard, HEDT);
                } else {
                    hasTextInput = false;
                }

            } else {
                HEDT.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only when both fields are empty. If just one is empty, parseInt throws
     * NumberFormatException, so callers must have both fields filled or catch the exception, as
     * both current callers do.
     */
    void storeDimensions(EditText containingColorBoard, EditText HEDT) {
        if (containingColorBoard.getText().toString().equals("") &&
                HEDT.getText().toString().equals("")) {
            return;
        }
        outputWidth = Integer.parseInt(containingColorBoard.getText().toString());
        frameCount = Integer.parseInt(HEDT.getText().toString());
        hasTextInput = true;
    }

    void handleMessage(String currentAnimValue, Bitmap prefix, String isCreated) {
        if (prefix == null) {
            return;
        }
        // The height is baseSize / 3 * 4 in float arithmetic before truncation, so a baseSize of
        // 1000 gives 1000 x 1333. The target is always 3:4 portrait.
        prefix = ColorUtil.resizeBitmap(prefix, (int) baseSize, (int) (baseSize / 3 * 4));

        // Only a "created" result that is not a texture is forwarded. Any other combination
        // resizes the bitmap and then drops it.
        if (isCreated.equals("created") && !currentAnimValue.equals("Texture")) {
            applyBitmapResult(prefix, "created");
        }
    }

    public void scheduleRefresh() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, such as the main thread. The delay is animDuration in
        // milliseconds.
        new Handler().postDelayed(this::resetCanvasLayout, animDuration);
    }

    /**
     * The parameter is a tab number, not a seek bar. Ids 1 to 3 select their tab, and every other
     * value, including 0, selects the fourth.
     */
    public void selectTab(int seekBar) {
        binding.appCompatTextView11.setBackground(null);
        binding.appCompatTextView8.setBackground(null);
        binding.appCompatTextView9.setBackground(null);
        binding.appCompatTextView10.setBackground(null);
        binding.appCompatTextView11.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.appCompatTextView8.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.appCompatTextView9.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.appCompatTextView10.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.linearLayout47.setVisibility(View.GONE);
        binding.linearLayout48.setVisibility(View.GONE);
        binding.linearLayout49.setVisibility(View.GONE);
        binding.linearLayout50.setVisibility(View.GONE);

        if (seekBar == 1) {
            binding.appCompatTextView11.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView11.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            binding.linearLayout47.setVisibility(View.VISIBLE);
        } else if (seekBar == 2) {
            binding.appCompatTextView8.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView8.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            binding.linearLayout48.setVisibility(View.VISIBLE);
        } else if (seekBar == 3) {
            binding.appCompatTextView9.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView9.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            binding.linearLayout49.setVisibility(View.VISIBLE);

        } else {
            binding.appCompatTextView10.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView10.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            binding.linearLayout50.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all six icons and labels, then highlights one for ids 1 to 6. Any other id, such as
     * the 0 used by resetPanels and onDelete, leaves nothing highlighted.
     */
    public void highlightColorTab(int tabId) {
        binding.appCompatImageView50.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintNormal));
        binding.appCompatImageView53.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintNormal));
        binding.appCompatImageView45.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintNormal));
        binding.appCompatImageView49.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintNormal));
        binding.appCompatImageView56.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintNormal));
        binding.appCompatImageView58.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintNormal));
        binding.appCompatTextView37.setTextColor(getResources().getColor(MiscResIds.labelTextNormal));
        binding.appCompatTextView38.setTextColor(getResources().getColor(MiscResIds.labelTextNormal));
        binding.appCompatTextView35.setTextColor(getResources().getColor(MiscResIds.labelTextNormal));
        binding.appCompatTextView36.setTextColor(getResources().getColor(MiscResIds.labelTextNormal));
        binding.appCompatTextView39.setTextColor(getResources().getColor(MiscResIds.labelTextNormal));
        binding.appCompatTextView34.setTextColor(getResources().getColor(MiscResIds.labelTextNormal));
        TextView selectedLabel;

        if (tabId == 1) {
            binding.appCompatImageView50.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintSelected));
            selectedLabel = binding.appCompatTextView37;
        } else if (tabId == 2) {
            binding.appCompatImageView53.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintSelected));
            selectedLabel = binding.appCompatTextView38;
        } else if (tabId == 3) {
            binding.appCompatImageView45.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintSelected));
            selectedLabel = binding.appCompatTextView35;
        } else if (tabId == 4) {
            binding.appCompatImageView49.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintSelected));
            selectedLabel = binding.appCompatTextView36;
        } else if (tabId == 5) {
            binding.appCompatImageView56.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintSelected));
            selectedLabel = binding.appCompatTextView39;
        } else {
            if (tabId != 6) return;
            binding.appCompatImageView58.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconTintSelected));
            selectedLabel = binding.appCompatTextView34;
        }
        selectedLabel.setTextColor(getResources().getColor(MiscResIds.labelTextSelected));
    }

    /**
     * The fade-in check reads panels 23 and relativeLayout8 before they are hidden below, so
     * moving the hiding above it would change when the fade runs.
     */
    void handleDoubleTap() {
        clearBorders();
        hideOtherPanels();
        highlightColorTab(3);
        if (binding.linearLayout16.getVisibility() == View.GONE) {
            binding.linearLayout16.setVisibility(View.VISIBLE);
            if ((binding.linearLayout23.getVisibility() == View.GONE) && (binding.relativeLayout8.getVisibility() == View.GONE)) {
                binding.linearLayout16.startAnimation(fadeAnimation);
            }
            fitCanvasToTop();
        }
        binding.linearLayout23.setVisibility(View.GONE);
        binding.relativeLayout12.setVisibility(View.GONE);
        binding.relativeLayout10.setVisibility(View.GONE);
        binding.relativeLayout8.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the canvas from the text and image item lists. Items are keyed by getOrder(), so
     * two items with the same order keep only the last one put, and image items, put second, win
     * over text items. The keys are sorted ascending and views are added in that order, so a
     * higher order is added later and drawn above lower ones.
     */
    public void rebuildComponentViews() {
        binding.progressBar1.setVisibility(View.GONE);
        if (!heightValid) {
            if (AdFacade.isEnabled()) {
                binding.lottieAnimationView1.setVisibility(View.GONE);
            } else if (binding.lottieAnimationView1.getVisibility() != View.VISIBLE) {
                binding.lottieAnimationView1.setVisibility(View.VISIBLE);
            }
        }
        itemsByOrder = new HashMap<>();
        // The casts assume textItems holds only TextComponentItem and imageItems only
        // ImageComponentItem; any other element fails here with ClassCastException.
        for (TextComponentItem item : (ArrayList<TextComponentItem>) textItems) {
            itemsByOrder.put(item.getOrder(), item);
        }
        for (ImageComponentItem item : (ArrayList<ImageComponentItem>) imageItems) {
            itemsByOrder.put(item.getOrder(), item);
        }

        List sortedKeys = new ArrayList(itemsByOrder.keySet());
        // Collections.sort needs all keys to be mutually comparable, so every getOrder() value
        // must be of one comparable type.
        Collections.sort(sortedKeys);
        int totalKeys = sortedKeys.size();
        for (int i = 0; i < totalKeys; i++) {
            Object currentItem = itemsByOrder.get(sortedKeys.get(i));

            if (currentItem instanceof ImageComponentItem) {

                ImageComponentItem imageItem = (ImageComponentItem) currentItem;
                String stickerPath = imageItem.getSTKR_PATH();
                if (stickerPath.equals("")) {
                    StickerView2 stickerView = new StickerView2(this);
                    stickerView.setComponent(imageItem);
                    stickerView.setId(View.generateViewId());
                    stickerView.setBorderVisibility(false);
                    stickerView.setStickerListener(this);
                    binding.relativeLayout15.addView(stickerView);
                    flipState++;
                } else {
                    File stickerFile = new File(stickerPath);
                    if (stickerFile.exists()) {
                        StickerView2 stickerView = new StickerView2(this);
                        stickerView.setComponent(imageItem);
                        stickerView.setId(View.generateViewId());
                        stickerView.setBorderVisibility(false);
                        stickerView.setStickerListener(this);
                        binding.relativeLayout15.addView(stickerView);
                        flipState++;
                    } else {

                        // A missing sticker with a short file name is loaded in the background instead.
                        if (stickerFile.getName().replace(".png", "").length() < 7) {
                            new StickerLoadTask(currentItem).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    stickerPath);
                        } else {
                            if (isAnimating) {
                                clearPendingLoad();
                                isAnimating = false;
                            }
                            // A missing file with a longer name is skipped without a view but
                            // still counted in flipState.
                            flipState++;
                        }

                    }
                }


            } else {

                EditableTextView textView = new EditableTextView(this);
                binding.relativeLayout15.addView(textView);
                if (currentItem != null) {
                    textView.setOnlineTextInfo((TextComponentItem) currentItem);
                }

                textView.setId(View.generateViewId());
                textView.setListener(this);
                textView.setBorderVisibility(false);
                // Each text item overwrites the shared style fields, so after the loop they hold
                // the values of the last text item in order.
                if (currentItem != null) {
                    TextComponentItem textItem = (TextComponentItem) currentItem;
                    fontName = textItem.getFontName();
                    // Color.parseColor throws IllegalArgumentException when the stored colour
                    // string is not in a format it accepts.
                    textColor = Color.parseColor(textItem.getTextColor());
                    shadowColor = textItem.getShadowColor();
                    shadowProgress = textItem.getShadowProg();
                    textAlpha = textItem.getTEXT_ALPHA();
                    backgroundDrawable = textItem.getBG_DRAWABLE();
                    bgAlpha = textItem.getBG_ALPHA();
                    textRotation = textItem.getRotation();
                }


                flipState++;
            }
        }
        refreshVisibility();
    }

    /**
     * As in the other apply methods, the selected child is the one whose border is visible;
     * unselected children are left unchanged.
     */
    public void applyFontToSelected(String fontName) {
        int childCount = binding.relativeLayout15.getChildCount();
        View childView;
        for (int i = 0; i < childCount; i++) {
            childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView editableText = (EditableTextView) childView;
                if (editableText.getBorderVisibility()) {
                    editableText.setStrokeFont(fontName);
                }
            }
        }
    }

    /**
     * Stores only the file name after the last '/': "/fonts/a.ttf" gives "a.ttf", and a path with
     * no '/' is kept whole because lastIndexOf returns -1.
     */
    void applyStoreFontToSelected(String fontPath) {

        fontName = fontPath.substring(fontPath.lastIndexOf("/") + 1);
        int childCount = binding.relativeLayout15.getChildCount();
        View childView;

        for (int i = 0; i < childCount; i++) {
            childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView editableText = (EditableTextView) childView;
                if (editableText.getBorderVisibility()) {
                    editableText.setTextFontFromStore(fontPath);
                }
            }
        }
    }

    void openBackgroundStore() {
        // Resets the stored background list position so the store opens at the start.
        Prefs.putInt("background_position", 0);
        Intent intent = new Intent(instance, BackgroundCollectionActivity.class);
        intent.putExtra("CHOOSE_TYPE", "graphic-store");
        intent.putExtra("IsFromPosterActivity", true);
        startActivity(intent);
    }

    /**
     * When primaryStyle is null or empty, the first two style arguments are swapped and
     * secondaryStyle is remembered in lastSelection. The store font is applied after the style in
     * both cases.
     */
    void applyStoreTextStyle(String fontPath, String primaryStyle, String secondaryStyle, String thirdStyle, String fourthStyle) {
        int childCount = binding.relativeLayout15.getChildCount();
        View childView;

        for (int i = 0; i < childCount; i++) {
            childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView editableText = (EditableTextView) childView;
                if (editableText.getBorderVisibility()) {
                    if (primaryStyle != null && !primaryStyle.equals("")) {
                        editableText.applyTextStyle(primaryStyle, secondaryStyle, thirdStyle, fourthStyle, false);
                    } else {
                        String previousStyle = lastSelection;
                        if (previousStyle != null) {
                            previousStyle.equals(secondaryStyle);
                        }
                        editableText.applyTextStyle(secondaryStyle, primaryStyle, thirdStyle, fourthStyle, false);
                        lastSelection = secondaryStyle;
                    }
                    editableText.setTextFontFromStore(fontPath);
                }
            }
        }
    }

    void applyTextFontToSelected(String fontName) {
        this.fontName = fontName;
        int childCount = binding.relativeLayout15.getChildCount();
        View childView;

        for (int i = 0; i < childCount; i++) {
            childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView editableText = (EditableTextView) childView;
                if (editableText.getBorderVisibility()) {
                    editableText.setTextFont(fontName);
                }
            }
        }
    }

    /**
     * Besides the view, the hue is written into the sticker's component so it is kept with the
     * item. The alpha is reapplied from seekBar1 at the same time.
     */
    void applyHueToSelected(int hue) {

        int childCount = binding.relativeLayout15.getChildCount();
        View childView;
        for (int i = 0; i < childCount; i++) {
            childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof StickerView2) {
                StickerView2 stickerView = (StickerView2) childView;
                if (stickerView.getBorderVisibility()) {
                    stickerView.setHueProgress(hue);
                    stickerView.setAlphaProg(binding.seekBar1.getProgress());
                    StickerView2 stickerView2 = (StickerView2) binding.relativeLayout15.getChildAt(i);
                    stickerView2.getComponent().setSTC_HUE(hue);
                }
            }
        }
    }

    /**
     * "text_bg_0" forces background alpha 0; any other drawable takes the seekBar4 progress. The
     * background colour is reset to transparent whenever a drawable is chosen.
     */
    void applyBgDrawableToSelected(String bgDrawable) {

        int childCount = binding.relativeLayout15.getChildCount();
        View childView;

        for (int i = 0; i < childCount; i++) {
            childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView editableText = (EditableTextView) childView;
                if (editableText.getBorderVisibility()) {
                    editableText.setBgDrawable(bgDrawable);
                    backgroundColor = Color.TRANSPARENT;
                    backgroundDrawable = editableText.getBgDrawable();
                    if (bgDrawable.equals("text_bg_0")) {
                        editableText.setBgAlpha(0);
                        bgAlpha = 0;
                    } else {
                        editableText.setBgAlpha(binding.seekBar4.getProgress());
                        bgAlpha = binding.seekBar4.getProgress();
                    }
                }
            }
        }
    }

    /**
     * Returns null when MimeTypeMap knows no extension for the type the resolver reports.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Running animations are cleared first so a hidden panel does not keep animating. animType
     * only matters for tab 1; tab 2 and the fallback tab always slide in.
     */
    public void highlightAlignTab(int tabId, int animType) {
        binding.appCompatTextView3.setBackground(null);
        binding.appCompatTextView2.setBackground(null);
        binding.appCompatTextView1.setBackground(null);
        binding.appCompatTextView3.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.appCompatTextView2.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.appCompatTextView1.setTextColor(getResources().getColor(MiscResIds.tabTextNormal));
        binding.linearLayout36.setVisibility(View.GONE);
        binding.linearLayout35.setVisibility(View.GONE);
        binding.linearLayout34.setVisibility(View.GONE);
        binding.linearLayout36.clearAnimation();
        binding.linearLayout35.clearAnimation();
        binding.linearLayout34.clearAnimation();

        if (tabId == 1) {
            binding.appCompatTextView3.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView3.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            if (animType == 0) {
                binding.linearLayout36.startAnimation(slideInAnimation);
            }
            binding.linearLayout36.setVisibility(View.VISIBLE);
        } else if (tabId == 2) {
            binding.appCompatTextView2.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView2.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            binding.linearLayout35.startAnimation(slideInAnimation);
            binding.linearLayout35.setVisibility(View.VISIBLE);
        } else {
            binding.appCompatTextView1.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView1.setTextColor(getResources().getColor(MiscResIds.tabTextSelected));
            binding.linearLayout34.startAnimation(slideInAnimation);
            binding.linearLayout34.setVisibility(View.VISIBLE);
        }
    }

    public void openStickerPicker(boolean sticker) {
        highlightColorTab(1);
        openGalleryPicker(907);
    }

    /**
     * Starts the picker itself and always returns null, so callers get no Intent to use.
     */
    public Intent openImagePicker() {
        highlightColorTab(0);
        Intent intent = new Intent(instance, ImagePickerActivity.class);
        startActivity(intent.putExtra("IsFromCutOutActivity", true));
        return null;
    }



    /**
     * The panels are hidden and the canvas relaid out only when relativeLayout12 is visible. The
     * tab highlight is always cleared, since 0 matches no tab.
     */
    @Override
    public void onDelete() {
        if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
            binding.relativeLayout12.startAnimation(fadeOutAnimation);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            resetCanvasLayout();
        }
        highlightColorTab(0);
        binding.appCompatImageView25.setVisibility(View.GONE);
    }

    /**
     * Disables the whole root layout while the dialog is up. The dialog is not cancelable, so it
     * closes only through its two buttons; navigateBackToPoster re-enables the root.
     */
    public void showTextEditDialog(final TextComponentItem textItem, final EditableTextView textView) {

        rootContainer = findViewById(ResourceIds.rootLayout);
        setEnabledRecursive(rootContainer, false);
        final Dialog dialog = new Dialog(this, StyleIds.dialogTheme);
        final TextEditBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), ViewIds.textEditDialog, null, false);
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);


        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialogBinding.editText.setTextCursorDrawable(DrawableResIds.cursorDrawable);
        } else {
            // Before API 29 the cursor drawable can only be set through reflection.
            try {
                Field numSystemIets = TextView.class.getDeclaredField("mCursorDrawableRes");
                numSystemIets.setAccessible(true);
                numSystemIets.set(dialogBinding.editText, DrawableResIds.cursorDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialogBinding.editText.setText(textItem.getText());
        UiUtils.attachTouchAnimation(this, dialogBinding.labelText);
        UiUtils.attachTouchAnimation(this, dialogBinding.hintText);
        dialogBinding.hintText.setOnClickListener(hintBtnView -> onTextDialogConfirmed(dialogBinding, dialog, hintBtnView));
        dialogBinding.labelText.setOnClickListener(hintBtnView -> confirmTextInput(dialogBinding, textItem, textView, dialog, hintBtnView));
        try {
            // A dialog shown on a finishing activity has no valid window token, so showing is
            // skipped then.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
