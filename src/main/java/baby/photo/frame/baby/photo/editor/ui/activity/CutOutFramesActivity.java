package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.DrawableResIds;

import callbacks.ItemCallback;
import callbacks.PanelCallback;
import callbacks.ToolCallback;

import ads.AdFacade;
import ads.AdPlacements;

import app.adapter.ColorAdapter;
import app.adapter.DrawableAdapter;
import app.adapter.FontAdapter;
import adapter.HueAdapter;
import app.adapter.ImageChoiceAdapter;
import app.adapter.ShapeImageAdapter;

import frames.FrameListAdapter;

import pager.FramePagerAdapter;

import app.sticker.EditableTextView;
import sticker.StickerView2;

import app.ui.binding.PlayerScreenBinding;

import filters.ImageFilter;

import logging.LogUtil;

import models.ModelCallback;

import observers.ChangeListener;

import prefs.SessionManager;

import util.ColorUtil;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import poster.BabyCropActivityTwo;

public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, ToolCallback, PanelCallback, ItemCallback, ModelCallback, EditableTextView.TextActionListener, ChangeListener {
    public static AppCompatImageView maskPreview;
    public static AppCompatImageView borderPreview;
    public static boolean imageSaved;
    public static boolean inEditMode;
    public static Bitmap drawableBitmap;
    public static Bitmap originalBorderBitmap;
    public static int ratioWidth;
    public static int ratioHeight;
    public static ImageView photoView;
    public static Bitmap cutOutBitmap;
    public static FrameLayout frameContainer;
    public static RelativeLayout topLayout;
    public static RelativeLayout bottomLayout;
    public static CutOutFramesActivity instance;
    public static Bitmap backgroundBitmap;
    FramePagerAdapter framePagerAdapter;
    int aspectHeight;
    private ExecutorService executor;
    ColorAdapter mainAdapter;
    int flipState;
    private Handler handler;
    ColorAdapter accentAdapter;
    int frameCount;
    ColorAdapter shadowAdapter;
    int currentDrawId;
    ColorAdapter frameHelper;
    int pendingPosition;
    Animation slideInAnimation;
    Animation fadeOutAnimation;
    Animation slideOutAnimation;
    View overlayView;
    View anchorView;
    View firstTemplateView;
    View thirdTemplateView;
    String backgroundSource;
    float defaultHeight;
    String backgroundTag;
    float baseSize;
    String backgroundDrawable;
    float zoomScale;
    String templateJson;
    float scaleValue;
    String aspectRatio;
    String backgroundKey;
    boolean isFirstLaunch;
    Uri imageUri;
    HashMap itemsByOrder;
    List bindingList;
    private PlayerScreenBinding binding;
    GestureDetector gestureDetector;
    File[] frameFiles;
    Dialog progressDialog;
    FrameListAdapter frameListAdapter;
    public Bitmap backgroundBitmap2;
    FontAdapter fontAdapter;
    private Bitmap previewBitmap;
    DrawableAdapter drawableAdapter;
    ImageChoiceAdapter imageChoiceAdapter;
    int selectedHeight;
    ShapeImageAdapter shapeImageAdapter;
    int selectedWidth;
    private ViewGroup rootContainer;
    HueAdapter colorAdapter;
    int aspectWidth;
    private String currentText = "";
    private final String activityTag;
    private final int requestCode;
    View activeView;
    float selectedTextSize;
    int screenWidth;
    int screenHeight;
    int canvasWidth;
    int canvasHeight;
    int stickerCount;
    int textCount;
    String[] colorPalette;
    int selectedTab;
    int brushSize;
    int textColor;
    int blurLevel;
    int shadowColor;
    int cropY;
    int outlineColor;
    int fillColor;
    int alphaValue;
    int colorIndex;
    int outlineWidth;
    int shadowProgress;
    int glowRadius;
    int bgAlpha;
    int backgroundProgress;
    int selectedOpacity;
    int offsetX;
    int cropX;
    int cropLeft;
    int cropTop;
    int textAlpha;
    int selectedFontSize;
    int rotationAngle;
    int scaleStep;
    String colorKey;
    String lastSelection;
    String fontPath;
    String themePath;
    String themeThumbPath;
    String borderThumbPath;
    String shadowThumbPath;
    String stickerPath;
    boolean hasTextInput;
    boolean hasViewsLoaded;
    boolean heightValid;
    boolean hasPendingResult;
    boolean isBackgroundToggled;
    boolean isColorSelected;
    boolean isAlignToggled;
    boolean isCropping;
    boolean isCropping2;
    boolean isEditingText;
    boolean isDirty;
    boolean isDirty2;
    boolean placed;
    boolean hasChanges;
    BitmapFactory.Options decodeOptions;
    BroadcastReceiver receiver;
    List components;
    ArrayList imageItems;
    ArrayList galleryPaths;
    ArrayList fontNames;
    private int rootHeight;
    private boolean isLayoutReady;
    private boolean isProcessing;
    private final ActivityResultLauncher galleryLauncher;
    private final ActivityResultLauncher stickerLauncher;
    private final ActivityResultLauncher backgroundLauncher;
    private final ActivityResultLauncher themeLauncher;

    /**
     * Static bridge that forwards the image picker result to the activity's private handler.
     */
    public static void imageResultHandler(CutOutFramesActivity activity, ActivityResult result) {
        activity.onImageResult(result);
    }

    private void setupEditorPanels() {
        // Category names are added only when the session has a list. A null list leaves the panels
        // unchanged.
        if (SessionManager.getInstance().getCategoryNames() != null) {
            addCategoryNames(SessionManager.getInstance().getCategoryNames());
        }
    }

    private void setBlurLevel(int i, int i2) {
        // The same position is never reapplied. When the adapter is null, the color is not applied
        // either.
        if (this.shadowAdapter != null && this.blurLevel != i) {
            this.blurLevel = i;
            this.shadowAdapter.setSelectedPosition(i);
            applyBackgroundColor(i2);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        // X and Y are scaled independently, so the aspect ratio is not kept. For example, 200 x
        // 100 into 100 x 100 scales by 0.5 and 1.0. The wanted width and height must be positive
        // for createBitmap to succeed.
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight(), 0, 0);
        canvas.setMatrix(m);
        // The filter flag asks for bilinear sampling, which smooths the resized pixels.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    private void initBackground() {
        photoView = this.binding.imageView2;
        frameContainer = this.binding.frameLayout1;
        maskPreview = this.binding.appCompatImageView10;
        RelativeLayout relativeLayout15 = this.binding.relativeLayout15;
        // Both static layout fields refer to the same relativeLayout15.
        topLayout = relativeLayout15;
        bottomLayout = relativeLayout15;
        this.gestureDetector = new GestureDetector(this, new TapGestureListener());
        this.binding.imageView2.setOnTouchListener((view, motionEvent) -> CutOutFramesActivity.this.onGestureTouch(view, motionEvent));
        this.bindingList = new ArrayList();
        // The static instance is what openCropScreen uses as the context for its intent and for
        // the px to dp conversions.
        instance = this;
        // A single-thread executor runs submitted tasks one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        // The handler is bound to the main looper, so posted work runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void setBrushSize(int i, int i2) {
        // Same guard as setBlurLevel: a null adapter or an unchanged position skips applying the
        // stroke color.
        if (this.frameHelper != null && this.brushSize != i) {
            this.brushSize = i;
            this.frameHelper.setSelectedPosition(i);
            applyTextStrokeColor(i2);
        }
    }

    private static void animateScale(View view, float f, long j) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", f);
        // Scaling pivots on the top edge, so the view grows downward. Pivot X is left as it was.
        view.setPivotY(0.0f);
        scaleXAnimator.setDuration(j);
        scaleYAnimator.setDuration(j);
        scaleXAnimator.start();
        scaleYAnimator.start();
    }

    /**
     * Records the touched view's position and size when an adjustment starts. endViewAdjust
     * compares against these to tell whether the view moved or resized.
     */
    private void beginViewAdjust(View animateView, String mode) {

        // The shadow offset restarts from zero for each new adjustment, so increaseTopBottomShadow
        // counts up again from 0.
        this.colorIndex = 0;
        this.offsetX = 0;
        this.overlayView = animateView;
        // The mode string must match "hideboder" exactly as spelled, or the borders are left
        // alone.
        if (mode.equals("hideboder")) {
            clearBorders();
        }
        slideOutFontPanel();
        if (animateView instanceof StickerView2) {
            this.currentText = "STICKER";
            this.binding.linearLayout16.setVisibility(View.GONE);
            this.binding.linearLayout23.setVisibility(View.GONE);
            this.binding.relativeLayout8.setVisibility(View.GONE);
            StickerView2 stickerView2 = (StickerView2) animateView;
            this.zoomScale = stickerView2.getxposition();
            this.scaleValue = stickerView2.getyposition();
            this.selectedHeight = stickerView2.getHei();
            this.selectedWidth = stickerView2.getWi();
        } else if (animateView instanceof EditableTextView) {
            this.currentText = "TEXT";
            showFirstHint();
            this.binding.linearLayout23.setVisibility(View.GONE);
            this.binding.linearLayout16.setVisibility(View.GONE);
            this.binding.relativeLayout8.setVisibility(View.GONE);
            EditableTextView editableTextView = (EditableTextView) animateView;
            this.zoomScale = editableTextView.getxposition();
            this.scaleValue = editableTextView.getyposition();
            this.selectedHeight = editableTextView.getHei();
            this.selectedWidth = editableTextView.getWi();
        }
    }

    /**
     * Static bridge that forwards the sticker result to the activity's private handler.
     */
    public static void stickerResultHandler(CutOutFramesActivity activity, ActivityResult result) {
        activity.onStickerResult(result);
    }

    private void onBackgroundResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("finalBackgroundPath");
                // A null or empty background path is ignored. Otherwise the path is applied and
                // font files are reloaded off the UI thread.
                if (stringExtra != null && !stringExtra.equals("")) {
                    applyStoreFontToSelected(stringExtra);
                    refreshVisibility();
                }
            }
        }
    }

    private void resetPanelsFor(View view) {
        if (view instanceof StickerView2) {
            this.currentText = "STICKER";

            this.binding.linearLayout23.setVisibility(View.GONE);
            this.binding.linearLayout16.setVisibility(View.GONE);
            this.binding.relativeLayout8.setVisibility(View.GONE);
            // Opening a sticker hides relativeLayout5 if it is showing. Opening a text view hides
            // relativeLayout13 instead.
            if (this.binding.relativeLayout5.getVisibility() == View.VISIBLE) {
                this.binding.relativeLayout5.setVisibility(View.GONE);
            }
        }

        if (view instanceof EditableTextView) {
            this.currentText = "TEXT";
            this.binding.linearLayout23.setVisibility(View.GONE);
            this.binding.linearLayout16.setVisibility(View.GONE);
            this.binding.relativeLayout8.setVisibility(View.GONE);
            if (binding.relativeLayout13.getVisibility() == View.VISIBLE) {
                binding.relativeLayout13.setVisibility(View.GONE);
            }
        }

    }

    private Bitmap buildBitmap(Activity activity, Bitmap bitmap) {
        try {
            GPUImage gPUImage = new GPUImage(activity);
            gPUImage.setFilter(new ImageFilter());
            gPUImage.requestRender();
            return gPUImage.getBitmapWithFilterApplied(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onThemeResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("finalFontsPath");
                String stringExtra2 = data.getStringExtra("finalThemePath");
                String stringExtra3 = data.getStringExtra("finalThemeThumbPath");
                String stringExtra4 = data.getStringExtra("finalBorderThemeThumbPath");
                String stringExtra5 = data.getStringExtra("finalShadowThemeThumbPath");
                // Only the theme thumbnail path is checked. The other four extras are passed on
                // even when null or empty.
                if (stringExtra3 != null && !stringExtra3.equals("")) {
                    applyStoreFontWithText(stringExtra, stringExtra2, stringExtra3, stringExtra4, stringExtra5);
                }
            }
        }
    }

    private void loadTemplates() {
        PlayerScreenBinding root = this.binding;
        AdFacade.loadBannerAd(this, root.linearLayout31, root.adHolder.adView, AdPlacements.bannerCutoutFrameActivity, AppDataUtils.i_2.BANNER, null);
    }

    private void endViewAdjust(View view) {
        // activeView takes the view stored by beginViewAdjust, so that call must come first for
        // activeView to be set.
        this.activeView = this.overlayView;
        if (view instanceof EditableTextView) {
            this.currentText = "TEXT";
            highlightColorTab(0);
            if (this.binding.relativeLayout10.getVisibility() == View.GONE) {
                updateTabSelection(1);
            } else {
                updateTabSelection(0);
            }
            // Borders are cleared on every view before this one is shown. The loops that apply
            // styles treat a visible border as "selected", so only this view is affected.
            clearBorders();
            EditableTextView editableTextView = (EditableTextView) view;
            editableTextView.setBorderVisibility(true);
            refreshTextControls(editableTextView);
            // Floats are compared by exact equality with the snapshot, so any sub-pixel move
            // counts as a change. A match only produces a log line.
            if (editableTextView.getBorderVisibility() && this.zoomScale == editableTextView.getTextInfoThumbnail().getPosX() && this.scaleValue == editableTextView.getTextInfoThumbnail().getPosY() && this.selectedWidth == editableTextView.getTextInfoThumbnail().getWidth() && this.selectedHeight == editableTextView.getTextInfoThumbnail().getHeight()) {
                LogUtil.info("CutOutFramesActivity", "touchUp: no change");
            }
        } else if (view instanceof StickerView2) {
            this.currentText = "STICKER";
            StickerView2 stickerView2 = (StickerView2) view;
            // The hue list stays hidden for any sticker whose path contains "art".
            if (stickerView2.getStkr_path().contains("art")) {
                this.binding.recyclerView3.setVisibility(View.GONE);
            } else {
                this.binding.recyclerView3.setVisibility(View.VISIBLE);
            }
            highlightColorTab(0);
            // In edit mode the sticker tab selection is left as it is. Text views always update
            // it.
            if (!inEditMode) {
                if (this.binding.relativeLayout10.getVisibility() == View.GONE) {
                    updateTabSelection(1);
                } else {
                    updateTabSelection(0);
                }
            }
            clearBorders();
            stickerView2.setBorderVisibility(true);
            this.binding.seekBar1.setProgress(stickerView2.getAlphaProg());
            if (this.colorAdapter != null) {
                this.selectedTab = stickerView2.getHueProgress();
                this.cropY = stickerView2.getHueProgress();
                this.colorAdapter.setSelectedPosition(stickerView2.getHueProgress());
            }
            if (stickerView2.getBorderVisibility() && this.zoomScale == stickerView2.getComponent().getPosX() && this.scaleValue == stickerView2.getComponent().getPosY() && this.selectedWidth == stickerView2.getComponent().getWidth() && this.selectedHeight == stickerView2.getComponent().getHeight()) {
                LogUtil.info("CutOutFramesActivity", "touchUp: no change");
            }
        }
        if (this.binding.appCompatImageView25.getVisibility() == View.VISIBLE) {
            this.binding.appCompatImageView25.setVisibility(View.GONE);
        }
    }

    private void refreshVisibility() {
        // Each call starts a new thread for loadFontFiles. It does not use the single-thread
        // executor, so calls are not queued behind one another.
        new Thread(() -> loadFontFiles()).start();
    }

    private void onStickerResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("finalStickerPath");
                if (stringExtra != null && !stringExtra.equals("")) {
                    // The chosen sticker is placed with both numeric arguments set to 0.
                    CutOutFramesActivity.this.onStickerChosen(0, 0, stringExtra);
                }
            }
        }
    }

    private void setupFontPanel(ArrayList fontList) {
        // The font list is filled from the frame files only when it is empty and those files are
        // loaded. The caller's list is changed in place; names containing "poster_maker_font" are
        // added.
        if (fontList.size() == 0 && this.frameFiles != null) {
            for (File file : this.frameFiles) {
                if (file.getName().contains("poster_maker_font")) {
                    fontList.add(file.getName());
                }
            }
        }
        try {
            this.fontAdapter = new FontAdapter(this, removeDuplicates(fontList));
            // While isCropping2 is set, no font is preselected (-1). Otherwise the first font is.
            if (this.isCropping2) {
                this.fontAdapter.setSelectedPosition(-1);
            } else {
                this.fontAdapter.setSelectedPosition(0);
            }
            this.binding.recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.binding.recyclerView1.setAdapter(this.fontAdapter);
            this.fontAdapter.setListener((arrayList, num, str, activity) -> onFontSelected(CutOutFramesActivity.this, (ArrayList) arrayList, (Integer) num, (String) str, (Activity) activity));
            // Every bordered text view selects its font in turn, so with more than one the last in
            // child order wins.
            int childCount = this.binding.relativeLayout15.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.binding.relativeLayout15.getChildAt(i);
                if (childAt instanceof EditableTextView) {
                    EditableTextView editableTextView = (EditableTextView) childAt;
                    if (editableTextView.getBorderVisibility()) {
                        try {
                            if (editableTextView.getFontName() != null) {
                                this.fontAdapter.selectFont(editableTextView.getFontName());
                            }
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void openCropScreen(Bitmap bmp, Matrix m) {
        // Aspect ratio of the photo view, reduced by the greatest common divisor
        int PxPhotoX = ColorUtil.pxToDp(CutOutFramesActivity.instance, this.binding.imageView2.getWidth());
        int PxPhotoY = ColorUtil.pxToDp(CutOutFramesActivity.instance, this.binding.imageView2.getHeight());
        // The dp size is reduced to lowest terms, e.g. a 360 x 640 dp view has gcd 40 and becomes
        // ratio "9:16".
        int i = BigInteger.valueOf(PxPhotoX).gcd(BigInteger.valueOf(PxPhotoY)).intValue();
        int ratioX = PxPhotoX / i;
        int ratioY = PxPhotoY / i;
        String ratio = "";
        if (ratioX != 0 || ratioY != 0) {
            ratio = ratioX + ":" + ratioY;
        }
        // The matrix is applied to the whole bitmap before resizing to baseSize x defaultHeight,
        // so the rotation is baked in. The result is kept in a static field, and the intent
        // carries only the ratio and two flags.
        AppConfig.cachedOverlayBitmap = ColorUtil.resizeBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true), (int) this.baseSize, (int) this.defaultHeight);
        Intent intent = new Intent(CutOutFramesActivity.instance, BabyCropActivityTwo.class);
        intent.putExtra("value", "image");
        intent.putExtra("fromStore", true);
        intent.putExtra("ratio", ratio);
        startActivity(intent);
    }

    private void applyBoldToTexts() {
        int childCount = this.binding.relativeLayout15.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = this.binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.toggleBold();
                }
            }
            i++;
        }
    }

    private void onImageResult(ActivityResult result) {
        String errorMessage;
        // Any result other than OK is ignored. The picked image is read from the imageUri field,
        // not from the result's intent.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (this.imageUri != null) {
                try {
                    String realPath = ColorUtil.getRealPath(this.imageUri, this);
                    // When no file path can be resolved, only an error is logged. A null decoded
                    // bitmap returns with no log at all.
                    if (realPath != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
                        if (bitmap != null) {
                            // The EXIF rotation in degrees goes into the matrix, so a photo stored
                            // sideways reaches the crop screen upright.
                            int exifRotation = BaseActivity.getExifRotation(realPath);
                            Matrix matrix = new Matrix();
                            matrix.postRotate(exifRotation);
                            // Posting defers the crop step until the view's queued layout has run,
                            // so the width and height read in openCropScreen are measured values
                            // rather than zero.
                            this.binding.imageView2.post(() -> openCropScreen(bitmap, matrix));
                            this.binding.relativeLayout12.setVisibility(View.GONE);
                            this.binding.relativeLayout10.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    Log.e("contentUri", "Failed to get image path");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = "Failed to load image";
                }
            } else {
                errorMessage = "Image URI is null";
            }
            Log.e("contentUri", errorMessage);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        // "input_method" is the input method service name. The keyboard is hidden for this view
        // and then for every descendant in turn.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    hideKeyboard(viewGroup.getChildAt(i), context);
                }
            }
        }
    }

    private void hideFontPanel() {
        this.binding.frameLayout1.setVisibility(View.GONE);
        // Locked items are rechecked each time the panel is hidden.
        checkLockedItems();
    }

    private void increaseTopBottomShadow() {
        // The shadow grows by 4 per call, e.g. three calls give 12. Only bordered text views
        // receive it.
        this.offsetX += 4;
        int childCount = this.binding.relativeLayout15.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = this.binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.setTopBottomShadow(this.offsetX);
                }
            }
            i++;
        }
    }

    private void slideOutFontPanel() {
        if (this.binding.frameLayout1.getVisibility() == View.VISIBLE) {
            // Sliding left by the panel's right edge moves it fully off screen. The hide is posted
            // after 200 ms to match the animation length.
            this.binding.frameLayout1.animate().translationX((float) (-this.binding.frameLayout1.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, here the UI thread.
            new Handler().postDelayed(() -> CutOutFramesActivity.this.hideStickerPanel(), 200);
        }
    }

    private void resetFontPanelVisibility() {
        this.binding.frameLayout1.setVisibility(View.GONE);
        this.binding.appCompatImageView10.setVisibility(View.VISIBLE);
    }

    private void applyCapitalToTexts() {
        int childCount = this.binding.relativeLayout15.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = this.binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    Log.e("POSTER_STYLE", "setCapitalFont: ");
                    editableTextView.toggleCapital();
                }
            }
            i++;
        }
    }

    private void hideSecondaryPanel() {
        this.binding.linearLayout40.setVisibility(View.GONE);
    }

    private void alignTextsCenter() {
        int childCount = this.binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.alignCenter();
                }
            }
        }
    }

    private void refreshTextControls(EditableTextView textView) {
        int textStyle;
        try {
            if ((textView.getFontName() != null) && (this.fontAdapter != null)) {
                this.fontAdapter.selectFont(textView.getFontName());
            }
            updateTextState(textView);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        // Style 0 is left, 1 is center and 2 is right alignment. Any other value leaves the three
        // icons as they were.
        textStyle = textView.getTextInfo().getStyle();

        if (textStyle == 1) {
            this.binding.appCompatImageView30.setImageResource(DrawableResIds.icAlignCenterSelected);
            this.binding.appCompatImageView29.setImageResource(DrawableResIds.icAlignLeft);
            this.binding.appCompatImageView31.setImageResource(DrawableResIds.icAlignRight);
        } else if (textStyle == 0) {
            this.binding.appCompatImageView29.setImageResource(DrawableResIds.icAlignLeftSelected);
            this.binding.appCompatImageView30.setImageResource(DrawableResIds.icAlignCenter);
            this.binding.appCompatImageView31.setImageResource(DrawableResIds.icAlignRight);
        } else if (textStyle == 2) {
            this.binding.appCompatImageView31.setImageResource(DrawableResIds.icAlignRightSelected);
            this.binding.appCompatImageView30.setImageResource(DrawableResIds.icAlignCenter);
            this.binding.appCompatImageView29.setImageResource(DrawableResIds.icAlignLeft);
        }

        // Each style flag field is set to match the text view along with its icon, so the next
        // toggle starts from the view's real state.
        if (textView.isBold()) {
            this.isColorSelected = true;
            this.binding.appCompatImageView1.setImageResource(DrawableResIds.icBoldSelected);
        } else {
            this.isColorSelected = false;
            this.binding.appCompatImageView1.setImageResource(DrawableResIds.icBold);
        }
        if (textView.isItalic()) {
            this.isCropping = true;
            this.binding.appCompatImageView9.setImageResource(DrawableResIds.icItalicSelected);
        } else {
            this.isCropping = false;
            this.binding.appCompatImageView9.setImageResource(DrawableResIds.icItalic);
        }
        if (textView.isUnderline()) {
            this.isAlignToggled = true;
            this.binding.appCompatImageView22.setImageResource(DrawableResIds.icUnderlineSelected);
        } else {
            this.isAlignToggled = false;
            this.binding.appCompatImageView22.setImageResource(DrawableResIds.icUnderline);
        }
        if (textView.isCapital()) {
            this.isBackgroundToggled = true;
            this.binding.appCompatImageView2.setImageResource(DrawableResIds.icCapitalSelected);
        } else {
            this.isBackgroundToggled = false;
            AppCompatImageView imageView = this.binding.appCompatImageView2;
            imageView.setImageResource(DrawableResIds.icCapital);
        }
        // Letter and line spacing are truncated to int for the seek bars, e.g. 2.7 shows as 2.
        this.binding.seekBar8.setProgress((int) textView.getLetterspacing());
        this.binding.seekBar9.setProgress((int) textView.getLinespacing());
        this.binding.seekBar12.setProgress(textView.getTextAlpha());
        this.binding.seekBar5.setProgress(textView.getTextShadowProg());
        this.binding.seekBar10.setProgress(textView.getTextShadowOpacity());
        this.binding.seekBar11.setProgress(textView.getSeekTextStrokeWidth());
        // A background alpha of 0 shows the seek bar at 127, the midpoint of a 0 to 255 range. A
        // background drawable of "0" forces the view's alpha to 0 in both branches, after the bar
        // has been set.
        if (textView.getBgAlpha() != 0) {
            this.binding.seekBar4.setProgress(textView.getBgAlpha());
            if (textView.getBgDrawable().equals("0")) {
                textView.setBgAlpha(0);
            }
        } else {
            if (textView.getBgDrawable().equals("0")) {
                textView.setBgAlpha(0);
            }
            this.binding.seekBar4.setProgress(127);
        }
    }

    private void resetToolbar() {
        this.binding.appCompatImageView26.animate().setDuration(500).start();
        ((ViewGroup.MarginLayoutParams) this.binding.appCompatImageView26.getLayoutParams()).setMargins(0, 0, 0, 0);
        this.binding.appCompatImageView26.setImageResource(DrawableResIds.icToolbarToggle);
        this.binding.relativeLayout13.setVisibility(View.GONE);
        this.binding.relativeLayout5.setVisibility(View.GONE);
        this.binding.relativeLayout10.startAnimation(this.fadeOutAnimation);
        this.binding.relativeLayout10.setVisibility(View.GONE);
        // relativeLayout10 starts its fade-out and is set GONE at once, then the canvas layout is
        // reset.
        resetCanvasLayout();
    }
}
