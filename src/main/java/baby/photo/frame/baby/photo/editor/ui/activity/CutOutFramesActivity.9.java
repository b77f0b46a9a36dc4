package baby.photo.frame.baby.photo.editor.ui.activity;

import callbacks.ActionCallback;
import callbacks.LoadingCallback;
import callbacks.MainThreadTask;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;

import app.adapter.FontAdapter;
import app.adapter.ShapeImageAdapter;
import app.ui.binding.PlayerScreenBinding;
import app.frame.fragment.CutOutFramesFragment;
import app.helper.UiUtils;
import pager.EditorPagerAdapter;
import app.sticker.EditableTextView;
import sticker.StickerView2;

import java.io.File;
import java.util.List;

import models.ModelListener;

import network.NetworkReceiver;

import observers.ObserverCallback;

import poster.store.activities.fonts.FontCollectionActivity;
import poster.store.activities.stickers.StickerCollectionActivity;
import poster.store.activities.evmeDor.ThemeFontCollectionActivity;

import app.resources.DrawableResIds;
import app.resources.PermissionUtils;
import app.resources.ResourceIds;
import resources.StoreConstants;
import app.resources.StringIds;

import store.StoreManager;

/**
 * Editor screen for cut-out frames. It is the single click listener for its toolbar and panels,
 * and also receives sticker, text, seek bar, loading and store callbacks.
 */
public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, MainThreadTask, LoadingCallback, ActionCallback, ModelListener, EditableTextView.TextActionListener, ObserverCallback {
    /**
     * These fields are static, so a single value is shared class-wide and outlives any one
     * activity. Whatever sets them last wins.
     */
    public static AppCompatImageView maskPreview;
    public static AppCompatImageView borderPreview;
    public static boolean inEditMode;
    public static boolean imageSaved;
    public static Bitmap cutOutBitmap;
    public static Bitmap backgroundBitmap;
    public static int ratioWidth;
    public static RelativeLayout bottomLayout;
    public static CutOutFramesActivity instance;
    CutOutFramesFragment frameAdapter;
    int selectedPosition;
    Animation showAnimation, hideAnimation, zoomAnimation;
    View touchedView;
    Uri imageUri;
    List itemList;
    private PlayerScreenBinding binding;
    GestureDetector gestureDetector;
    File[] frameFiles;
    Dialog progressDialog;
    EditorPagerAdapter pagerAdapter;
    FontAdapter fontAdapter;
    ShapeImageAdapter shapeAdapter;
    private ViewGroup rootContainer;
    private String currentText = "";
    View activeView;
    float textRotation;
    int shadowColor, textColor;
    int alphaValue, colorIndex, cropY, offsetX;
    int shadowProgress, rotationAngle, textAlpha, animationDuration, maskProgress, glowRadius;
    int aspectWidth, aspectHeight;
    String fontFamilyKey, backgroundDrawable, fontName, backgroundKey, lastSelection, currentDrawableId;
    boolean hasTextInput, isLayoutReady, isBackgroundToggled, isColorSelected, isAlignToggled, isCropping, isDirty, isEditingText, isSaved;
    private boolean isPanelVisible, isFirstSetup;
    /**
     * These launchers are final, so each must be assigned exactly once while the activity is being
     * constructed. AndroidX requires result launchers to be registered before the activity reaches
     * STARTED.
     */
    private final ActivityResultLauncher<Intent> fontLauncher;
    private final ActivityResultLauncher<Intent> themeLauncher;
    private final ActivityResultLauncher<Intent> stickerLauncher;
    private final ActivityResultLauncher<Intent> imageLauncher;

    /**
     * Ids are tested in order and the first match wins. Clicks from views with no listed id do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        // The bitmap references are dropped before the permission check, so a tap without media
        // access still clears them.
        if (v.getId() == ResourceIds.addImageButton) {
            // Taps are ignored while progressBar1 is visible.
            if (binding.progressBar1.getVisibility() == View.GONE) {
                if (cutOutBitmap != null) {
                    cutOutBitmap = null;
                }
                if (backgroundBitmap != null) {
                    backgroundBitmap = null;
                }
                // On API 33 and up only READ_MEDIA_IMAGES is checked. On 23 to 32 both
                // external-storage permissions are needed. Below 23 the condition is false, so the
                // action always proceeds. A result of 0 means the permission is granted.
                int sdkInt = Build.VERSION.SDK_INT;
                // Nothing happens until media access has been granted
                if (sdkInt >= 33
                        ? ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0
                        : sdkInt >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                        || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                    return;
                }
                isSaved = false;
                clearBorders();
                hideActiveSelection();
                binding.linearLayout23.setVisibility(View.GONE);
                binding.linearLayout16.setVisibility(View.GONE);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                binding.relativeLayout8.setVisibility(View.GONE);
                // The aspect values are zeroed before resetCanvasLayout runs.
                aspectWidth = 0;
                aspectHeight = 0;
                resetCanvasLayout();
                openStickerPicker(true);
            }
        } else if (v.getId() == ResourceIds.backButton) {
            onBackPressed();
        } else if (v.getId() == ResourceIds.addPhotoButton) {
            if (binding.progressBar1.getVisibility() == View.GONE) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Nothing happens until media access has been granted
                if (sdkInt >= 33
                        ? ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0
                        : sdkInt >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                        || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                    return;
                }
                openGalleryPicker();
            }
        } else if (v.getId() == ResourceIds.frameButton) {
            // Unlike the other add buttons, this branch does not check progressBar1, so it also
            // runs while loading.
            int sdkInt = Build.VERSION.SDK_INT;
            // Nothing happens until media access has been granted
            if (sdkInt >= 33
                    ? ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0
                    : sdkInt >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                    || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                return;
            }
            openFramePicker();
        } else if (v.getId() == ResourceIds.storeButton) {
            // The store callback is cleared before the click and permission gate, so it is cleared
            // even when the store does not open.
            StoreManager.getInstance().setCallback(null);
            if (UiUtils.isClickAllowed() && PermissionUtils.hasPermissions(this)) {
                openStore();
            }
        } else if (v.getId() == ResourceIds.effectsTabButton) {
            clearBorders();
            hideActiveSelection();
            updateTabSelection(0b0110);
            // The zoom plays only when this panel was hidden and the other two were also hidden.
            // Switching between panels therefore does not replay it. The other panels are checked
            // here, before they are hidden below, so the check sees their previous state.
            if (binding.relativeLayout8.getVisibility() == View.GONE) {
                binding.relativeLayout8.setVisibility(View.VISIBLE);
                if (binding.linearLayout23.getVisibility() == View.GONE && binding.linearLayout16.getVisibility() == View.GONE) {
                    binding.relativeLayout8.startAnimation(zoomAnimation);
                }
                setupEffectsPanel();
            }
            binding.linearLayout23.setVisibility(View.GONE);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            binding.linearLayout16.setVisibility(View.GONE);
        } else if (v.getId() == ResourceIds.adjustTabButton) {
            if (binding.progressBar1.getVisibility() == View.GONE) {
                clearBorders();
                hideActiveSelection();
                updateTabSelection(0b0100);
                // Same rule as the effects panel: zoom only when no sibling panel was already
                // showing.
                if (binding.linearLayout23.getVisibility() == View.GONE) {
                    binding.linearLayout23.setVisibility(View.VISIBLE);
                    if (binding.linearLayout16.getVisibility() == View.GONE && binding.relativeLayout8.getVisibility() == View.GONE) {
                        binding.linearLayout23.startAnimation(zoomAnimation);
                    }
                    setupAdjustPanel();
                }
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                binding.linearLayout16.setVisibility(View.GONE);
                binding.relativeLayout8.setVisibility(View.GONE);
            }
        } else if (v.getId() == ResourceIds.addStickerButton) {
            if (binding.progressBar1.getVisibility() == View.GONE) {
                isSaved = false;
                clearBorders();
                hideActiveSelection();
                binding.linearLayout23.setVisibility(View.GONE);
                binding.linearLayout16.setVisibility(View.GONE);
                binding.relativeLayout8.setVisibility(View.GONE);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                resetCanvasLayout();
                updateTabSelection(0b0010);
                Intent stickerPicker = new Intent(instance, StickerCollectionActivity.class);
                stickerPicker.putExtra("CHOOSE_TYPE", "sticker-store");
                stickerLauncher.launch(stickerPicker);
            }
        } else if (v.getId() == ResourceIds.shadowShiftButton) {
            shiftAllShadows();
        } else if (v.getId() == ResourceIds.showBordersButton) {
            showAllBorders();
        } else if (v.getId() == ResourceIds.firstTextTab) {
            isPanelVisible = true;
            binding.linearLayout46.setVisibility(View.VISIBLE);
            binding.linearLayout46.startAnimation(showAnimation);
            binding.linearLayout51.setVisibility(View.GONE);
// Switch the text panel to the first tab.
            switchPanelTab(1);
        } else if (v.getId() == ResourceIds.secondTextTab) {
            isPanelVisible = true;
            binding.linearLayout46.setVisibility(View.GONE);
            binding.linearLayout51.setVisibility(View.VISIBLE);
            binding.linearLayout51.startAnimation(showAnimation);
// Switch the text panel to the second tab.
            switchPanelTab(2);
        } else if (v.getId() == ResourceIds.duplicateStickerButton) {
            // The child count is read once, so a copy appended during the loop is never visited by
            // this loop and never copied again.
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof StickerView2) {
                    StickerView2 stickerView = (StickerView2) child;
                    if (stickerView.getBorderVisibility()) {
                        StickerView2 stickerView2 = new StickerView2(this);
                        // The copy is added first, then clearBorders runs, and only then is the
                        // copy's border turned on. This order leaves the new copy as the bordered
                        // item.
                        binding.relativeLayout15.addView(stickerView2);
                        clearBorders();
                        stickerView2.setComponent(stickerView.getComponent());
                        stickerView2.setId(View.generateViewId());
                        stickerView2.setStickerListener(this);
                        stickerView2.setBorderVisibility(true);
                    }
                }
            }
        } else if (v.getId() == ResourceIds.textOptionsButton) {
            // touchedView is copied as it stands, so activeView becomes null if nothing has been
            // touched yet.
            activeView = touchedView;
            binding.relativeLayout12.requestLayout();
            binding.relativeLayout12.postInvalidate();
            // The text panel toggles on the visibility of relativeLayout10.
            if (binding.relativeLayout10.getVisibility() == View.VISIBLE) {
                hideTextPanel();
            } else {
                showTextPanel(1);
            }
        } else if (v.getId() == ResourceIds.nudgeRightButton) {
            nudgeRight();
        } else if (v.getId() == ResourceIds.rotateButton) {
            rotateSelection();
        } else if (v.getId() == ResourceIds.nudgeLeftButton) {
            nudgeLeft();
        } else if (v.getId() == ResourceIds.nudgeUpButton) {
            nudgeUp();
        } else if (v.getId() == ResourceIds.nudgeDownButton) {
            nudgeDown();
        } else if (v.getId() == ResourceIds.optionPanelButton) {
            toggleOptionPanel();
        } else if (v.getId() == ResourceIds.cropToggleButton) {
            // Each toggle flips its flag and icon before calling its refresh method, so the
            // refresh sees the new state.
            if (isCropping) {
                isCropping = false;
                binding.cropToggleIcon.setImageResource(DrawableResIds.cropToggleOff);
            } else {
                isCropping = true;
                binding.cropToggleIcon.setImageResource(DrawableResIds.cropToggleOn);
            }
            refreshCropToggle();
        } else if (v.getId() == ResourceIds.alignToggleButton) {
            if (isAlignToggled) {
                isAlignToggled = false;
                binding.alignToggleIcon.setImageResource(DrawableResIds.alignToggleOff);
            } else {
                isAlignToggled = true;
                binding.alignToggleIcon.setImageResource(DrawableResIds.alignToggleOn);
            }
            refreshAlignToggle();
        } else if (v.getId() == ResourceIds.colorToggleButton) {
            if (isColorSelected) {
                isColorSelected = false;
                binding.colorToggleIcon.setImageResource(DrawableResIds.colorToggleOff);
            } else {
                isColorSelected = true;
                binding.colorToggleIcon.setImageResource(DrawableResIds.colorToggleOn);
            }
            refreshColorToggle();
        } else if (v.getId() == ResourceIds.backgroundToggleButton) {
            if (isBackgroundToggled) {
                binding.backgroundToggleIcon.setImageResource(DrawableResIds.backgroundToggleOff);
                isBackgroundToggled = false;
            } else {
                binding.backgroundToggleIcon.setImageResource(DrawableResIds.backgroundToggleOn);
                isBackgroundToggled = true;
            }
            refreshBackgroundToggle();
        } else if (v.getId() == ResourceIds.themeTabButton) {
            binding.themeTabIcon.setImageResource(DrawableResIds.themeTabSelected);
            binding.styleTabIcon.setImageResource(DrawableResIds.styleTabNormal);
            binding.fontTabIcon.setImageResource(DrawableResIds.fontTabNormal);
            highlightTabGroup();
        } else if (v.getId() == ResourceIds.fontTabButton) {
            binding.fontTabIcon.setImageResource(DrawableResIds.fontTabSelected);
            binding.styleTabIcon.setImageResource(DrawableResIds.styleTabNormal);
            binding.themeTabIcon.setImageResource(DrawableResIds.themeTabNormal);
            refreshFontTabs();
        } else if (v.getId() == ResourceIds.styleTabButton) {
            binding.styleTabIcon.setImageResource(DrawableResIds.styleTabSelected);
            binding.fontTabIcon.setImageResource(DrawableResIds.fontTabNormal);
            binding.themeTabIcon.setImageResource(DrawableResIds.themeTabNormal);
            showStyleTab();
        } else if (v.getId() == ResourceIds.curveOptionButton) {
            isPanelVisible = true;
            showPanel(0b1010);
            disableEditButtons();
        } else if (v.getId() == ResourceIds.opacityOptionButton) {
            showPanel(0b1000);
            isPanelVisible = true;
            disableEditButtons();
        } else if (v.getId() == ResourceIds.glowOptionButton) {
            showPanel(0b0111);
            disableEditButtons();
        } else if (v.getId() == ResourceIds.spacingOptionButton) {
            isPanelVisible = true;
            showPanel(0b1001);
            disableEditButtons();
        } else if (v.getId() == ResourceIds.strokeOptionButton) {
            showPanel(0b0110);
            disableEditButtons();
            binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
            binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
            binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
            // All three stroke icons are reset to normal first, so the icon left selected is the
            // one that matches the bordered text. If no text is bordered, none is selected.
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof EditableTextView) {
                    EditableTextView textView = (EditableTextView) child;
                    if (textView.getBorderVisibility()) {
                        String fontStroke = textView.getStrokeFont();
                        if (fontStroke != null) {
                            // A switch on a null String throws NullPointerException, which is why
                            // the null check above is needed. These case labels must match the
                            // keys passed to applyFontToSelected by the three stroke buttons. Any
                            // other value leaves all three icons in their normal state.
                            switch (fontStroke) {
                                case "DashStroke": {
                                    binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
                                    binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeSelected));
                                    binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
                                    break;
                                }
                                case "DotStroke": {
                                    binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
                                    binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
                                    binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeSelected));
                                    break;
                                }
                                case "LineStroke": {
                                    binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeSelected));
                                    binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
                                    binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else if (v.getId() == ResourceIds.shadowOptionButton) {
            showPanel(0b0101);
        } else if (v.getId() == ResourceIds.textureOptionButton) {
            showPanel(0b0100);
        } else if (v.getId() == ResourceIds.gradientOptionButton) {
            showPanel(0b0011);
        } else if (v.getId() == ResourceIds.fontOptionButton) {
            showPanel(0b0001);
        } else if (v.getId() == ResourceIds.colorOptionButton) {
            showPanel(0b0010);
        } else if (v.getId() == ResourceIds.closeColorPanelButton) {
            // onPanelHidden runs even when the panel was already hidden.
            if (binding.linearLayout5.getVisibility() == View.VISIBLE) {
                binding.linearLayout5.setVisibility(View.GONE);
                binding.linearLayout5.startAnimation(hideAnimation);
            }
            onPanelHidden();
        } else if (v.getId() == ResourceIds.editTextButton) {
            // Every bordered text gets an edit dialog, and borders are cleared before the current
            // text's border is turned back on.
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof EditableTextView) {
                    EditableTextView textView = (EditableTextView) child;
                    if (textView.getBorderVisibility()) {
                        isEditingText = true;
                        TextComponentItem tcItem = textView.getTextInfoThumbnail();
                        clearBorders();
                        textView.setBorderVisibility(true);
                        binding.linearLayout23.setVisibility(View.GONE);
                        binding.relativeLayout12.setVisibility(View.GONE);
                        binding.relativeLayout8.setVisibility(View.GONE);
                        showTextEditDialog(tcItem, textView);
                        resetCanvasLayout();
                    }
                }
            }
        } else if (v.getId() == ResourceIds.flipStickerButton) {
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof StickerView2) {
                    StickerView2 stickerView = (StickerView2) child;
                    if (stickerView.getBorderVisibility()) {
                        // A rotation of exactly -180 becomes 0, and any other value becomes -180,
                        // so a second tap restores the original.
                        View content = stickerView.contentView;
                        // Mirror the sticker horizontally
                        content.setRotationY(content.getRotationY() == -180.0f ? 0.0f : -180.0f);
                        // The sticker is redrawn and re-measured so the mirrored content shows at
                        // once.
                        stickerView.contentView.invalidate();
                        stickerView.requestLayout();
                    }
                }
            }
        } else if (v.getId() == ResourceIds.fontStoreButton) {
            // The font store is opened whether or not the text panel was showing; the panel is
            // only hidden first.
            if (binding.relativeLayout5.getVisibility() == View.VISIBLE) {
                hideTextPanel();
            }
            Intent intent = new Intent(instance, FontCollectionActivity.class);
            intent.putExtra("CHOOSE_TYPE", StoreConstants.FONT_CHOOSE_TYPE);
            fontLauncher.launch(intent);
        } else if (v.getId() == ResourceIds.themeStoreButton) {
            if (binding.recyclerView8.getVisibility() == View.VISIBLE) {
                hideTextPanel();
            }
            Intent intent = new Intent(instance, ThemeFontCollectionActivity.class);
            intent.putExtra("CHOOSE_TYPE", "Theme");
            themeLauncher.launch(intent);
        } else if (v.getId() == ResourceIds.lineStrokeButton) {
            // Highlight this stroke icon, then sync the progress and apply the matching key to the
            // selected text. The key string must stay identical to the case labels in the stroke
            // switch above.
            binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeSelected));
            binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
            binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
// Reflect the selected stroke style on active text.
            syncStrokeProgress();
            applyFontToSelected("LineStroke");
        } else if (v.getId() == ResourceIds.dotStrokeButton) {
            binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
            binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
            binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeSelected));
// Reflect the selected stroke style on active text.
            syncStrokeProgress();
            applyFontToSelected("DotStroke");
        } else if (v.getId() == ResourceIds.dashStrokeButton) {
            binding.lineStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
            binding.dashStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeSelected));
            binding.dotStrokeIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
// Reflect the selected stroke style on active text.
            syncStrokeProgress();
            applyFontToSelected("DashStroke");
        } else if (v.getId() == ResourceIds.thirdAlignOption) {
            applyTextAlign(0b0011, 0);
        } else if (v.getId() == ResourceIds.firstAlignOption) {
            applyTextAlign(0b0001, 0);
        } else if (v.getId() == ResourceIds.secondAlignOption) {
            applyTextAlign(0b0010, 0);
        } else if (v.getId() == ResourceIds.secondShadowTab) {
            selectShadowTab(2);
        } else if (v.getId() == ResourceIds.thirdShadowTab) {
            selectShadowTab(3);
        } else if (v.getId() == ResourceIds.firstShadowTab) {
            selectShadowTab(1);
        } else if (v.getId() == ResourceIds.secondStyleOption) {
            selectStyleOption(2);
        } else if (v.getId() == ResourceIds.firstStyleOption) {
            selectStyleOption(1);
        } else if (v.getId() == ResourceIds.firstTab) {
            selectTab(1);
        } else if (v.getId() == ResourceIds.secondTab) {
            selectTab(2);
        } else if (v.getId() == ResourceIds.thirdTab) {
            selectTab(3);
        } else if (v.getId() == ResourceIds.fourthTab) {
            selectTab(4);
        } else if (v.getId() == ResourceIds.firstEffectTab) {
            selectEffectTab(1);
        } else if (v.getId() == ResourceIds.secondEffectTab) {
            selectEffectTab(2);
        } else if (v.getId() == ResourceIds.closeOptionsPanelButton) {
            if (binding.bottomOptionsPanel.getVisibility() == View.VISIBLE) {
                binding.bottomOptionsPanel.startAnimation(hideAnimation);
                binding.bottomOptionsPanel.setVisibility(View.GONE);
            }
            onPanelHidden();
        } else if (v.getId() == ResourceIds.closeFramePanelButton) {
            if (binding.linearLayout6.getVisibility() == View.VISIBLE) {
                binding.linearLayout6.startAnimation(hideAnimation);
                binding.linearLayout6.setVisibility(View.GONE);
            }
            onPanelHidden();
        } else if (v.getId() == ResourceIds.closeGlowPanelButton) {
            if (binding.linearLayout12.getVisibility() == View.VISIBLE) {
                binding.linearLayout12.startAnimation(hideAnimation);
                binding.linearLayout12.setVisibility(View.GONE);
            }
            onPanelHidden();
        } else if (v.getId() == ResourceIds.closeShadowPanelButton) {
            if (binding.linearLayout8.getVisibility() == View.VISIBLE) {
                binding.linearLayout8.startAnimation(hideAnimation);
                binding.linearLayout8.setVisibility(View.GONE);
            }
            onPanelHidden();
        } else if (v.getId() == ResourceIds.secondTopTab) {
            selectTopTab(2);
        } else if (v.getId() == ResourceIds.firstTopTab) {
            selectTopTab(1);
        } else if (v.getId() == ResourceIds.thirdTopTab) {
            selectTopTab(3);
        } else if (v.getId() == ResourceIds.gradientColorButton) {
            selectColorMode(2);
        } else if (v.getId() == ResourceIds.solidColorButton) {
            selectColorMode(1);
        } else if (v.getId() == ResourceIds.layerDownButton) {
            moveLayerDown();
        } else if (v.getId() == ResourceIds.layerUpButton) {
            moveLayerUp();
        } else if (v.getId() == ResourceIds.duplicateTextButton) {
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof EditableTextView) {
                    EditableTextView sourceText = (EditableTextView) child;
                    if (sourceText.getBorderVisibility()) {
                        // As with stickers, the copy is added, borders are cleared, and the copy
                        // is then bordered. The count read before the loop keeps copies from being
                        // visited.
                        EditableTextView clonedText = new EditableTextView(this);
                        binding.relativeLayout15.addView(clonedText);
                        clearBorders();
                        // The copy receives the object returned by the source's getter, so the two
                        // views start from the same text info.
                        clonedText.setTextInfoThumbnail(sourceText.getTextInfoThumbnail());
                        clonedText.setId(View.generateViewId());
                        clonedText.setListener(this);
                        clonedText.setBorderVisibility(true);
                    }
                }
            }
        } else if (v.getId() == ResourceIds.addTextButton) {
            if (binding.progressBar1.getVisibility() == View.GONE) {
                clearBorders();
                hideActiveSelection();
                binding.linearLayout23.setVisibility(View.GONE);
                binding.linearLayout16.setVisibility(View.GONE);
                binding.relativeLayout8.setVisibility(View.GONE);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                resetCanvasLayout();
                updateTabSelection(0b0101);
                isEditingText = false;
                // The new text box is 140 dp square and centred on the canvas. For example, on a
                // 1080x1920 px canvas at density 3, 70 dp is 210 px, so the box sits at (330, 750)
                // and is 420 px wide. Integer division drops the half pixel on odd sizes. If the
                // canvas has not been laid out yet, both sizes are 0 and the box starts at
                // negative coordinates.
                int widthX = binding.canvasLayout.getWidth();
                int heightY = binding.canvasLayout.getHeight();
                TextComponentItem tcItem = new TextComponentItem();
                tcItem.setPosX((widthX / 2) - UiUtils.dpToPx(this, 70));
                tcItem.setPosY((heightY / 2) - UiUtils.dpToPx(this, 70));
                tcItem.setWidth(UiUtils.dpToPx(this, 140));
                tcItem.setHeight(UiUtils.dpToPx(this, 140));
                tcItem.setText("");
                tcItem.setFontName(fontName);
                // The colour is stored as the decimal text of the packed int, so opaque white
                // 0xFFFFFFFF is stored as "-1", not as a hex string.
                tcItem.setTextColor(String.valueOf(textColor));
                tcItem.setTEXT_ALPHA(textAlpha);
                tcItem.setShadowColor(shadowColor);
                tcItem.setShadowProg(shadowProgress);
                tcItem.setBG_DRAWABLE(backgroundDrawable);
                // The cast truncates toward zero, so a rotation of 12.9 is stored as 12 and -12.9
                // as -12.
                tcItem.setRotation((int) textRotation);
                tcItem.setLock(0);
                // Passing null as the view starts a new text instead of editing an existing one.
                showTextEditDialog(tcItem, null);
            }
        } else if (v.getId() == ResourceIds.sliderCloseButton) {
            isPanelVisible = true;
            if (binding.linearLayout17.getVisibility() == View.VISIBLE) {
                binding.linearLayout17.setVisibility(View.GONE);
                binding.linearLayout17.startAnimation(hideAnimation);
                binding.linearLayout40.setVisibility(View.VISIBLE);
                switchSliderTab(0b0001);
            }
        } else if (v.getId() == ResourceIds.sliderDismissButton) {
            binding.linearLayout17.setVisibility(View.GONE);
            switchSliderTab(0b0001);
        } else if (v.getId() == ResourceIds.sliderTabButton) {
            isPanelVisible = true;
            if (binding.linearLayout17.getVisibility() == View.GONE) {
                binding.linearLayout17.setVisibility(View.VISIBLE);
                binding.linearLayout17.startAnimation(zoomAnimation);
            }
// Switch the slider panel to the second tab.
            switchSliderTab(0b0010);
            // This runs after the zoom animation has had animationDuration ms to play. The Handler
            // uses the calling thread's looper, which is the main thread for a click. The pending
            // callback keeps this activity referenced until it runs.
            new Handler().postDelayed(this::showBorderPanel, animationDuration);
        } else if (v.getId() == ResourceIds.closePanelsButton) {
            binding.linearLayout23.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.appCompatImageView25.setVisibility(View.GONE);
            binding.linearLayout16.setVisibility(View.GONE);
            binding.relativeLayout8.setVisibility(View.GONE);
            resetCanvasLayout();
        } else if (v.getId() == ResourceIds.exportButton) {
            // When offline, a spinner dialog is shown instead of the storage check, so nothing is
            // exported.
            if (UiUtils.isClickAllowed()) {
                if (NetworkReceiver.isConnected()) {
                    checkStoragePermission();
                } else {
                    UiUtils.showSpinnerDialog(this);
                }
            }
        } else if (v.getId() == ResourceIds.closeOverlayButton) {
            binding.linearLayout23.setVisibility(View.GONE);
            binding.appCompatImageView25.setVisibility(View.GONE);
            binding.linearLayout16.setVisibility(View.GONE);
            binding.relativeLayout8.setVisibility(View.GONE);
            resetCanvasLayout();
            hideOverlays();
        } else if (v.getId() == ResourceIds.layersButton) {
            // With no children in bottomLayout, only the toast is shown and the method returns
            // before any panel or border changes.
            boolean hasViews = bottomLayout.getChildCount() != 0;
            if (!hasViews) {
                Toast toast = Toast.makeText(instance, getResources().getString(StringIds.noLayersMessage), Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            showSecondHint();
            clearBorders();
            if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
                binding.relativeLayout12.startAnimation(hideAnimation);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                resetCanvasLayout();
            }
            // The layers panel slides in from its current position. When it is already showing, it
            // slides off by its right edge instead.
            if (binding.frameLayout1.getVisibility() == View.GONE) {
                binding.appCompatImageView10.setVisibility(View.VISIBLE);
                // The adapter is refreshed before the panel is made visible, so it shows current
                // layers.
                frameAdapter.refresh();
                binding.frameLayout1.setVisibility(View.VISIBLE);
                binding.frameLayout1.animate().translationX(binding.frameLayout1.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            } else {
                binding.frameLayout1.setVisibility(View.VISIBLE);
                binding.frameLayout1.animate().translationX(-binding.frameLayout1.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                // This 200 ms delay equals the slide-out duration above, so the tool panel is
                // hidden only after the slide ends. Change both values together.
                new Handler().postDelayed(this::hideToolPanel, 200);
            }
        }
    }
}
