/*
 * Runs the cut-out frame editor. A photo fills the canvas (relativeLayout7), and text and sticker
 * layers are EditableTextView and StickerView2 children of relativeLayout15; the tool panels
 * change whichever layer has its border showing. onCreate wires the views, adapters and listeners,
 * then shows the photo left in AppConfig.cachedOverlayBitmap and starts a CutOutTask on it. The
 * template path parses JSON, loads the background, fetches the component list, downloads fonts and
 * then images one at a time, and rebuilds the layers by their order. Saving captures the canvas,
 * scales it to the size chosen in a dialog, writes a PNG or JPEG and opens SavedPhotoActivity.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.ColorResIds;
import app.resources.DimenResIds;
import app.resources.DrawableResIds;
import app.resources.LayoutResIds;
import app.resources.MiscResIds;
import app.resources.PermissionUtils;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.StyledTypefaceSpan;
import app.resources.ViewIds;
import app.resources.BitmapUtils;

import callbacks.ColorSelectListener;
import callbacks.CutOutCallback;
import callbacks.CutOutFinisher;
import callbacks.ImageSelectListener;
import callbacks.ResultCallback;
import callbacks.TemplateJsonCallback;

import observers.PurchaseListener;

import ads.AdFacade;
import ads.AdPlacements;

import app.adapter.ColorAdapter;
import app.adapter.DrawableAdapter;
import app.adapter.FontAdapter;
import app.adapter.ImageChoiceAdapter;
import app.adapter.RecyclerTapListener;
import app.adapter.ShapeImageAdapter;
import app.adapter.ThemeImageAdapter;

import app.ui.adapter.PageFragmentAdapter;
import app.frame.fragment.CutOutFramesFragment;
import app.frame.fragment.PageFragment;

import app.sticker.EditableTextView;
import sticker.StickerView2;

import app.ui.binding.DialogSavingBinding;
import app.ui.binding.PlayerScreenBinding;
import app.ui.binding.TextEditBinding;

import app.tasks.TouchRepeatListener;
import task.CutOutTask;
import filters.ImageFilter;

import app.helper.FileUtils;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.storage.FilePaths;
import app.store.StoreService;
import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.Downloader;
import logging.LogUtil;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import network.NetworkReceiver;
import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePicker;
import prefs.DialogUtils;
import prefs.PrefsHelper;
import prefs.SessionManager;
import store.StoreManager;
import util.ColorUtil;
import yuku.ambilwarna.AmbilWarnaDialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import baby.photo.frame.baby.photo.editor.Model.AllCategoryTemplates;
import baby.photo.frame.baby.photo.editor.Model.Data;
import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.Model.TemplateItem;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;
import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePickerActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import poster.BabyCropActivityTwo;
import poster.model.ThemeFontFileModel;
import poster.store.activities.backgrounds.BackgroundCollectionActivity;
import poster.store.activities.evmeDor.ThemeFontCollectionActivity;
import poster.store.activities.fonts.FontCollectionActivity;
import poster.store.activities.stickers.StickerCollectionActivity;

public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, ResultCallback, CutOutFinisher, CutOutCallback, PurchaseListener, TemplateJsonCallback, EditableTextView.TextActionListener {
    /**
     * These view fields are static, so code outside this class can reach them. initBackground
     * reassigns them on every onCreate, so they always point at the most recent instance's views.
     */
    public static AppCompatImageView maskPreview;
    public static AppCompatImageView borderPreview;
    /**
     * The save job sets this to true after the output stream has been flushed and closed.
     */
    public static boolean imageSaved = false;
    /**
     * handleViewDoubleTap sets this when a sticker is double-tapped for replacement, and
     * hideOverlays clears it. While it is true, endViewAdjust does not open or switch the bottom
     * tool area for stickers.
     */
    public static boolean inEditMode = false;
    public static Bitmap drawableBitmap;
    /**
     * Snapshot of relativeLayout11 taken by captureBitmaps while the save is being prepared.
     * releaseResources recycles it and sets it to null.
     */
    public static Bitmap originalBorderBitmap;
    /**
     * The cut-out bitmap's width and height divided by their gcd. For example, a 600 × 800 bitmap
     * has a gcd of 200 and gives 3 and 4. loadMaskBitmap and handleViewDoubleTap write these
     * values.
     */
    public static int ratioWidth;
    public static int ratioHeight;
    public static ImageView photoView;
    /**
     * The same sticker image is decoded twice: cutOutBitmap is trimmed with
     * UiUtils.trimBitmap(..., true) and backgroundBitmap with the false variant. The add-image
     * button, double taps and onDestroy set both to null.
     */
    public static Bitmap cutOutBitmap;
    public static FrameLayout frameContainer;
    /**
     * topLayout and bottomLayout both refer to relativeLayout15, the layer container. The layers
     * button reads bottomLayout's child count to decide whether there is anything to list.
     */
    public static RelativeLayout topLayout;
    public static RelativeLayout bottomLayout;
    /**
     * The latest activity, set in initBackground. It serves as the Context for intents, colors and
     * toasts across this class, and static helpers such as dismissSplashDialog reach the activity
     * through it.
     */
    public static CutOutFramesActivity instance = null;
    /**
     * Second trimmed copy of the sticker image; see cutOutBitmap.
     */
    public static Bitmap backgroundBitmap;
    public static AppCompatImageView leftToggleView, rightToggleView;
    public static boolean isHorizontal;
    public static boolean isLandscape;
    /**
     * Scaled copy of a gallery pick that onActivityResult (request 907) stores just before it
     * opens the crop screen with value "sticker".
     */
    public static Bitmap cachedBitmap;
    /**
     * Kept so the page-change callback can ask the adapter for the fragment at a position.
     */
    PageFragmentAdapter framePagerAdapter;
    /**
     * aspectWidth and aspectHeight hold a double-tapped sticker's size reduced by the gcd, which
     * becomes the crop ratio for its replacement. When both are zero, the crop screen receives an
     * empty ratio, and the add-image button resets both to zero.
     */
    int aspectHeight = 0;
    /**
     * Single-thread executor used for template background downloads. applyBackground submits work
     * only while it is not shut down, and releaseResources stops it with shutdownNow.
     */
    private ExecutorService executor;
    /**
     * Color list in recyclerView5. A pick goes through applyTextColor, which colors the selected
     * texts and stickers.
     */
    ColorAdapter mainAdapter;
    /**
     * Counts the component items that rebuildComponentViews and StickerLoadTask have handled. Each
     * item adds one, whether or not a view was actually added for it.
     */
    int flipState = 0;
    private Handler handler;
    ColorAdapter accentAdapter;
    /**
     * Output height in pixels of the saved image, paired with outputWidth. applyRatioToFields
     * fills it from the aspect ratio, storeDimensions fills it from the size dialog, and saveImage
     * scales to it.
     */
    int frameCount;
    /**
     * Color list in recyclerView4. A pick goes through setBlurLevel, which sets the background
     * color of the selected texts.
     */
    ColorAdapter shadowAdapter;
    int currentDrawId;
    /**
     * Color list in recyclerView7. A pick goes through setBrushSize, which sets the stroke color
     * of the selected texts.
     */
    ColorAdapter frameHelper;
    int pendingPosition;
    /**
     * fadeAnimation is started when panels appear, fadeOutAnimation when they are hidden, and
     * slideInAnimation when a tab's content is switched. All three are loaded in setupListeners.
     */
    Animation slideInAnimation;
    Animation fadeOutAnimation;
    /**
     * The layer most recently touched, rotated or scaled, recorded by beginViewAdjust.
     * endViewAdjust and the text-options button copy it into activeView.
     */
    View overlayView;
    View anchorView;
    View firstTemplateView;
    View thirdTemplateView;
    String backgroundSource;
    /**
     * defaultHeight is the screen height and baseSize is the screen width minus 10 dp; both are
     * set in onTemplateJsonReady. They bound the scaled bitmaps in openCropScreen, handleMessage
     * and the gallery pick, and they size relativeLayout7 when applyBitmap receives null.
     */
    float defaultHeight;
    String backgroundTag;
    float baseSize;
    /**
     * Background drawable name given to new text. "0" is what applyBackgroundColor records when a
     * plain color replaces a drawable.
     */
    String backgroundDrawable = "0";
    /**
     * zoomScale, scaleValue, selectedWidth and selectedHeight snapshot the touched layer's x, y,
     * width and height at touch down. endViewAdjust compares them with the layer's component at
     * touch up.
     */
    float zoomScale;
    String templateJson;
    float scaleValue;
    /**
     * Template ratio string such as "3:4", set by LoadFramesTask. The size dialog switches on it
     * to pick the default output size and the factor that links width and height.
     */
    String aspectRatio = "";
    String backgroundKey = "";
    /**
     * Passed to saveImage as its PNG flag: true writes .png and false writes .jpg. The size
     * dialog's ratio group listener sets it from defaultSizeRadio.
     */
    boolean isFirstLaunch = true;
    /**
     * MediaStore row that openCamera creates for the camera app to write into. onImageResult reads
     * the photo from this URI rather than from the result intent.
     */
    Uri imageUri;
    /**
     * Text and image components keyed by their order value. rebuildComponentViews adds layers in
     * ascending key order. When a text and an image share an order, the image is put last and
     * replaces the text.
     */
    HashMap itemsByOrder;
    List bindingList;
    private PlayerScreenBinding binding;
    GestureDetector gestureDetector;
    /**
     * The font folder listing from the last loadFontFiles scan. When its own list is empty,
     * setupFontPanel falls back to the names here that contain "poster_maker_font".
     */
    File[] frameFiles;
    /**
     * Saving dialog created by showSavingDialog. saveImage does nothing but show a toast while
     * this is null, and it dismisses the dialog when the write ends, which triggers the result
     * handling.
     */
    Dialog progressDialog;
    /**
     * The bitmap currently shown in imageView2, stored by applyBitmap and applyBitmapResult.
     * releaseResources recycles it.
     */
    public Bitmap backgroundBitmap2;
    FontAdapter fontAdapter;
    /**
     * Snapshot of relativeLayout7 from captureBitmaps. saveImage stretches this bitmap to the
     * output size.
     */
    private Bitmap previewBitmap;
    DrawableAdapter drawableAdapter;
    ImageChoiceAdapter imageChoiceAdapter;
    int selectedHeight;
    ShapeImageAdapter shapeImageAdapter;
    int selectedWidth;
    /**
     * Root view that is disabled while a dialog is open and re-enabled when the dialog closes.
     * showTextEditDialog, showSizeDialog and onBackPressed look it up, and onResume re-enables it
     * if it is set.
     */
    private ViewGroup rootContainer;
    int aspectWidth = 0;
    /**
     * Kind of layer being handled, "TEXT" or "STICKER". updateTabSelection shows the sticker strip
     * relativeLayout13 for "STICKER" and the text strip relativeLayout5 otherwise.
     */
    private String currentText = "";
    private final String logTag = "CutOutFramesActivity";
    View activeView = null;
    float selectedTextSize;
    int screenWidth;
    int screenHeight;
    int canvasWidth;
    int canvasHeight;
    int stickerCount;
    int textCount;
    /**
     * Twenty-nine swatches shared by the four ColorAdapters built in setupListeners. Each adapter
     * passes its listener the swatch index and a color.
     */
    String[] colorPalette = {

            "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b",
            "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"

    };
    /**
     * Index last picked in imageChoiceAdapter, the hue list. applyStrokeColor ignores a repeat tap
     * on this index, and endViewAdjust sets it from the touched sticker's hue so the list matches
     * that sticker.
     */
    int selectedTab = 0;
    /**
     * Index last picked in frameHelper. setBrushSize ignores a repeat pick of the same index.
     */
    int brushSize = 0;
    int textColor = Color.parseColor("#ffffff");
    /**
     * Index last picked in shadowAdapter, compared in setBlurLevel.
     */
    int blurLevel = 0;
    int shadowColor = Color.BLACK;
    int cropY = 0;
    int outlineColor = Color.BLACK;
    int fillColor = Color.parseColor("#ffffff");
    /**
     * Alpha of the frame overlay imageView4, from 0 to 255. It starts at 80, follows the frame
     * seek bar while an overlay other than "o0" is chosen, and LoadFramesTask resets it to 0.
     */
    int alphaValue = 80;
    /**
     * Horizontal shadow offset for the selected text, changed in steps of 4 by the nudge buttons.
     * beginViewAdjust resets it to 0 on every touch down, so each new touch starts counting from
     * zero.
     */
    int colorIndex = 0;
    /**
     * Stroke seek value given to a text that has no stroke yet. syncStrokeProgress turns 35 into a
     * width of 3: 35 × 7 is 245, and 245 / 70 truncates to 3.
     */
    int outlineWidth = 35;
    int shadowProgress = 0;
    /**
     * Index last picked in mainAdapter, compared in applyTextColor.
     */
    int glowRadius = 0;
    int bgAlpha = 0;
    int backgroundProgress;
    int selectedOpacity = Color.parseColor("#ffffff");
    /**
     * Vertical counterpart of colorIndex: it changes in steps of 4 and is reset to 0 on touch
     * down.
     */
    int topBottomShadow = 0;
    /**
     * Index last picked in colorAdapter, compared in setShadowColorIndex.
     */
    int shadowColorIndex = 0;
    /**
     * Index of the next component image download. Only BackgroundDownloadListener and
     * ComponentCallback change it, so at most one image chain can be in progress.
     */
    int imageDownloadIndex = 0;
    /**
     * The index of the next template font download. FileStepListener and downloadNextTemplateFont
     * both read and advance it, so only one font chain may run at a time.
     */
    int fontDownloadIndex = 0;
    int textAlpha = 100;
    int selectedFontSize;
    /**
     * Degrees that rotateSelection adds to each selected layer. LoadFramesTask sets it back to 90.
     */
    int rotationAngle = 90;
    /**
     * syncStrokeProgress copies an existing stroke width back to the seek bar only while this is
     * 1.
     */
    int scaleStep = 1;
    String colorKey = "";
    String lastSelection = null;
    String fontPath;
    String themePath;
    String themeThumbPath;
    String borderThumbPath;
    String shadowThumbPath;
    String stickerPath;
    /**
     * Whether the size dialog's width and height are acceptable. Range checks clear it,
     * storeDimensions and updateTextInputState set it, and the apply button saves only while it is
     * true.
     */
    boolean hasTextInput = true;
    boolean hasViewsLoaded = false;
    /**
     * Set when the reward callback reports an unlock. While it is set, rebuildComponentViews
     * leaves lottieAnimationView1 as it is. onDestroy clears it.
     */
    boolean heightValid = false;
    /**
     * Result of the last Bitmap.compress in saveImage. The saving dialog's dismiss listener opens
     * the saved photo when it is true and shows an error otherwise. onActivityResult clears it and
     * uses it to suppress its own error dialog.
     */
    boolean hasPendingResult = false;
    /**
     * Toggle states for the capital (isBackgroundToggled), bold (isColorSelected), underline
     * (isAlignToggled) and italic (isCropping) buttons. refreshTextControls loads them from the
     * selected text, and onClick flips them.
     */
    boolean isBackgroundToggled = false;
    boolean isColorSelected = false;
    boolean isAlignToggled = false;
    boolean isCropping = false;
    boolean isCropping2 = false;
    /**
     * True while the text dialog is editing an existing text rather than creating one.
     * confirmTextInput and onActivityResult (908) read it and then clear it.
     */
    boolean isEditingText = false;
    boolean isDirty = false;
    /**
     * True when the next chosen sticker should replace the double-tapped sticker instead of being
     * added. handleViewDoubleTap sets it, and onStickerChosen and addImageComponent read it and
     * clear it.
     */
    boolean isDirty2 = false;
    boolean placed;
    boolean hasChanges;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * TemplateItem list parsed from the template JSON. LoadFramesTask and loadTemplateBackground
     * both read item 0.
     */
    List components = new ArrayList();
    /**
     * imageItems and textItems are filled by ComponentCallback.onSuccess, emptied in
     * onTemplateJsonReady and turned into layers by rebuildComponentViews.
     */
    ArrayList imageItems = new ArrayList();
    /**
     * Handed to the image picker as its preselected images.
     */
    ArrayList galleryPaths = new ArrayList();
    ArrayList fontNames;
    private int rootHeight;
    private boolean isLayoutReady;
    private boolean isProcessing;
    CutOutFramesFragment frameAdapter;
    ColorAdapter colorAdapter;
    int borderStyle;
    Animation fadeAnimation;
    boolean mSwap;
    HashMap fontMap;
    ThemeImageAdapter themeAdapter;
    int fontSize;
    float mainShadowOpacity;
    int selectedFont;
    int paddingValue;
    int textAlign;
    int borderAlpha;
    int shadowPosition;
    int topShadowColor;
    int blurRadius;
    int paddingHorizontal;
    int selectedBVisible;
    /**
     * Resource name of the chosen frame overlay: "o" followed by its list position. "o0" means no
     * overlay and keeps imageView4 transparent.
     */
    String currentDrawableId = "";
    boolean isEditing;
    boolean isFilterApplied;
    boolean isBgNone;
    boolean mInitImageset;
    boolean dialog2Cancellable;
    boolean isSquareBg;
    List itemList;
    ArrayList textItems = new ArrayList();
    ArrayList layerItems;
    /**
     * Alpha of imageView1. While it is 0, applyBitmap and applyBitmapResult hide imageView1 when
     * they show a new photo.
     */
    private int overlayAlpha = 0;
    private boolean isFirstSetup = false;
    List categoryNames = new ArrayList();
    /**
     * Starting color for each AmbilWarnaDialog picker in this class. onActivityResult uses the
     * same value as the default text color.
     */
    private final int accentColor = Color.parseColor("#4149b6");
    int offsetY;
    /**
     * Overlay id last applied by selectDrawable, so a tap on the overlay already applied does
     * nothing.
     */
    String fontFamilyKey = "o0";
    /**
     * animationDuration (750 ms) times the canvas fitting above panels and the layers hint.
     * animDuration (500 ms) times resetCanvasLayout's scale and scheduleRefresh's delay.
     */
    int animationDuration = 750;
    ColorAdapter outlineAdapter;
    ColorAdapter backgroundAdapter;
    boolean isEdited;
    int backgroundColor = Color.BLACK;
    int selectedShape;
    int selectedFrame;
    int selectedImage;
    String fontName = "";
    /**
     * Makes rebuildComponentViews show the notice dialog only once per rebuild, for the first
     * sticker file that neither exists nor can be loaded as a bundled drawable.
     */
    boolean isAnimating = true;
    String defaultRatio;
    float textRotation = 0.0F;
    /**
     * Output width in pixels of the saved image; see frameCount.
     */
    int outputWidth;
    int animDuration = 500;
    String stickerStyle;
    boolean isCameraRequested;
    int currentPosition;
    /**
     * Path of the last saved image, passed to SavedPhotoActivity as BUNDLE_KEY_PHOTO_SAVED_PATH.
     */
    String savedPhotoPath;
    int borderWidth = 1;
    int cropRotation = 0;
    /**
     * Receiver for the package's ".USER_ACTION" broadcast. onResume registers it and onDestroy
     * unregisters it, and it reloads the cached photo through readIntentExtras.
     */
    BroadcastReceiver resultReceiver = new ResultBroadcastReceiver();
    private boolean isPanelVisible = false;
    int selectedPosition;
    boolean isSaved;
    int imageAlpha;
    /**
     * Id of template item 0, set by LoadFramesTask. ComponentLoadTask sends it as the "id" of the
     * components request, and BitmapBuildTask passes it on.
     */
    int templateId;

    /**
     * The launchers are field initialisers, so they are registered while the activity is
     * constructed, which registerForActivityResult requires (before the activity is started). The
     * font store's result reaches onBackgroundResult, which reads the font path from the
     * "finalBackgroundPath" extra.
     */
    private final ActivityResultLauncher<Intent> fontLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onBackgroundResult(result));

    /**
     * The sticker store's result goes to onStickerResult, which reads "finalStickerPath".
     */
    private final ActivityResultLauncher<Intent> stickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> stickerResultHandler(this, result));

    /**
     * The theme font store's result goes to onThemeResult, which reads the font, theme and
     * thumbnail paths.
     */
    private final ActivityResultLauncher<Intent> themeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onMadeCallback(this, result));

    /**
     * The camera's result only signals success. The photo itself is read from imageUri.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> imageResultHandler(this, result));


    /**
     * Static forwarders like this let the launcher lambdas call the private result handlers on the
     * given activity.
     */
    public static void imageResultHandler(CutOutFramesActivity activity, ActivityResult result) {
        activity.onImageResult(result);
    }

    /**
     * Builds the category pager from the names SessionManager holds. With no list, no pager
     * adapter is set.
     */
    private void setupEditorPanels() {
        if (SessionManager.getInstance().getCategoryNames() != null) {
            addCategoryNames(SessionManager.getInstance().getCategoryNames());
        }
    }

    /**
     * Tap in shadowAdapter: i is the swatch index and i2 its color. A repeat tap on the index
     * already selected is ignored. Otherwise the index is marked and the color goes to
     * applyBackgroundColor for every selected text.
     */
    private void setBlurLevel(int i, int i2) {
        if (this.shadowAdapter != null && this.blurLevel != i) {
            this.blurLevel = i;
            this.shadowAdapter.setSelectedPosition(i);
            applyBackgroundColor(i2);
        }
    }

    /**
     * Stretches the bitmap to exactly wantedWidth × wantedHeight with a scale matrix and bitmap
     * filtering, so the aspect ratio is not kept. For example, 1000 × 1000 to 1080 × 1440 scales x
     * by 1.08 and y by 1.44. It returns a new ARGB_8888 bitmap and only reads the input.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Matrix m = new Matrix();
        m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight(), 0, 0);
        canvas.setMatrix(m);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * Publishes the canvas views through the static fields and sets up the double-tap detector on
     * imageView2, the current instance, the executor and the main-thread handler. onCreate calls
     * it right after inflating, before anything reads instance, executor or handler.
     */
    private void initBackground() {
        photoView = this.binding.imageView2;
        frameContainer = this.binding.frameLayout1;
        maskPreview = this.binding.appCompatImageView10;
        borderPreview = this.binding.appCompatImageView8;
        RelativeLayout relativeLayout15 = this.binding.relativeLayout15;
        topLayout = relativeLayout15;
        bottomLayout = relativeLayout15;
        this.gestureDetector = new GestureDetector(this, new CanvasGestureListener());
        // Every touch on the photo goes to gestureDetector. CanvasGestureListener.onDown returns
        // true, so the detector receives the whole gesture.
        this.binding.imageView2.setOnTouchListener((view, motionEvent) -> CutOutFramesActivity.this.onGestureTouch(view, motionEvent));
        this.bindingList = new ArrayList();
        instance = this;
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Same pattern as setBlurLevel for frameHelper: a new index is marked, and the color becomes
     * the stroke color of the selected texts.
     */
    private void setBrushSize(int i, int i2) {
        if (this.frameHelper != null && this.brushSize != i) {
            this.brushSize = i;
            this.frameHelper.setSelectedPosition(i);
            applyTextStrokeColor(i2);
        }
    }

    /**
     * Animates scaleX and scaleY to f over j milliseconds. Only the vertical pivot is set, to the
     * top edge, so the view keeps its top edge in place and grows or shrinks downward from it.
     */
    private static void animateScale(View view, float f, long j) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", f);
        view.setPivotY(0.0f);
        scaleXAnimator.setDuration(j);
        scaleYAnimator.setDuration(j);
        scaleXAnimator.start();
        scaleYAnimator.start();
    }

    /**
     * Runs on touch, rotate and scale down of a layer. It resets both shadow step counters,
     * records the layer, slides the layers panel away, hides the adjust, gallery and options
     * panels, and snapshots position and size for endViewAdjust. Only the mode "hideboder" clears
     * every border first; the listeners in this class pass "viewboder".
     */
    private void beginViewAdjust(View animateView, String mode) {

        this.colorIndex = 0;
        this.topBottomShadow = 0;
        this.overlayView = animateView;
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
            // The strip-scroll hint plays only on the first text touch ever, as recorded in Prefs.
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

    public static void stickerResultHandler(CutOutFramesActivity activity, ActivityResult result) {
        activity.onStickerResult(result);
    }

    /**
     * Font store result. A non-empty path becomes the store font of each selected text, and the
     * font list is rebuilt in the background so the new file can be listed. Result code -1 is
     * Activity.RESULT_OK.
     */
    private void onBackgroundResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("finalBackgroundPath");
                if (stringExtra != null && !stringExtra.equals("")) {
                    applyStoreFontToSelected(stringExtra);
                    refreshVisibility();
                }
            }
        }
    }

    /**
     * Runs during move, rotate and scale gestures. The side panels stay hidden while a layer is
     * dragged, and the strip for the other kind of layer closes: relativeLayout5 (text tools) for
     * a sticker, relativeLayout13 (sticker tools) for a text.
     */
    private void resetPanelsFor(View view) {
        if (view instanceof StickerView2) {
            this.currentText = "STICKER";

            this.binding.linearLayout23.setVisibility(View.GONE);
            this.binding.linearLayout16.setVisibility(View.GONE);
            this.binding.relativeLayout8.setVisibility(View.GONE);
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

    /**
     * Runs the bitmap through GPUImage with ImageFilter and returns the filtered copy. A
     * NullPointerException during filtering gives null, and BitmapBuildTask then keeps the current
     * image.
     */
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

    /**
     * Proceeds only when a theme thumbnail path is present. The font, theme, thumbnail, border and
     * shadow paths then go to applyStoreTextStyle for every selected text.
     */
    private void onThemeResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("finalFontsPath");
                String stringExtra2 = data.getStringExtra("finalThemePath");
                String stringExtra3 = data.getStringExtra("finalThemeThumbPath");
                String stringExtra4 = data.getStringExtra("finalBorderThemeThumbPath");
                String stringExtra5 = data.getStringExtra("finalShadowThemeThumbPath");
                if (stringExtra3 != null && !stringExtra3.equals("")) {
                    applyStoreTextStyle(stringExtra, stringExtra2, stringExtra3, stringExtra4, stringExtra5);
                }
            }
        }
    }

    /**
     * Loads the banner ad into linearLayout31, using the root container's adPlaceholder view.
     */
    private void loadTemplates() {
        PlayerScreenBinding root = this.binding;
        AdFacade.loadBannerAd(this, root.linearLayout31, root.rootContainer.adPlaceholder, AdPlacements.bannerCutoutFrameActivity, AppDataUtils.BannerSize.BANNER, null);
    }

    /**
     * Runs when a touch, rotate or scale gesture ends. It makes the layer the only selected one,
     * opens its tool strip through updateTabSelection and copies the layer's settings into the
     * controls. Tab 1, which animates the area in, is used while relativeLayout10 is hidden, and
     * tab 0 otherwise. For stickers, inEditMode skips the tab change, and a path containing "art"
     * hides the hue list.
     */
    private void endViewAdjust(View view) {
        this.activeView = this.overlayView;
        if (view instanceof EditableTextView) {
            this.currentText = "TEXT";
            highlightColorTab(0);
            if (this.binding.relativeLayout10.getVisibility() == View.GONE) {
                updateTabSelection(1);
            } else {
                updateTabSelection(0);
            }
            clearBorders();
            EditableTextView editableTextView = (EditableTextView) view;
            editableTextView.setBorderVisibility(true);
            refreshTextControls(editableTextView);
            // If the geometry matches the touch-down snapshot, the gesture moved nothing, and that
            // is only logged.
            if (editableTextView.getBorderVisibility() && this.zoomScale == editableTextView.getTextInfoThumbnail().getPosX() && this.scaleValue == editableTextView.getTextInfoThumbnail().getPosY() && this.selectedWidth == editableTextView.getTextInfoThumbnail().getWidth() && this.selectedHeight == editableTextView.getTextInfoThumbnail().getHeight()) {
                LogUtil.info("CutOutFramesActivity", "touchUp: no change");
            }
        } else if (view instanceof StickerView2) {
            this.currentText = "STICKER";
            StickerView2 stickerView2 = (StickerView2) view;
            if (stickerView2.getStkr_path().contains("art")) {
                this.binding.recyclerView3.setVisibility(View.GONE);
            } else {
                this.binding.recyclerView3.setVisibility(View.VISIBLE);
            }
            highlightColorTab(0);
            if (!inEditMode) {
                if (this.binding.relativeLayout10.getVisibility() == View.GONE) {
                    updateTabSelection(1);
                } else {
                    updateTabSelection(0);
                }
            }
            clearBorders();
            stickerView2.setBorderVisibility(true);
            // The opacity bar and the hue list take the selected sticker's values, so the next
            // change starts from them.
            this.binding.seekBar1.setProgress(stickerView2.getAlphaProg());
            if (this.imageChoiceAdapter != null) {
                this.selectedTab = stickerView2.getHueProgress();
                this.cropY = stickerView2.getHueProgress();
                this.imageChoiceAdapter.setSelectedPosition(stickerView2.getHueProgress());
            }
            if (stickerView2.getBorderVisibility() && this.zoomScale == stickerView2.getComponent().getPosX() && this.scaleValue == stickerView2.getComponent().getPosY() && this.selectedWidth == stickerView2.getComponent().getWidth() && this.selectedHeight == stickerView2.getComponent().getHeight()) {
                LogUtil.info("CutOutFramesActivity", "touchUp: no change");
            }
        }
        if (this.binding.appCompatImageView25.getVisibility() == View.VISIBLE) {
            this.binding.appCompatImageView25.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the font list: loadFontFiles scans the folders on a new thread and posts the names
     * back to the UI thread.
     */
    private void refreshVisibility() {
        new Thread(() -> loadFontFiles()).start();
    }

    /**
     * A non-empty sticker path is added through onStickerChosen. That method does not read the 0,
     * 0 arguments and centers the new sticker on the canvas.
     */
    private void onStickerResult(ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("finalStickerPath");
                if (stringExtra != null && !stringExtra.equals("")) {
                    CutOutFramesActivity.this.onStickerChosen(0, 0, stringExtra);
                }
            }
        }
    }

    /**
     * Builds the font list from the names loadFontFiles gathered, removing duplicates in place. An
     * empty list falls back to the "poster_maker_font" files from the last scan. The first entry
     * starts selected unless isCropping2 is set. Then the font of any selected text is
     * highlighted. Exceptions are printed, not thrown.
     */
    private void setupFontPanel(ArrayList fontList) {
        if (fontList.size() == 0 && this.frameFiles != null) {
            for (File file : this.frameFiles) {
                if (file.getName().contains("poster_maker_font")) {
                    fontList.add(file.getName());
                }
            }
        }
        try {
            this.fontAdapter = new FontAdapter(this, removeDuplicates(fontList));
            if (this.isCropping2) {
                this.fontAdapter.setSelectedPosition(-1);
            } else {
                this.fontAdapter.setSelectedPosition(0);
            }
            this.binding.recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            this.binding.recyclerView1.setAdapter(this.fontAdapter);
            // Taps go through the static forwardFontSelection to applyFontSelection, which sets
            // the font and moves the highlight.
            this.fontAdapter.setListener((arrayList, num, str, activity) -> forwardFontSelection(CutOutFramesActivity.this, arrayList, num, str, activity));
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

    /**
     * Hands the photo to BabyCropActivityTwo. The ratio is imageView2's size, as converted by
     * ColorUtil.pxToDp, divided by its gcd; for example, 360 × 640 has a gcd of 40 and gives
     * "9:16". The bitmap is turned by m, resized against baseSize × defaultHeight and left in
     * AppConfig.cachedOverlayBitmap for the crop screen.
     */
    private void openCropScreen(Bitmap bmp, Matrix m) {
        // Aspect ratio of the photo view, reduced by the greatest common divisor
        int PxPhotoX = ColorUtil.pxToDp(CutOutFramesActivity.instance, this.binding.imageView2.getWidth());
        int PxPhotoY = ColorUtil.pxToDp(CutOutFramesActivity.instance, this.binding.imageView2.getHeight());
        int i = BigInteger.valueOf(PxPhotoX).gcd(BigInteger.valueOf(PxPhotoY)).intValue();
        int ratioX = PxPhotoX / i;
        int ratioY = PxPhotoY / i;
        String ratio = "";
        if (ratioX != 0 || ratioY != 0) {
            ratio = ratioX + ":" + ratioY;
        }
        // createBitmap with the matrix applies the EXIF rotation, and the true argument filters
        // while transforming.
        AppConfig.cachedOverlayBitmap = ColorUtil.resizeBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true), (int) this.baseSize, (int) this.defaultHeight);
        Intent intent = new Intent(CutOutFramesActivity.instance, BabyCropActivityTwo.class);
        intent.putExtra("value", "image");
        intent.putExtra("fromStore", true);
        intent.putExtra("ratio", ratio);
        startActivity(intent);
    }

    /**
     * Toggles bold on each selected text. The view flips its own state; the icon flag that onClick
     * flipped is not passed in.
     */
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

    /**
     * Reads the camera photo back from imageUri. A file path is needed for the EXIF angle; without
     * one the method logs and stops. The crop screen opens from a post on imageView2, so the ratio
     * uses its measured size, and the bottom areas are hidden. A result other than OK does
     * nothing.
     */
    private void onImageResult(ActivityResult result) {
        String errorMessage;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (this.imageUri != null) {
                try {
                    String realPath = UiUtils.getFilePathFromUri(this, this.imageUri);
                    if (realPath != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
                        if (bitmap != null) {
                            // The angle from BaseActivity.getExifRotation becomes a rotation
                            // matrix, which openCropScreen applies to the photo.
                            int exifRotation = BaseActivity.getExifRotation(realPath);
                            Matrix matrix = new Matrix();
                            matrix.postRotate(exifRotation);
                            // bitmap and matrix are effectively final locals, so the posted lambda
                            // can capture them.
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

    /**
     * Asks the input method manager to hide the keyboard for this view's window, then does the
     * same for every child recursively. A null view or a missing service does nothing.
     */
    public static void hideKeyboard(View view, Context context) {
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

    /**
     * Hides the layers panel (frameLayout1) and updates the lock icon for the current layers.
     */
    private void hideFontPanel() {
        this.binding.frameLayout1.setVisibility(View.GONE);
        checkLockedItems();
    }

    /**
     * Adds 4 to the vertical shadow offset and applies it to each selected text. The counter
     * belongs to the screen, not to the text: two taps after a touch give 8, whatever the text had
     * before.
     */
    private void increaseTopBottomShadow() {
        this.topBottomShadow += 4;
        int childCount = this.binding.relativeLayout15.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = this.binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.setTopBottomShadow(this.topBottomShadow);
                }
            }
            i++;
        }
    }

    /**
     * Slides the layers panel off to the left over 200 ms and hides it after the same delay, so it
     * turns GONE only once the slide is over. Does nothing while the panel is hidden.
     */
    private void slideOutFontPanel() {
        if (this.binding.frameLayout1.getVisibility() == View.VISIBLE) {
            this.binding.frameLayout1.animate().translationX((float) (-this.binding.frameLayout1.getRight())).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(() -> CutOutFramesActivity.this.hideStickerPanel(), 200);
        }
    }

    /**
     * Starts with the layers panel hidden and its toggle icon appCompatImageView10 shown.
     */
    private void resetFontPanelVisibility() {
        this.binding.frameLayout1.setVisibility(View.GONE);
        this.binding.appCompatImageView10.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles capital letters on each selected text. The capital button calls this after flipping
     * its own icon.
     */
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

    /**
     * Centers the text of each selected text view; the center-align button calls it directly.
     */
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

    /**
     * Copies the selected text's state into the controls: the font highlight and size, the
     * alignment icons (style 0 left, 1 center, 2 right), the bold, italic, underline and capital
     * icons with their flags, and the spacing, alpha, shadow, stroke and background bars. A font
     * lookup error is printed and the rest still runs.
     */
    private void refreshTextControls(EditableTextView textView) {
        int textStyle;
        try {
            if ((textView.getFontName() != null) && (this.fontAdapter != null)) {
                this.fontAdapter.selectFont(textView.getFontName());
            }
            syncTextSizeUi(textView);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

        textStyle = textView.getTextInfo().getTextStyle();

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
        this.binding.seekBar8.setProgress((int) textView.getLetterspacing());
        this.binding.seekBar9.setProgress((int) textView.getLinespacing());
        this.binding.seekBar12.setProgress(textView.getTextAlpha());
        this.binding.seekBar5.setProgress(textView.getTextShadowProg());
        this.binding.seekBar10.setProgress(textView.getTextShadowOpacity());
        this.binding.seekBar11.setProgress(textView.getSeekTextStrokeWidth());
        // A text without a background drawable ("0") has its background alpha forced to 0. When
        // the stored alpha is 0, the bar shows 127, the same starting value setupListeners gives
        // it.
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

    /**
     * Closes the bottom tool area. The toggle icon returns to its resting image and zero margins,
     * both tool strips are hidden, relativeLayout10 fades out and the canvas returns to full size.
     */
    private void resetToolbar() {
        this.binding.appCompatImageView26.animate().setDuration(500).start();
        ((ViewGroup.MarginLayoutParams) this.binding.appCompatImageView26.getLayoutParams()).setMargins(0, 0, 0, 0);
        this.binding.appCompatImageView26.setImageResource(DrawableResIds.icToolbarToggle);
        this.binding.relativeLayout13.setVisibility(View.GONE);
        this.binding.relativeLayout5.setVisibility(View.GONE);
        this.binding.relativeLayout10.startAnimation(this.fadeOutAnimation);
        this.binding.relativeLayout10.setVisibility(View.GONE);
        resetCanvasLayout();
    }

    /**
     * The string is the key passed to adjustStickerPosition.
     */
    class DecXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CutOutFramesActivity.this.adjustStickerPosition("decX");
        }
    }

    /**
     * Starts AppConfig's loading animation on linearLayout25.
     */
    private void setupCloseButton() {
        AppConfig.showLoadingAnimation(binding.linearLayout25, this);
    }

    /**
     * Fills recyclerView2 with the frame overlays from AppConfig.overlayResIds. On first setup the
     * empty overlay "o0" is selected, and imageView4 and its bar are set to 0. Taps go to
     * selectDrawable.
     */
    private void initFrameList() {
        shapeImageAdapter = new ShapeImageAdapter(CutOutFramesActivity.this, AppConfig.overlayResIds);
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(CutOutFramesActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView2.setHasFixedSize(true);
        binding.recyclerView2.setAdapter(shapeImageAdapter);
        if (isFirstSetup) {
            currentDrawableId = "o0";
            shapeImageAdapter.setSelectedPosition(0);
            binding.imageView4.setImageAlpha(0);
            binding.seekBar2.setProgress(0);
        }
        binding.recyclerView2.addOnItemTouchListener(new RecyclerTapListener(this,(view, position) -> {
            selectDrawable(view, position);
        }));
    }

    /**
     * Takes the first three preview views from the fragment, so a non-null list must hold at least
     * three. hasViewsLoaded records that they are set.
     */
    private void loadTemplateViews() {
        ArrayList previewImageViews = frameAdapter.getPreviewImageViews();
        if (previewImageViews != null) {
            firstTemplateView = (View) previewImageViews.get(0);
            anchorView = (View) previewImageViews.get(1);
            thirdTemplateView = (View) previewImageViews.get(2);
            hasViewsLoaded = true;
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. Before layout the size is 0,
     * so createBitmap throws; the exception is caught, printed and turned into null.
     */
    private Bitmap captureView(View view) {
        try {
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(createBitmap));
            return createBitmap;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        } finally {
            view.destroyDrawingCache();
        }
    }

    /**
     * Fills recyclerView8 with the theme fonts from UiUtils.loadEvmeDor. A tap passes that entry's
     * font, masking image, border color and shadow color to applyFontFromList.
     */
    private void initBorderList() {
        ArrayList fontList = UiUtils.loadEvmeDor(this);
        themeAdapter = new ThemeImageAdapter(this, fontList);
        binding.recyclerView8.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView8.setHasFixedSize(true);
        binding.recyclerView8.setAdapter(themeAdapter);
        binding.recyclerView8.addOnItemTouchListener(new RecyclerTapListener(this,(view, position) -> {
            applyFontFromList(fontList, view, position);
        }));
    }

    private void loadTemplateViewsOnUiThread() {
        runOnUiThread(() -> loadTemplateViews());
    }

    /**
     * Syncs the size bar and label with a newly added text one second later.
     */
    private void postponeBorderUpdate(EditableTextView editableTextView) {
        new Handler().postDelayed(() -> {
            syncTextSizeUi(editableTextView);
        }, 1000);
    }

    /**
     * Shows the progress bar until the photo or template is in place, and wires two sets of four
     * nudge buttons onto the same four moves through adjustStickerPosition. appCompatImageView11
     * and 12 move left, 23 and 14 right, 13 and 24 up, and 3 and 4 down. Each TouchRepeatListener
     * also receives 200, 100 and appCompatImageView25.
     */
    private void setupTouchListeners() {
        // With inScaled false, BitmapFactory decodes at the resource's pixel size without density
        // scaling. decodeOptions must already be set.
        decodeOptions.inScaled = false;
        binding.progressBar1.setVisibility(View.VISIBLE);
        highlightColorTab(0);
        binding.lottieAnimationView1.setOnClickListener(this);

        // Holding a button repeats its click
        binding.appCompatImageView11.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                new DecXClickListener()
        ));
        binding.appCompatImageView23.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                new IncXClickListener()
        ));
        binding.appCompatImageView13.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                v -> onDecreaseY(v)
        ));
        binding.appCompatImageView3.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                v -> onIncreaseY(v)
        ));
        binding.appCompatImageView12.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                v -> onDecreaseX(v)
        ));
        binding.appCompatImageView14.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                v -> onIncreaseX(v)
        ));
        binding.appCompatImageView24.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                v -> decreaseYOffset(v)
        ));
        binding.appCompatImageView4.setOnTouchListener(new TouchRepeatListener(
                200, 100, binding.appCompatImageView25,
                v -> increaseYOffset(v)
        ));
    }

    /**
     * Captures the canvas and relativeLayout11 and starts the save. It runs 500 ms after
     * showSavingDialog hid every border and panel, so those are not drawn into the snapshot.
     */
    private void captureBitmaps() {
        previewBitmap = captureView(binding.relativeLayout7);
        originalBorderBitmap = captureView(binding.relativeLayout11);
        saveImage(isFirstLaunch);
    }

    /**
     * Second stage of onCreate. It sets the seek bars' ranges, starting values and listeners, the
     * click listeners, the overlay, theme, text background and hue lists, the four color lists,
     * the layers fragment and the first tab of each tab group. isFirstSetup is set before
     * initFrameList, so the empty overlay starts selected.
     */
    private void setupListeners() {
        binding.seekBar1.setOnSeekBarChangeListener(this);
        binding.seekBar4.setOnSeekBarChangeListener(this);
        binding.seekBar5.setOnSeekBarChangeListener(this);
        binding.linearLayout58.setOnClickListener(this);
        binding.linearLayout22.setOnClickListener(this);
        binding.appCompatImageView10.setOnClickListener(this);

        // imageView4 starts with a fixed frame drawable at alpha 80, the same value as alphaValue
        // and seekBar2.
        binding.imageView4.setImageBitmap(BitmapFactory.decodeResource(getResources(), DrawableResIds.drawableJ3));
        // seekBar2, seekBar6 and seekBar3 are the bars that LoadFramesTask sets from alphaValue,
        // overlayAlpha and imageAlpha, all on a 0..255 scale.
        binding.seekBar2.setMax(255);
        binding.seekBar2.setProgress(80);
        binding.seekBar6.setMax(255);
        binding.seekBar3.setMax(255);
        binding.seekBar5.setProgress(5);
        binding.seekBar4.setProgress(127);
        binding.seekBar6.setProgress(overlayAlpha);
        binding.seekBar3.setProgress(255);
        binding.imageView4.setImageAlpha(alphaValue);

        binding.seekBar2.setOnSeekBarChangeListener(this);
        binding.seekBar6.setOnSeekBarChangeListener(this);
        binding.seekBar3.setOnSeekBarChangeListener(this);

        binding.linearLayout1.setOnClickListener(this);
        binding.linearLayout43.setOnClickListener(this);

        binding.linearLayout37.setOnClickListener(this);
        binding.linearLayout60.setOnClickListener(this);
        binding.linearLayout61.setOnClickListener(this);
        binding.appCompatTextView6.setOnClickListener(this);
        binding.appCompatTextView7.setOnClickListener(this);
        binding.appCompatImageView51.setOnClickListener(this);
        binding.appCompatTextView8.setOnClickListener(this);
        binding.appCompatTextView11.setOnClickListener(this);
        binding.appCompatTextView9.setOnClickListener(this);
        binding.appCompatTextView10.setOnClickListener(this);

        binding.appCompatImageView47.setOnClickListener(this);
        binding.appCompatTextView5.setOnClickListener(this);
        binding.appCompatTextView4.setOnClickListener(this);
        binding.appCompatImageView55.setOnClickListener(this);
        binding.appCompatTextView18.setOnClickListener(this);
        binding.appCompatTextView17.setOnClickListener(this);
        binding.appCompatTextView16.setOnClickListener(this);
        binding.appCompatImageView52.setOnClickListener(this);
        binding.appCompatTextView12.setOnClickListener(this);
        binding.appCompatTextView13.setOnClickListener(this);
        binding.appCompatTextView3.setOnClickListener(this);
        binding.appCompatTextView2.setOnClickListener(this);
        binding.appCompatTextView1.setOnClickListener(this);

        binding.linearLayout2.setOnClickListener(this);
        binding.linearLayout3.setOnClickListener(this);
        binding.relativeLayout6.setOnClickListener(this);
        binding.relativeLayout3.setOnClickListener(this);

        fadeAnimation = UiUtils.loadSlideInAnimation(this);
        fadeOutAnimation = UiUtils.loadEnterAnimation(this);
        slideInAnimation = UiUtils.loadFadeAnimation(this);

        binding.seekBar12.setOnSeekBarChangeListener(this);

        binding.appCompatImageView46.setOnClickListener(this);
        binding.appCompatImageView48.setOnClickListener(this);

        binding.appCompatImageView44.setOnClickListener(this);
        binding.linearLayout4.setOnClickListener(this);
        binding.linearLayout32.setOnClickListener(this);
        binding.linearLayout33.setOnClickListener(this);
        binding.linearLayout25.setOnClickListener(this);
        binding.appCompatImageView19.setOnClickListener(this);
        binding.appCompatImageView20.setOnClickListener(this);
        binding.appCompatImageView21.setOnClickListener(this);

        UiUtils.attachTouchAnimation(this, binding.linearLayout32);
        UiUtils.attachTouchAnimation(this, binding.linearLayout33);
        UiUtils.attachTouchAnimation(this, binding.linearLayout58);
        UiUtils.attachTouchAnimation(this, binding.linearLayout22);
        isFirstSetup = true;

        initFrameList();
        initBorderList();
        resetFontPanelVisibility();

        binding.seekBar8.setOnSeekBarChangeListener(this);
        binding.seekBar9.setOnSeekBarChangeListener(this);
        binding.seekBar10.setOnSeekBarChangeListener(this);
        binding.seekBar11.setOnSeekBarChangeListener(this);
        binding.seekBar7.setOnSeekBarChangeListener(this);

        // Text background list: position n applies drawable "text_bg_n", and "text_bg_0" removes
        // the background by setting alpha 0.
        drawableAdapter = new DrawableAdapter(this, AppConfig.frameResIds);
        binding.recyclerView9.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView9.setHasFixedSize(true);
        binding.recyclerView9.setAdapter(drawableAdapter);
        drawableAdapter.setSelectedPosition(0);

        binding.recyclerView9.addOnItemTouchListener(new RecyclerTapListener(this, (view, position) -> {
            selectTextBackground(view, position);

        }));

        // Hue list: a tap goes to applyStrokeColor, which sets the hue of the selected stickers.
        ImageSelectListener imageSelectListener = pos -> applyStrokeColor(pos);
        imageChoiceAdapter = new ImageChoiceAdapter(this, AppConfig.borderResIds, imageSelectListener);
        binding.recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView3.setHasFixedSize(true);
        binding.recyclerView3.setAdapter(imageChoiceAdapter);

        // Each color list gets its own listener; the text color list also colors selected
        // stickers.
        ColorSelectListener textColorSelectListener = (pos, color) -> applyTextColor(pos, color);
        mainAdapter = new ColorAdapter(this, colorPalette, textColorSelectListener);
        binding.recyclerView5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView5.setHasFixedSize(true);
        binding.recyclerView5.setAdapter(mainAdapter);

        ColorSelectListener borderColorListener = (pos, color) -> setShadowColorIndex(pos, color);
        colorAdapter = new ColorAdapter(this, colorPalette, borderColorListener);
        binding.recyclerView6.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView6.setHasFixedSize(true);
        binding.recyclerView6.setAdapter(colorAdapter);

        ColorSelectListener shadowColorSelectListener = (pos, color) -> setBlurLevel(pos, color);
        shadowAdapter = new ColorAdapter(this, colorPalette, shadowColorSelectListener);
        binding.recyclerView4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView4.setHasFixedSize(true);
        binding.recyclerView4.setAdapter(shadowAdapter);

        ColorSelectListener spaceColorSelectListener = (pos, color) -> setBrushSize(pos, color);
        frameHelper = new ColorAdapter(this, colorPalette, spaceColorSelectListener);
        binding.recyclerView7.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView7.setHasFixedSize(true);
        binding.recyclerView7.setAdapter(frameHelper);

        binding.appCompatTextView15.setOnClickListener(this);
        binding.appCompatTextView14.setOnClickListener(this);
        binding.appCompatImageView54.setOnClickListener(this);
        binding.appCompatImageView57.setOnClickListener(this);

        binding.appCompatTextView21.setOnClickListener(this);
        binding.appCompatTextView19.setOnClickListener(this);
        binding.appCompatTextView20.setOnClickListener(this);
        binding.linearLayout18.setOnClickListener(this);
        binding.linearLayout20.setOnClickListener(this);
        // All these views share onClick, which tells them apart by id.
        for (View view : new View[]{binding.linearLayout21, binding.linearLayout30, binding.linearLayout28, binding.linearLayout24, binding.linearLayout27, binding.linearLayout26, binding.linearLayout19, binding.linearLayout29, binding.linearLayout15,
                binding.appCompatImageView1, binding.appCompatImageView9, binding.appCompatImageView22, binding.appCompatImageView2, binding.appCompatImageView29, binding.appCompatImageView15, binding.appCompatImageView16, binding.appCompatImageView17,
                binding.appCompatImageView5, binding.appCompatImageView6, binding.appCompatImageView7, binding.appCompatImageView18, binding.appCompatImageView26}) {
            view.setOnClickListener(this);
        }
        // The center-align and right-align buttons call their handlers directly instead of going
        // through onClick.
        binding.appCompatImageView30.setOnClickListener(v -> alignTextsCenter());
        binding.appCompatImageView31.setOnClickListener(v -> resetBorderLayouts());

        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());

        // Creates the layers fragment. The layers button and moveSelectedLayer reach it through
        // frameAdapter.
        showResultFragment();
        // Each tab group opens on its first tab.
        highlightAlignTab(1, 1);
        highlightTabGroup(1);

        selectBottomTab(1);
        highlightMenuTab(1);
        selectTab(1);
    }

    /**
     * Info icon of the size dialog: closes the dialog and stores IS_FROM_SPLASH as false.
     */
    private static void dismissSplashDialog(Dialog dialog, View v) {
        dialog.dismiss();
        PrefsHelper.saveBoolean(instance, "IS_FROM_SPLASH", false);
    }

    /**
     * Shows a new photo. relativeLayout7 is sized to the bitmap, or to baseSize × defaultHeight
     * for null, and imageView2 shows it. After the next layout pass the guide image is redrawn at
     * the new size. "created" runs BitmapBuildTask, which also reloads the template's layers. Any
     * other tag runs a CutOutTask queued on the UI thread.
     */
    private void applyBitmap(Bitmap bitmap, String str) {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2 = binding.relativeLayout7.getLayoutParams();
        if (bitmap != null) {
            layoutParams2.width = bitmap.getWidth();
            layoutParams = binding.relativeLayout7.getLayoutParams();
            layoutParams.height = bitmap.getHeight();
        } else {
            layoutParams2.width = (int) baseSize;
            layoutParams = binding.relativeLayout7.getLayoutParams();
            layoutParams.height = (int) defaultHeight;
        }
        binding.relativeLayout7.postInvalidate();
        binding.relativeLayout7.requestLayout();
        binding.imageView2.setImageBitmap(bitmap);
        binding.imageView2.invalidate();
        this.backgroundBitmap2 = bitmap;
        // post runs after the layout requested above, so relativeLayout7 reports its new size when
        // the guide bitmap is built.
        binding.relativeLayout7.post(() -> {
            refreshPreviewBackground();
            if (binding.relativeLayout8.getVisibility() == View.VISIBLE) {
                updateStickerLayout();
            }
        });
        ImageView imageView11;
        // imageView1 is shown only when overlayAlpha is non-zero.
        int i = View.GONE;
        if (overlayAlpha != 0) {
            imageView11 = binding.imageView1;
            i = View.VISIBLE;
        } else {
            imageView11 = binding.imageView1;
        }
        imageView11.setVisibility(i);
        // "created" comes from template backgrounds; "nonCreated" comes from the cached photo in
        // readIntentExtras and resetEditor.
        if (str.equals("created")) {
            new BitmapBuildTask(this, bitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            runOnUiThread(() -> {
                startCutOutTask(bitmap);
            });
        }
    }

    /**
     * True when some installed app can handle the image-capture intent. openCamera does nothing
     * otherwise.
     */
    private boolean isCameraAvailable() {
        return new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(instance.getPackageManager()) != null;
    }

    /**
     * The ratio group listener stores whether defaultSizeRadio is checked, which later decides PNG
     * or JPEG.
     */
    private void onRadioChecked(RadioButton radioButton, RadioGroup radioGroup, int i) {
        this.isFirstLaunch = radioButton.isChecked();
    }

    /**
     * Same sizing as applyBitmap. It also refreshes the sticker layout while relativeLayout8 is
     * visible, and runs the same cut-out task for non-"created" results.
     */
    private void applyBitmapResult(Bitmap bitmap, String str) {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2 = binding.relativeLayout7.getLayoutParams();
        if (bitmap != null) {
            layoutParams2.width = bitmap.getWidth();
            layoutParams = binding.relativeLayout7.getLayoutParams();
            layoutParams.height = bitmap.getHeight();
        } else {
            layoutParams2.width = (int) baseSize;
            layoutParams = binding.relativeLayout7.getLayoutParams();
            layoutParams.height = (int) defaultHeight;
        }
        binding.relativeLayout7.postInvalidate();
        binding.relativeLayout7.requestLayout();
        binding.imageView2.setImageBitmap(bitmap);
        if (binding.relativeLayout8.getVisibility() == View.VISIBLE) {
            updateStickerLayout();
        }
        this.backgroundBitmap2 = bitmap;
        binding.relativeLayout7.post(() -> {
            resetPreviewImage();
        });
        ImageView imageView11;
        int i = 8;
        if (overlayAlpha != 0) {
            imageView11 = binding.imageView1;
            i = 0;
        } else {
            imageView11 = binding.imageView1;
        }
        imageView11.setVisibility(i);
        if (str.equals("created")) {
            new BitmapBuildTask(this, bitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            // Unlike applyBitmap, the cut-out task starts directly instead of being queued on the
            // UI thread.
            new CutOutTask(this, bitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    /**
     * Loads template 0; LoadFramesTask parses the string as the index into components.
     */
    private void startLoadFramesTask() {
        new LoadFramesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "0");
    }

    /**
     * Size option switch of the size dialog, where radioButton is the custom option. When it is
     * checked, the fields can be edited. Otherwise they are greyed out, marked valid and reset to
     * the ratio's default size.
     */
    private void updateTextInputState(RadioButton radioButton, EditText editText, EditText editText2, RadioGroup radioGroup, int i) {
        if (radioButton.isChecked()) {
            editText.setEnabled(true);
            editText2.setEnabled(true);
            editText.setTextColor(getResources().getColor(MiscResIds.miscLowerX));
            editText2.setTextColor(getResources().getColor(MiscResIds.miscLowerX));
            return;
        }
        editText.setTextColor(getResources().getColor(MiscResIds.miscLowerT));
        editText2.setTextColor(getResources().getColor(MiscResIds.miscLowerT));
        editText.setEnabled(false);
        editText2.setEnabled(false);
        this.hasTextInput = true;
        applyRatioToFields(editText, editText2);
    }

    /**
     * Toggles italic on each selected text. The italic button calls it after flipping isCropping
     * and its icon.
     */
    private void hideAllBorders() {
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.toggleItalic();
                }
            }
        }
    }

    /**
     * Cancel path of the text dialog: re-enables the screen, hides the keyboard and closes without
     * changing any text.
     */
    private void onTextDialogConfirmed(TextEditBinding textEditBinding, Dialog dialog, View view) {
        setEnabledRecursive(rootContainer, true);
        hideKeyboard(textEditBinding.editText, this);
        dialog.dismiss();
    }

    /**
     * Records the width field's focus, so the width watcher reacts only while that field is
     * focused.
     */
    private static void storeCheckedFlag(boolean[] zArr, View view, boolean z) {
        zArr[0] = z;
    }

    /**
     * Left-aligns each selected text.
     */
    private void showAllBorders() {
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.alignLeft();
                }
            }
        }
    }

    /**
     * Done path of the text dialog. Blank or whitespace-only text shows a toast and leaves the
     * dialog open. When editing, the new text goes into the existing item and view. Otherwise a
     * new EditableTextView is added, selected and given this activity as its listener. In both
     * cases the text tool area opens and the dialog closes.
     */
    private void confirmTextInput(TextEditBinding textEditBinding, TextComponentItem textComponentItem, EditableTextView editableTextView, Dialog dialog, View view) {
        setEnabledRecursive(rootContainer, true);
        hideKeyboard(textEditBinding.editText, this);
        // trim() makes text of only spaces count as empty.
        if (textEditBinding.editText.getText() != null && textEditBinding.editText.getText().toString().trim().length() > 0) {
            if (isEditingText) {
                try {
                    textComponentItem.setText(textEditBinding.editText.getText().toString());
                    editableTextView.setTextInfoThumbnail(textComponentItem);
                    editableTextView.setBorderVisibility(true);
                    isEditingText = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                textComponentItem.setText(textEditBinding.editText.getText().toString());
                // setProgress also runs onProgressChanged, so a layer still selected would take
                // these values. The add-text button deselects everything before this dialog opens.
                binding.seekBar12.setProgress(100);
                binding.seekBar5.setProgress(5);
                binding.seekBar4.setProgress(255);
                EditableTextView editableTextView2 = new EditableTextView(this);
                binding.relativeLayout15.addView(editableTextView2);
                editableTextView2.setTextInfoThumbnail(textComponentItem);
                editableTextView2.setId(View.generateViewId());
                editableTextView2.setListener(this);
                editableTextView2.setBorderVisibility(true);
                resetToolIcons();
                binding.appCompatImageView29.setImageResource(DrawableResIds.drawableF2);
                // The size controls are synced with the new text one second later.
                postponeBorderUpdate(editableTextView2);
            }
            showBottomPanel();
            dialog.dismiss();
            showFirstHint();
            return;
        }
        UiUtils.showToast(this, getResources().getString(StringIds.emptyTextMessage));
    }

    /**
     * Records the height field's focus, so the height watcher reacts only while that field is
     * focused.
     */
    private static void storeCheckedState(boolean[] zArr, View view, boolean z) {
        zArr[0] = z;
    }

    /**
     * Subtracts 4 from the horizontal shadow offset and applies it to each selected text. For
     * example, two taps after a touch give -8.
     */
    private void shiftAllShadows() {
        this.colorIndex -= 4;
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.setLeftRightShadow(this.colorIndex);
                }
            }
        }
    }

    public static void onMadeCallback(CutOutFramesActivity activity, ActivityResult result) {
        activity.onThemeResult(result);
    }

    /**
     * Runs on a single-thread executor of its own. It downloads the sticker image twice, trims
     * both copies, records the cut-out's reduced ratio, then shuts the executor down. If either
     * download returns null, neither copy is trimmed and the ratio keeps its earlier value.
     */
    private void loadMaskBitmap(String str, ExecutorService executorService) {
        cutOutBitmap = UiUtils.loadBitmapFromUrl(str);
        backgroundBitmap = UiUtils.loadBitmapFromUrl(str);
        if (!(cutOutBitmap == null || backgroundBitmap == null)) {
            cutOutBitmap = UiUtils.trimBitmap(this, cutOutBitmap, true);
            backgroundBitmap = UiUtils.trimBitmap(this, backgroundBitmap, false);
            if (cutOutBitmap != null) {
                // Reduce the mask size to its simplest aspect ratio
                int divisor = gcd(cutOutBitmap.getWidth(), cutOutBitmap.getHeight());
                ratioWidth = cutOutBitmap.getWidth() / divisor;
                ratioHeight = cutOutBitmap.getHeight() / divisor;
                LogUtil.log("maskBitmapWithBorder", "ratio :" + ratioWidth + ":" + ratioHeight);
            }
        }
        // Shutting down its own executor ends that thread once the task returns.
        executorService.shutdownNow();
    }

    /**
     * Close button of the size dialog: re-enables the screen and closes the dialog.
     */
    private void cancelDialog(Dialog dialog, View v) {
        setEnabledRecursive(rootContainer, true);
        dialog.dismiss();
    }

    /**
     * Applies seekBar8's value as letter spacing to each selected text. onProgressChanged calls it
     * for the shadowAdjustSeekBar id.
     */
    private void applyAllProgress() {
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.applyLetterSpacing(binding.seekBar8.getProgress());
                }
            }
        }
    }

    private void onBackgroundLoaded(String t, Bitmap bitmap, String s) {
        handleMessage(t, bitmap, s);
    }

    /**
     * Static target of the font adapter's listener; it forwards to applyFontSelection on host.
     */
    public static void forwardFontSelection(CutOutFramesActivity host, ArrayList fontList, Integer position, String fontPath,
            Activity activity) {
        host.applyFontSelection(fontList, position, fontPath, activity);
    }

    /**
     * Picker for a custom color. OK passes it to applyTextAndFrameColor for the selected texts and
     * stickers; cancel only logs.
     */
    private void openShadowColorPicker() {
        AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(this, accentColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int colorCode) {
                applyTextAndFrameColor(colorCode);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                LogUtil.debug("CutOutFramesActivity", "onCancel: ");
            }
        });
        colorDialog.show();
    }

    /**
     * Starts a CutOutTask on the shared thread pool for the given photo, with imageView1 as its
     * target.
     */
    private void startCutOutTask(Bitmap imageBitmap) {
        new CutOutTask(this, imageBitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }


    /**
     * On a canvas with no layers yet, opens the options panel relativeLayout8 with toolbar tab 6
     * highlighted. The fade runs only when neither the adjust nor the gallery panel is showing.
     */
    private void loadSavedState() {
        if (binding.relativeLayout15.getChildCount() == 0) {
            clearBorders();
            slideOutFontPanel();
            highlightColorTab(6);
            if (binding.relativeLayout8.getVisibility() == View.GONE) {
                binding.relativeLayout8.setVisibility(View.VISIBLE);
                if (binding.linearLayout23.getVisibility() == View.GONE && binding.linearLayout16.getVisibility() == View.GONE)
                    binding.relativeLayout8.startAnimation(fadeAnimation);
            }
        }
    }

    /**
     * Adds or updates a sticker layer. With animate set and the bottom area hidden, the area
     * slides in with the sticker strip and the canvas is fitted above it. In replace mode
     * (isDirty2) the given view takes the new item. Otherwise a new StickerView2 is added,
     * selected and given this activity as its listener.
     */
    private void addImageComponent(ImageComponentItem item, StickerView2 stickerView, boolean animate) {
        if (animate && binding.relativeLayout12.getVisibility() == View.GONE) {
            Animation anim = new TranslateAnimation(
                    0.0f, 0.0f, (float) binding.relativeLayout12.getHeight(), 0.0f);
            anim.setDuration(750);

            binding.relativeLayout12.startAnimation(anim);
            binding.relativeLayout12.startAnimation(fadeAnimation);
            binding.relativeLayout12.setVisibility(View.VISIBLE);
            binding.relativeLayout13.setVisibility(View.VISIBLE);
            binding.relativeLayout10.setVisibility(View.VISIBLE);
            binding.relativeLayout5.setVisibility(View.GONE);
            fitCanvasToBottom();
        }
        // In replace mode stickerView must be the selected sticker; onStickerChosen passes it, and
        // a null view there would throw.
        if (isDirty2) {
            // Reuse the sticker that is being edited
            stickerView.setComponent(item);
            stickerView.setBorderVisibility(true);
            isDirty2 = false;
            stickerView.setComponent(item);
        } else {
            StickerView2 newSticker = new StickerView2(this);
            binding.relativeLayout15.addView(newSticker);
            newSticker.setComponent(item);
            newSticker.setId(View.generateViewId());
            newSticker.setStickerListener(this);
            newSticker.setBorderVisibility(true);
        }
    }

    /**
     * fontList and activity are not read; the font goes to the selected texts and the list
     * highlight moves to position.
     */
    private void applyFontSelection(ArrayList fontList, Integer position, String fontPath, Activity activity) {
        applyTextFontToSelected(fontPath);
        fontAdapter.setSelectedPosition(position);
    }

    /**
     * Repeat-listener targets for the nudge buttons; each one forwards a key to
     * adjustStickerPosition.
     */
    private void onIncreaseX(View view) {
        adjustStickerPosition("incrX");
    }

    private void onDecreaseX(View view) {
        adjustStickerPosition("decX");
    }

    private void onIncreaseY(View view) {
        adjustStickerPosition("incrY");
    }

    private void onDecreaseY(View view) {
        adjustStickerPosition("decY");
    }

    /**
     * Feeds the photo's touches to the gesture detector; its result tells the view whether the
     * event was consumed.
     */
    private boolean onGestureTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Exit question reached from the back button. FLAG_NOT_FOCUSABLE is set until after show, with
     * immersive flags on the dialog's decor view, so the dialog does not take window focus as it
     * appears. Clicking dialogBinding.editText leaves for the poster screen, and clicking
     * labelText only closes the dialog.
     */
    private void showTextEditConfirmDialog() {
        Dialog dialog = new Dialog(this, StyleIds.dialogTheme);
        TextEditBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutResIds.dialogTextEdit, null, false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }
        UiUtils.attachTouchAnimation(this, dialogBinding.editText);
        UiUtils.attachTouchAnimation(this, dialogBinding.labelText);
        // Leaving ends this editor and the screens before it; see navigateBackToPoster.
        dialogBinding.editText.setOnClickListener(v -> {
            dismissDialogAndRefresh(dialog, v);
        });
        dialogBinding.labelText.setOnClickListener(v -> dismissDialogAndHideBar(dialog, v));
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void noOpClickA(View view) {
    }

    private static void noOpClickB(View view) {
    }

    private static void noOpClickC(View view) {
    }

    private static void noOpClickD(View view) {
    }

    private static void noOpClickE(View view) {
    }

    private static void noOpClickF(View view) {
    }

    private static void noOpClickG(View view) {
    }

    private static void noOpClickH(View view) {
    }

    private static void noOpClickI(View view) {
    }

    private static void noOpClickY(View view) {
    }

    private static void noOpClickZ(View view) {
    }

    /**
     * Leave path of the exit question: closes the dialog and returns to the poster screen.
     */
    private void dismissDialogAndRefresh(Dialog dialog, View view) {
        dialog.dismiss();
        navigateBackToPoster();
    }

    /**
     * Stay path of the exit question: re-enables the screen and closes the dialog.
     */
    private void dismissDialogAndHideBar(Dialog dialog, View view) {
        setEnabledRecursive(rootContainer,true);
        dialog.dismiss();
    }

    /**
     * The flag is cleared only while the activity is alive, since the dialog's window belongs to
     * it.
     */
    private void dismissDialogClearFlags(Dialog dialog, View view) {
        dialog.dismiss();
        if (!isFinishing() && !isDestroyed()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Double tap on a layer. For text, the selected text opens in the edit dialog after the panels
     * close. For a sticker, it is marked for replacement (isDirty2, inEditMode) and its image is
     * reloaded from its path or bitmap, or from its URI on a background thread. Its shape ratio is
     * stored and the gallery opens, so the image picked there replaces it.
     */
    private void handleViewDoubleTap(View v) {
        cutOutBitmap = null;
        backgroundBitmap = null;
        if (v instanceof EditableTextView) {
            int childCount = binding.relativeLayout15.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View r = binding.relativeLayout15.getChildAt(j);
                if (r instanceof EditableTextView) {
                    EditableTextView tvt = (EditableTextView) r;
                    if (tvt.getBorderVisibility()) {
                        isEditingText = true;
                        TextComponentItem textItem = tvt.getTextInfoThumbnail();
                        clearBorders();
                        binding.linearLayout23.setVisibility(View.GONE);
                        binding.relativeLayout12.setVisibility(View.GONE);
                        binding.relativeLayout10.setVisibility(View.GONE);
                        binding.relativeLayout8.setVisibility(View.GONE);
                        // The panels were just hidden, so the canvas returns to full size after
                        // animDuration.
                        if (binding.relativeLayout12.getVisibility() == View.GONE || binding.linearLayout23.getVisibility() == View.GONE || binding.relativeLayout8.getVisibility() == View.GONE)
                            scheduleRefresh();
                        showTextEditDialog(textItem, tvt);
                    }
                }
            }
        }
        if (v instanceof StickerView2) {
            StickerView2 stkr = (StickerView2) v;
            // From here the next sticker chosen replaces this one rather than adding a new one.
            isDirty2 = true;
            inEditMode = true;
            if (!stkr.getStkr_path().equals("")) {

                try {
                    cutOutBitmap = ColorUtil.decodeUri(Uri.parse(stkr.getStkr_path()), this);
                    backgroundBitmap = ColorUtil.decodeUri(Uri.parse(stkr.getStkr_path()), this);

                    if (cutOutBitmap != null && backgroundBitmap != null) {
                        cutOutBitmap = UiUtils.trimBitmap(this, cutOutBitmap, true);
                        backgroundBitmap = UiUtils.trimBitmap(this, backgroundBitmap, false);

                        if (cutOutBitmap != null) {
                            int myCommonDivisor = gcd(cutOutBitmap.getWidth(), cutOutBitmap.getHeight());
                            ratioWidth = (cutOutBitmap.getWidth() / myCommonDivisor);
                            ratioHeight = (cutOutBitmap.getHeight() / myCommonDivisor);
                        }
                    }
                } catch (IOException e) {
                    // A decoding IOException is rethrown unchecked, so it ends the tap handling.
                    throw new RuntimeException(e);
                }
            } else if (stkr.getMainImageBitmap() != null) {
                cutOutBitmap = stkr.getMainImageBitmap();
                backgroundBitmap = stkr.getMainImageBitmap();

                if (cutOutBitmap != null && backgroundBitmap != null) {
                    cutOutBitmap = UiUtils.trimBitmap(this, cutOutBitmap, true);
                    backgroundBitmap = UiUtils.trimBitmap(this, backgroundBitmap, false);

                    if (cutOutBitmap != null) {
                        int myCommonDivisor = gcd(cutOutBitmap.getWidth(), cutOutBitmap.getHeight());
                        ratioWidth = (cutOutBitmap.getWidth() / myCommonDivisor);
                        ratioHeight = (cutOutBitmap.getHeight() / myCommonDivisor);
                    }
                }
            } else if (stkr.getMainImageUri() != null && !stkr.getMainImageUri().contains("gif")) {

                // A URI containing "gif" is not trimmed and leaves the static bitmaps null.
                final String uri = stkr.getMainImageUri();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> loadMaskBitmap(uri, executor));

            }

            binding.linearLayout16.setVisibility(View.GONE);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            if (binding.relativeLayout12.getVisibility() == View.GONE || binding.linearLayout16.getVisibility() == View.GONE)
                scheduleRefresh();
            // The sticker's on-screen size after UiUtils.dpToPx, reduced by the gcd, becomes the
            // crop ratio for the replacement. For example, converted sizes of 600 × 300 have a gcd
            // of 300 and give 2:1.
            int widthInPx = UiUtils.dpToPx(this, v.getWidth());
            int heightInPx = UiUtils.dpToPx(this, v.getHeight());
            BigInteger widthBig = BigInteger.valueOf(widthInPx);
            BigInteger heightBig = BigInteger.valueOf(heightInPx);
            int gcdValue = widthBig.gcd(heightBig).intValue();
            aspectWidth = widthInPx / gcdValue;
            aspectHeight = heightInPx / gcdValue;
            openStickerPicker(false);
        }
    }

    /**
     * OK button of the close dialog; finishes the activity.
     */
    private void closeActivity(View view) {
        finish();
    }

    /**
     * Hides the layers panel once its slide-out has run, and updates the lock icon.
     */
    private void hideStickerPanel() {
        binding.frameLayout1.setVisibility(View.GONE);
        checkLockedItems();
    }

    /**
     * Redraws appCompatImageView25 with a guide bitmap for the canvas's current size.
     * applyBitmapResult posts it so the size is the laid-out one.
     */
    private void resetPreviewImage() {
        binding.appCompatImageView25.setImageBitmap(AppConfig.createGuideBitmap(
                instance, binding.relativeLayout7.getWidth(),
                binding.relativeLayout7.getHeight()));
    }

    private void refreshPreviewBackground() {
        binding.appCompatImageView25.setImageBitmap(AppConfig.createGuideBitmap(
                instance, binding.relativeLayout7.getWidth(),
                binding.relativeLayout7.getHeight()));
    }

    /**
     * Runs on the UI thread, posted by loadFontFiles.
     */
    private void onFontFilesLoaded(ArrayList fontList) {
        setupFontPanel(fontList);
    }

    /**
     * Runs on a background thread. It creates the font and sticker folders if needed and then
     * collects three sets of names: font files that match a text layer's font (added once per
     * matching layer), every file in the sticker folder and every file in the frame folder. The
     * list is posted to setupFontPanel, which removes duplicates.
     */
    private void loadFontFiles() {
        ArrayList<String> fontList = new ArrayList<>();
        File fontDir = new File(FilePaths.fontDir);
        if (!fontDir.exists()) if (fontDir.mkdirs()) LogUtil.info("", "Directory Created");

        File frameDir = new File(FilePaths.frameDir);
        File stickerDir = new File(FilePaths.stickerDir);
        if (!stickerDir.exists()) if (stickerDir.mkdirs()) LogUtil.info("", "Directory Created");
        if (fontDir.isDirectory()) {
            // frameFiles keeps the whole font-folder listing for setupFontPanel's fallback.
            frameFiles = fontDir.listFiles();
            if (frameFiles != null && frameFiles.length > 0) {
                int childs = binding.relativeLayout15.getChildCount();
                if (childs > 0) {
                    for (int j = 0; j < childs; j++) {
                        View r = binding.relativeLayout15.getChildAt(j);
                        for (File file : frameFiles) {

                            if (r instanceof EditableTextView) {

                                EditableTextView tvt = (EditableTextView) r;
                                String fnts = tvt.getFontName();
                                String fnames = file.getName();
                                if (fnts != null && fnts.equals(fnames))
                                    fontList.add(file.getName());
                            }

                        }
                    }
                }
            }
        }

        // Sticker-folder names go into the same list as the fonts.
        if (stickerDir.isDirectory()) {
            File[] stickerFiles = stickerDir.listFiles();
            if (stickerFiles != null && stickerFiles.length > 0) {
                for (File file : stickerFiles) {
                    fontList.add(file.getName());
                }
            }
        }
        if (frameDir.isDirectory()) {
            File[] frameDirFiles = frameDir.listFiles();
            if (frameDirFiles != null) {
                for (File value : frameDirFiles) {
                    fontList.add(value.getName());
                }
            }
        }
        // Adapter work must happen on the UI thread, so the list is handed over through
        // runOnUiThread.
        runOnUiThread(() -> onFontFilesLoaded(fontList));
    }

    /**
     * Runs on executor. It downloads the background image of template item 0 and passes it to
     * handleMessage on the main thread through handler. handleMessage drops a null bitmap.
     */
    private void loadTemplateBackground(String s, String t) {
        Bitmap bitmap = UiUtils.loadBitmapFromUrl(String.format(AppConfig.domainUrl + "/" + ((TemplateItem) components.get(0)).getBackgroundImage()));
        handler.post(() -> onBackgroundLoaded(s, bitmap, t));
    }

    /**
     * Overlay tap: position n selects drawable "o" + n, looked up by name. A tap on the overlay
     * already applied is ignored. Leaving a transparent state gives the overlay alpha 80, while
     * "o0" forces alpha 0.
     */
    private void selectDrawable(View view, int position) {
        currentDrawableId = "o" + position;
        if (!fontFamilyKey.equals(currentDrawableId)) {
            fontFamilyKey = currentDrawableId;
            // getIdentifier returns 0 when no drawable has that name.
            int resId = getResources().getIdentifier(currentDrawableId, "drawable", getPackageName());
            showFrameImage(resId, true);
            if (binding.imageView4.getImageAlpha() == 0 && !currentDrawableId.equals("o0")) {
                binding.seekBar2.setProgress(80);
                binding.imageView4.setImageAlpha(80);
            }
            if (currentDrawableId.equals("o0")) {
                binding.seekBar2.setProgress(0);
                binding.imageView4.setImageAlpha(0);
            }
        }
    }

    /**
     * Opens the bottom tool area for the current kind of layer. Tab 1 animates it: if
     * relativeLayout12 is already showing, the toggle icon slides up by relativeLayout10's height
     * with a fade; otherwise relativeLayout12 slides up from below. Both areas are then shown,
     * with the strip chosen by currentText. Only tab 1 fits the canvas above them after layout.
     */
    private void updateTabSelection(int tabIndex) {
        binding.appCompatImageView26.animate()
                .setDuration(500)
                .start();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.appCompatImageView26.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(DimenResIds.panelMargin));
        binding.appCompatImageView26.setImageResource(DrawableResIds.panelToggleIcon);
        // Other values, such as 2, 4, 5 and 6 from onClick, skip both the animation and the canvas
        // fit.
        if (tabIndex == 1) {
            if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
                animateTranslationY( binding.relativeLayout10,  binding.appCompatImageView26);
                binding.relativeLayout10.startAnimation(fadeAnimation);
            } else {
                Animation anim = new TranslateAnimation(
                        0.0f, 0.0f, (float) binding.relativeLayout12.getHeight(), 0.0f);
                anim.setDuration(750);

                binding.relativeLayout12.startAnimation(anim);
            }
        }
        if (binding.relativeLayout12.getVisibility() == View.GONE) {
            binding.relativeLayout12.setVisibility(View.VISIBLE);
        }
        if (binding.relativeLayout10.getVisibility() == View.GONE) {
            binding.relativeLayout10.setVisibility(View.VISIBLE);
        }
        if (currentText.equals("STICKER")) {
            binding.relativeLayout13.setVisibility(View.VISIBLE);
            binding.relativeLayout5.setVisibility(View.GONE);
        } else {
            binding.relativeLayout5.setVisibility(View.VISIBLE);
            binding.relativeLayout13.setVisibility(View.GONE);
        }
        // post waits until relativeLayout3 has been measured with the tool area showing.
        if (tabIndex == 1) {
            binding.relativeLayout3.post(this::fitCanvasToBottom);
        }
    }

    // Slides the target view up from the height of the source view
    private void animateTranslationY(View source, View target) {
        int height = source.getHeight();
        ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height, 0.0f).setDuration(animationDuration).start();
    }

    /**
     * Slides the bottom area in with the text strip if it was hidden, then always fits the canvas
     * above it.
     */
    private void showBottomPanel() {
        if (binding.relativeLayout12.getVisibility() == View.GONE) {
            Animation anim2 = new TranslateAnimation(
                    0.0f, 0.0f, (float) binding.relativeLayout12.getHeight(), 0.0f);
            anim2.setDuration(750);

            binding.relativeLayout12.startAnimation(anim2);
            binding.relativeLayout12.setVisibility(View.VISIBLE);
            binding.relativeLayout10.setVisibility(View.VISIBLE);
            binding.relativeLayout5.setVisibility(View.VISIBLE);
            binding.relativeLayout13.setVisibility(View.GONE);
        }
        fitCanvasToBottom();
    }

    /**
     * Puts a new CutOutFramesFragment into fragmentContainer under the tag "fragment", replacing
     * any earlier one. commit is asynchronous, so the fragment's views do not exist yet when this
     * returns.
     */
    private void showResultFragment() {
        frameAdapter = new CutOutFramesFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(ViewIds.fragmentContainer, frameAdapter, "fragment").commit();
    }

    /**
     * Appends each category's name in list order and builds the pager. The items must be
     * AllCategoryTemplates.Data, otherwise the loop throws ClassCastException.
     */
    private void addCategoryNames(List list) {
        if (list != null) {
            for (AllCategoryTemplates.Data frames : (List<AllCategoryTemplates.Data>) list) {
                String categoryName = frames.getCategoryName();
                categoryNames.add(categoryName);
            }
            setupCategoryPager();
        }
    }

    /**
     * One page per category name. The pager opens on SessionManager's selectedCategory.
     */
    private void setupCategoryPager() {
        PageFragmentAdapter adapter = framePagerAdapter = new PageFragmentAdapter(this, categoryNames);
        binding.viewPager1.setAdapter(adapter);
        // Swiping is off, so pages change only through setCurrentItem.
        binding.viewPager1.setUserInputEnabled(false);
        binding.viewPager1.setCurrentItem(SessionManager.getInstance().selectedCategory);
        binding.viewPager1.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reload the page when it differs from the stored category
                if (SessionManager.getInstance().selectedCategory != position) {
                    PageFragment page = CutOutFramesActivity.this.framePagerAdapter.getFragmentAt(position);
                    if (page != null) {
                        page.reload();
                    }
                }
            }
        });
    }

    /**
     * Disables the screen behind the exit question.
     */
    private void showTextInputDialog() {
        setEnabledRecursive(rootContainer, false);
        showTextEditConfirmDialog();
    }

    /**
     * Shows the text size in seekBar7 and its label, capped at 500; for example, a size of 620
     * shows as 500.
     */
    private void syncTextSizeUi(EditableTextView rt) {
        int size = rt.getTextSize();
        if (size > 500) {
            binding.seekBar7.setProgress(500);
            binding.appCompatTextView25.setText(String.valueOf(500));
        } else {
            binding.seekBar7.setProgress(size);
            binding.appCompatTextView25.setText(String.valueOf(size));
        }
    }

    private void scrollFontListToStart() {
        binding.horizontalScrollView1.smoothScrollTo(0, 0);
    }

    /**
     * Apply button of the size dialog. With valid, non-empty width and height it closes the dialog
     * and starts saving, passing true when lottieAnimationView1 was visible. Invalid input leaves
     * the dialog open while the screen behind it is enabled again.
     */
    private void confirmTextInput(EditText t1, EditText t2, Dialog dialog, View v) {
        setEnabledRecursive(rootContainer, true);
        if (hasTextInput) {
            if (!t1.getText().toString().equals("") && !t2.getText().toString().equals("")) {
                int visi = binding.lottieAnimationView1.getVisibility();
                dialog.dismiss();
                if (visi == View.VISIBLE) {
                    setEnabledRecursive(rootContainer, true);
                    showSavingDialog(true);
                } else {
                    setEnabledRecursive(rootContainer, true);
                    showSavingDialog(false);
                }
            }
        }
    }


    /**
     * Applies seekBar9's value as line spacing to each selected text; onProgressChanged calls it
     * for the borderOpacitySeekBar id.
     */
    private void applyOpacityToBorders() {
        int cnt = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View v = binding.relativeLayout15.getChildAt(i);
            if (v instanceof EditableTextView) {
                EditableTextView tv = (EditableTextView) v;
                if (tv.getBorderVisibility()) {
                    tv.applyLineSpacing(binding.seekBar9.getProgress());
                }
            }
        }
    }


    /**
     * Right-aligns each selected text; the right-align button calls it directly.
     */
    private void resetBorderLayouts() {
        int cnt = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View v = binding.relativeLayout15.getChildAt(i);
            if (v instanceof EditableTextView) {
                EditableTextView tv = (EditableTextView) v;
                if (tv.getBorderVisibility()) {
                    tv.alignRight();
                }
            }
        }
    }


    /**
     * Toggles underline on each selected text; the underline button calls it after flipping
     * isAlignToggled.
     */
    private void finalizeBorderEdits() {
        int cnt = binding.relativeLayout15.getChildCount();
        for (int k = 0; k < cnt; k++) {
            View r = binding.relativeLayout15.getChildAt(k);
            if (r instanceof EditableTextView) {
                EditableTextView tvt = (EditableTextView) r;
                if (tvt.getBorderVisibility()) {
                    tvt.toggleUnderline();
                }
            }
        }
    }


    /**
     * Adds 4 to the horizontal shadow offset and applies it to each selected text; see
     * shiftAllShadows.
     */
    private void increaseLeftRightShadow() {
        colorIndex = colorIndex + 4;
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView tvt = (EditableTextView) childView;
                if (tvt.getBorderVisibility()) {
                    int paddingValue = colorIndex;
                    tvt.setLeftRightShadow(paddingValue);
                }
            }
        }
    }

    /**
     * Subtracts 4 from the vertical shadow offset and applies it to each selected text.
     */
    private void decreaseTopBottomShadow() {
        int childCount;
        int i;

        topBottomShadow = topBottomShadow - 4;
        childCount = binding.relativeLayout15.getChildCount();
        for (i = 0; i < childCount; i++) {
            View r = binding.relativeLayout15.getChildAt(i);
            if (r instanceof EditableTextView) {
                EditableTextView tvt = (EditableTextView) r;
                if (tvt.getBorderVisibility()) {
                    tvt.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * Picks a text background color; OK passes it to applyBackgroundColor. The picker's window is
     * made unfocusable with immersive flags before it is shown.
     */
    private void openTextColorPicker() {
        AmbilWarnaDialog cd = new AmbilWarnaDialog(this, accentColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                applyBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                LogUtil.debug("CutOutFramesActivity", "onCancel: ");
            }
        });

        if (cd.getDialog().getWindow() != null) {
             cd.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                     WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            if (cd.getDialog().getWindow().peekDecorView() != null) {
                cd.getDialog().getWindow().peekDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);}
        }
        cd.show();
    }

    /**
     * Picks a text stroke color; OK passes it to applyTextStrokeColor.
     */
    private void openGlowColorPicker() {
        AmbilWarnaDialog cd = new AmbilWarnaDialog(this, accentColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                applyTextStrokeColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                LogUtil.debug("CutOutFramesActivity", "onCancel: ");
            }
        });
        cd.show();
    }

    /**
     * Sets the selected texts' size to progress and shows the number. onProgressChanged calls it
     * for the blurSeekBar id.
     */
    private void applyBlur(int progress) {
        binding.appCompatTextView25.setText(String.valueOf(progress));
        // Update text view with current progress value

        int childCount = binding.relativeLayout15.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = binding.relativeLayout15.getChildAt(i);
            if (childView instanceof EditableTextView) {
                EditableTextView tvt = (EditableTextView) childView;
                if (tvt.getBorderVisibility()) {
                    tvt.setTextSize(progress);
                }
            }
        }
    }

    /**
     * Theme entry tap: the entry's font, masking image, border color and shadow color go to
     * applyStoreTextStyle with a null theme path, so its no-theme branch runs.
     */
    private void applyFontFromList(ArrayList fontsList, View v, int position) {
        // Apply the selected font file to the active text element
        if (fontsList != null) {
            applyStoreTextStyle(((ThemeFontFileModel) fontsList.get(position)).getFont(), null, ((ThemeFontFileModel) fontsList.get(position)).getMaskingImage(),
                    ((ThemeFontFileModel) fontsList.get(position)).getBorderColor(), ((ThemeFontFileModel) fontsList.get(position)).getShadowColor());
        }
    }

    /**
     * Picks a shadow color; OK passes it to applyTextShadowColor.
     */
    private void openOutlineColorPicker() {
        AmbilWarnaDialog cd = new AmbilWarnaDialog(this, accentColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                applyTextShadowColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                LogUtil.debug("CutOutFramesActivity", "onCancel: ");
            }
        });
        cd.show();
    }

    // Removes duplicates in place, keeping the first occurrence order.
    public static ArrayList removeDuplicates(ArrayList listToFilter) {
        // The LinkedHashSet keeps first-seen order: [a, b, a, c] becomes [a, b, c], and the same
        // list object is returned.
        LinkedHashSet set = new LinkedHashSet<>(listToFilter);
        listToFilter.clear();
        listToFilter.addAll(set);
        return listToFilter;
    }
    /**
     * Decodes drawable val and shows it in imageView4; isBackground is not read.
     */
    void showFrameImage(int val, boolean isBackground) {
        binding.imageView4.setVisibility(View.VISIBLE);
        binding.imageView4.setImageBitmap(BitmapFactory.decodeResource(getResources(), val));
    }
    /**
     * Applies a color to every selected layer. Texts take it as their text color, which is also
     * stored in textColor and selectedOpacity for new text. Stickers take it through setColor, and
     * it is stored in fillColor, which onStickerChosen gives new stickers as their STC_COLOR.
     */
    void applyTextAndFrameColor(int color) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            View view = binding.relativeLayout15.getChildAt(i);
            if (view instanceof EditableTextView) {
                EditableTextView textView = (EditableTextView) view;
                if (((EditableTextView) view).getBorderVisibility()) {
                    textView.setTextColor(color);
                    textColor = color;
                    selectedOpacity = color;
                }
            }

            if (view instanceof StickerView2) {
                StickerView2 stickerView = (StickerView2) view;
                if (((StickerView2) view).getBorderVisibility()) {
                    stickerView.setColor(color);
                    fillColor = color;
                }
            }
        }
    }

    /**
     * Sets the shadow color of each selected text and keeps it in shadowColor.
     */
    void applyTextShadowColor(int color) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            if (binding.relativeLayout15.getChildAt(i) instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) binding.relativeLayout15.getChildAt(i);
                if (((EditableTextView) binding.relativeLayout15.getChildAt(i)).getBorderVisibility()) {
                    editableTextView.setTextShadowColor(color);
                    shadowColor = color;
                }
            }
        }
    }

    /**
     * Sets the stroke color of each selected text, passed as the decimal string of the color int,
     * and keeps it in outlineColor.
     */
    void applyTextStrokeColor(int color) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            if (binding.relativeLayout15.getChildAt(i) instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) binding.relativeLayout15.getChildAt(i);
                if (((EditableTextView) binding.relativeLayout15.getChildAt(i)).getBorderVisibility()) {
                    editableTextView.setTextStrokeColor(String.valueOf(color));
                    outlineColor = color;
                }
            }
        }
    }

    /**
     * Gives each selected text a solid background color at seekBar4's alpha. It records "0" as the
     * background drawable, so new text starts without one.
     */
    void applyBackgroundColor(int color) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            if (binding.relativeLayout15.getChildAt(i) instanceof EditableTextView) {
                EditableTextView textView = (EditableTextView) this.binding.relativeLayout15.getChildAt(i);
                if (textView.getBorderVisibility()) {
                    EditableTextView stView = textView;
                    stView.setBgAlpha(binding.seekBar4.getProgress());
                    stView.setBgColor(color);
                    backgroundColor = color;
                    backgroundDrawable = "0";
                }
            }
        }
    }

    /**
     * Moves every selected layer one step: "incrX" right, "decX" left, "incrY" down and "decY" up,
     * using the text's nudge methods or the sticker's move methods. Any other key does nothing.
     */
    void adjustStickerPosition(String str) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView && ((EditableTextView) childAt).getBorderVisibility()) {
                EditableTextView stView = (EditableTextView) childAt;
                if (str.equals("incrX")) {
                    stView.nudgeRight();
                }
                if (str.equals("decX")) {
                    stView.nudgeLeft();
                }
                if (str.equals("incrY")) {
                    stView.nudgeDown();
                }
                if (str.equals("decY")) {
                    stView.nudgeUp();
                }
            }

            if (childAt instanceof StickerView2) {
                StickerView2 stickerView = (StickerView2) childAt;
                if (((StickerView2) childAt).getBorderVisibility()) {
                    if (str.equals("incrX")) {
                        stickerView.moveRight();
                    }
                    if (str.equals("decX")) {
                        stickerView.moveLeft();
                    }
                    if (str.equals("incrY")) {
                        stickerView.moveDown();
                    }
                    if (str.equals("decY")) {
                        stickerView.moveUp();
                    }
                }
            }
        }
    }

    /**
     * Euclid's algorithm by recursion: gcd(1920, 1080) steps through (1080, 840), (840, 240),
     * (240, 120), (120, 0) and returns 120. gcd(0, 0) returns 0, and because Java's % keeps the
     * dividend's sign, negative inputs can give a negative result, e.g. gcd(4, -6) is -2.
     */
    public int gcd(int n1, int n2) {
        if (n2 != 0) {
            return gcd(n2, n1 % n2);
        }
        return n1;
    }

    /**
     * Runs before a stroke style is applied. A text with no stroke gets the bar value outlineWidth
     * (35) and a width of 35 × 7 / 70 = 3. A text that has a width shows it on the bar as width ×
     * 70 / 7. Since 3 maps back to 30, not 35, the bar can move slightly on this round trip.
     */
    public void syncStrokeProgress() {
        if (binding.relativeLayout15.getChildCount() != 0) {
            for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
                View childAt = binding.relativeLayout15.getChildAt(i);
                if ((childAt instanceof EditableTextView) && ((EditableTextView) childAt).getBorderVisibility()) {
                    EditableTextView editView = (EditableTextView) childAt;
                    if (editView.getTextStrokeWidth() == 0) {
                        binding.seekBar11.setProgress(outlineWidth);
                        // The cast applies to the float product before the integer division: (int)
                        // 245.0 is 245, and 245 / 70 is 3.
                        int prog = (int) (binding.seekBar11.getProgress() * 7.0f) / 70;
                        editView.setTextStrokeWidth(prog);
                        editView.setSeekTextStrokeWidth(outlineWidth);
                    } else if (scaleStep == 1) {
                        editView.setTextStrokeWidth(editView.getTextStrokeWidth());
                        editView.setSeekTextStrokeWidth(editView.getSeekTextStrokeWidth());
                        int prog2 = (int) (editView.getTextStrokeWidth() * 70.0f) / 7;
                        binding.seekBar11.setProgress(prog2);
                    }
                }
            }
        }
    }

    /**
     * Hue list tap: the index already selected is ignored; otherwise the hue goes to each selected
     * sticker.
     */
    private void applyStrokeColor(int index) {
        if (imageChoiceAdapter != null) {
            if (selectedTab != index) {
                selectedTab = index;
                imageChoiceAdapter.setSelectedPosition(selectedTab);
                applyHueToSelected(index);
            }
        }
    }

    /**
     * Text color list tap: the index already selected is ignored; otherwise the color goes to the
     * selected texts and stickers.
     */
    private void applyTextColor(int index, int color) {
        if (mainAdapter != null) {
            if (glowRadius != index) {
                glowRadius = index;
                mainAdapter.setSelectedPosition(glowRadius);
                applyTextAndFrameColor(color);
            }
        }
    }

    /**
     * Draws edge to edge and hides the status and navigation bars. onWindowFocusChanged calls it
     * again each time the window regains focus.
     */
    void applyWindowFlags() {
        View decorView = getWindow().getDecorView();
        if (getWindow() != null) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(getWindow(), decorView);
            windowController.hide(WindowInsetsCompat.Type.systemBars());
            windowController.setSystemBarsBehavior(2);
        }
    }

    /**
     * Gives these panels and seek bars click listeners whose targets do nothing. A view with a
     * click listener is clickable, so taps on these areas are consumed instead of reaching the
     * canvas beneath.
     */
    private void bindClickListeners() {
        this.binding.linearLayout23.setOnClickListener(v -> noOpClickA(v));
        this.binding.relativeLayout5.setOnClickListener(v -> noOpClickB(v));
        this.binding.relativeLayout13.setOnClickListener(v -> noOpClickC(v));
        this.binding.seekBar8.setOnClickListener(v -> noOpClickD(v));
        this.binding.seekBar9.setOnClickListener(v -> noOpClickE(v));
        this.binding.seekBar12.setOnClickListener(v -> noOpClickF(v));
        this.binding.seekBar10.setOnClickListener(v -> noOpClickG(v));
        this.binding.seekBar11.setOnClickListener(v -> noOpClickH(v));
        this.binding.seekBar4.setOnClickListener(v -> noOpClickI(v));
        this.binding.seekBar6.setOnClickListener(v -> noOpClickY(v));
        this.binding.seekBar2.setOnClickListener(v -> noOpClickZ(v));
    }

    private void decreaseYOffset(View view) {
        adjustStickerPosition("decY");
    }

    private void increaseYOffset(View view) {
        adjustStickerPosition("incrY");
    }

    /**
     * Sets the text tool tabs to their inactive look, then marks the tab for index 1 to 10. Any
     * other index marks nothing.
     */
    public void highlightTab(int index) {
        binding.appCompatImageView41.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView41.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView32.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView42.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView42.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView33.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView35.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView35.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView26.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView36.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView36.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView27.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView39.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView39.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView30.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView37.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView37.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView28.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView33.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView33.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView23.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView40.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView40.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView31.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView32.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconInactive));
        binding.appCompatImageView32.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView22.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));

        switch (index) {
            case 1:
                binding.appCompatImageView41.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView41.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView32.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 2:
                binding.appCompatImageView42.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView42.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView33.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 3:
                binding.appCompatImageView39.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView39.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView30.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 4:
                binding.appCompatImageView36.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView36.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView27.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 5:
                binding.appCompatImageView35.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView35.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView26.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 6:
                binding.appCompatImageView38.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView38.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView29.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 7:
                binding.appCompatImageView37.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView37.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView28.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 8:
                binding.appCompatImageView33.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView33.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView23.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 9:
                binding.appCompatImageView40.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView40.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView31.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                return;
            case 10:
                binding.appCompatImageView32.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
                binding.appCompatImageView32.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
                binding.appCompatTextView22.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
                break;
        }
    }

    /**
     * After a purchase is reported, lottieAnimationView1 and relativeLayout2 are hidden.
     */
    @Override
    public void onPremiumUpdated() {
        binding.lottieAnimationView1.setVisibility(View.GONE);
        binding.relativeLayout2.setVisibility(View.GONE);
    }

    /**
     * Resets the bold, italic, underline and capital icons and their flags for a new text.
     */
    private void resetToolIcons() {
        binding.appCompatImageView2.setImageResource(DrawableResIds.icCapital);
        binding.appCompatImageView1.setImageResource(DrawableResIds.icBold);
        binding.appCompatImageView22.setImageResource(DrawableResIds.icUnderline);
        binding.appCompatImageView9.setImageResource(DrawableResIds.icItalic);
        isColorSelected = false;
        isBackgroundToggled = false;
        isCropping = false;
        isAlignToggled = false;
    }

    /**
     * Shadow color list tap: the index already selected is ignored; otherwise the color goes to
     * applyTextShadowColor.
     */
    private void setShadowColorIndex(int index, int color) {
        if (colorAdapter != null) {
            if (shadowColorIndex != index) {
                shadowColorIndex = index;
                colorAdapter.setSelectedPosition(shadowColorIndex);
                applyTextShadowColor(color);
            }
        }
    }

    /**
     * OK finishes the activity and cancel closes the dialog.
     */
    private void showCloseDialog() {
        final Dialog alertDialog = new Dialog(this, StyleIds.styleDialogTheme);
        DialogUtils.setupDialog(alertDialog);
        alertDialog.setCancelable(true);
        alertDialog.setContentView(ViewIds.dialogLayout);
        Button TV_ok = (Button) alertDialog.findViewById(ResourceIds.closeButton);
        Button TV_cancel = (Button) alertDialog.findViewById(ResourceIds.dismissButton);
        TV_ok.setOnClickListener(v -> closeActivity(v));
        TV_cancel.setOnClickListener(v -> dismissDialog(alertDialog, v));
        alertDialog.show();
    }

    /**
     * Position index of the text background list becomes the drawable name "text_bg_" + index.
     */
    private void selectTextBackground(View view, int index) {
        applyBgDrawableToSelected("text_bg_" + index);
    }

    /**
     * Places relativeLayout11 above the panel that relativeLayout3 spans. The space is
     * relativeLayout3's height minus panelOffset. If the space is taller than the canvas, the
     * canvas moves down by the difference and scales to 0.98. Otherwise it sits 20 px from the top
     * and scales by space / height; for example, 900 / 1200 gives 0.75.
     */
    public void updateStickerLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        // Every ratio is centered horizontally and placed by the top margin below, above the panel
        // that relativeLayout3 spans (centered both ways, a square poster would sink behind it).
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int pad = getResources().getDimensionPixelSize(DimenResIds.panelOffset);
        float adjustedHeight = ((float) binding.relativeLayout3.getHeight() - pad);
        if (adjustedHeight > (float) binding.relativeLayout11.getHeight()) {
            float margin = (adjustedHeight - (float) binding.relativeLayout11.getHeight());
            int topMargin = (int) margin;
            params.setMargins(0, topMargin, 0, 0);
            animateScale(binding.relativeLayout11, 0.98f, animationDuration);
        } else {
            params.setMargins(0, 20, 0, 0);
            if (binding.relativeLayout11.getHeight() > 0) {
                animateScale(binding.relativeLayout11, (adjustedHeight / (float) binding.relativeLayout11.getHeight()), animationDuration);
            }
        }
        binding.relativeLayout11.setLayoutParams(params);
        binding.relativeLayout11.requestLayout();
    }

    /**
     * Return from a tool sub-panel: re-enables the toolbar views, shows the tool strip
     * linearLayout7 with tab 1 marked and the others inactive, and scrolls the strip back to its
     * start after layout.
     */
    public void showTextTools() {
        enableToolbarButtons();
        binding.linearLayout7.setVisibility(View.VISIBLE);
        binding.appCompatImageView41.setColorFilter(ContextCompat.getColor(instance, MiscResIds.iconActive));
        binding.appCompatImageView41.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackgroundSelected));
        binding.appCompatTextView32.setTextColor(ContextCompat.getColor(instance, MiscResIds.textActive));
        binding.appCompatImageView42.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView42.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView33.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView38.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView38.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView29.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView35.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView35.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView26.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView36.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView36.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView27.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView39.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView39.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView30.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView37.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView37.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView28.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView33.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView33.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView23.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView40.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView40.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView31.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView32.setColorFilter(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.appCompatImageView32.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabBackground));
        binding.appCompatTextView22.setTextColor(ContextCompat.getColor(instance, MiscResIds.inactive));
        binding.getRoot().post(() -> scrollFontListToStart());
    }

    /**
     * Frees what the activity holds before it goes away: stops the executor, recycles the preview,
     * background and border bitmaps, and asks for garbage collection.
     */
    public void releaseResources() {
        // The executor is stopped before the bitmaps below are recycled; tasks still running are
        // interrupted rather than waited for, so the calling thread is not blocked.
        if (executor != null && handler != null) {
            try {
                executor.shutdownNow();
                handler.removeCallbacks(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if (backgroundBitmap2 != null && !backgroundBitmap2.isRecycled()) {
            backgroundBitmap2.recycle();
            backgroundBitmap2 = null;
        }

        // originalBorderBitmap is static, so recycling it here clears it for every user of the field, not
        // just this screen.
        if (originalBorderBitmap != null && !originalBorderBitmap.isRecycled()) {
            originalBorderBitmap.recycle();
            originalBorderBitmap = null;
        }

        // These calls only request a collection; the runtime decides whether one happens.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Single-button notice that rebuildComponentViews shows when a sticker file can neither be
     * found nor loaded. The title and message come from StringIds.stringTitle and stringMessage.
     * It is skipped while the activity is finishing.
     */
    void showSaveDialog() {
        if (!isFinishing()) {
            final Dialog alertDialog = new Dialog(this, StyleIds.styleDialogTheme);
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // immersive sticky, hidden navigation, full screen stable layout
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(5890);
            }
            DialogUtils.setupDialog(alertDialog);
            alertDialog.setContentView(ViewIds.confirmDialogLayout);

            alertDialog.setCancelable(false);
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getAttributes().windowAnimations = StyleIds.styleDialogAnimation;
            }
            TextView dialogTitle = (TextView) alertDialog.findViewById(ResourceIds.titleText);
            TextView dialogMessage = (TextView) alertDialog.findViewById(ResourceIds.messageText);
            ImageView dialogIcon = (ImageView) alertDialog.findViewById(ResourceIds.iconImage);
            TextView primaryAction = (TextView) alertDialog.findViewById(ResourceIds.confirmButton);
            TextView optionalAction = (TextView) alertDialog.findViewById(ResourceIds.secondaryButton);
            TextView supportAction = (TextView) alertDialog.findViewById(ResourceIds.tertiaryButton);

            dialogIcon.setVisibility(View.GONE);
            optionalAction.setVisibility(View.GONE);
            supportAction.setVisibility(View.GONE);
            primaryAction.setVisibility(View.VISIBLE);


            dialogMessage.setText(getResources().getString(StringIds.stringMessage));
            dialogTitle.setText(getResources().getString(StringIds.stringTitle));
            UiUtils.attachTouchAnimation(instance, primaryAction);

            primaryAction.setOnClickListener(v -> dismissDialogClearFlags(alertDialog, v));

            if (!isFinishing() && !isDestroyed()) {
                alertDialog.show();
            }

            // After show the window is made focusable again so the dialog can take input.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    /**
     * Leaves the editor. It finishes any open PosterItemActivity, CropActivity and
     * BackGroundChangerActivity, starts a new PosterItemActivity, finishes itself and passes the
     * folder stored under AppConfig.borderPath with "/tempimage" to FileUtils.deleteFolder.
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

        File tempFolder = new File(Prefs.getString(AppConfig.borderPath, ""));
        FileUtils.deleteFolder(tempFolder, "/tempimage");
    }

    /**
     * Shows the cached photo again as the canvas background with a new cut-out task, closing the
     * gallery panel (linearLayout16) first if it is open.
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
     * The string is the key passed to adjustStickerPosition.
     */
    class IncXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            adjustStickerPosition("incrX");
        }
    }

    /**
     * Export step after the permission dialog. It shows a loading dialog and requests the ad for
     * the rewardPoster placement. onLoading closes the loader and opens the size dialog on the UI
     * thread. onFinished with an unlock hides lottieAnimationView1 and sets heightValid.
     * onAdLoaded only closes the loader.
     */
    public void loadInterstitialAd() {
        UiUtils.getInstance().showLoadingDialog(instance);
        AdFacade.showAppOpenAd(this, AdPlacements.rewardPoster, new AppDataUtils.LoaderCallback() {
            private void runSaveDialog() {
                showSizeDialog();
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
     * Clears the toolbar highlight and opens the camera.
     */
    public void resetPanels() {
        highlightColorTab(0);
        openCamera();
    }

    /**
     * Fills the size fields with the default output size for aspectRatio and stores it in
     * outputWidth and frameCount; for example, "3:4" gives 1080 × 1440. An unknown ratio falls
     * back to relativeLayout7's layout size. A null ratio changes nothing.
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
                outputWidth = binding.relativeLayout7.getLayoutParams().width;
                frameCount = binding.relativeLayout7.getLayoutParams().height;
                break;
        }
        containingColorBoard.setError(null);
        HEDT.setError(null);
        LogUtil.log("PosterRatio", "Poster Ratio H/W : " + frameCount + "|" + outputWidth);
        containingColorBoard.setText(String.valueOf(outputWidth));
        HEDT.setText(String.valueOf(frameCount));
    }

    /**
     * Height watcher helper: width = (int)(height × aspectRatio); for example, 512 at 2.0 gives
     * 1024. A height within minSize..maxSize stores both values; outside that range hasTextInput
     * is cleared. An empty height empties the width. A parse error, for example from a height too
     * long for an int, is printed.
     */
    void updateTextFromRatio(EditText containingColorBoard, EditText HEDT, double aspectRatio, int minSize, int maxSize) {
        try {
            if (!HEDT.getText().toString().equals("")) {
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
     * Width watcher helper: height = (int)(width ÷ aspectRatio); for example, 1080 at 0.75 gives
     * 1440. The width is stored only if it has at most four digits and lies within 250..2500;
     * otherwise hasTextInput is cleared.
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
     * Parses both fields into outputWidth and frameCount, the size saveImage writes, and marks the
     * input valid. Nothing happens when both fields are empty.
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

    /**
     * Receives a loaded background. A null bitmap is dropped. Otherwise the bitmap is resized, and
     * for "created" from any source except "Texture" it is shown through applyBitmapResult, which
     * also starts reloading the layers.
     */
    void handleMessage(String currentAnimValue, Bitmap prefix, String isCreated) {
        if (prefix == null) {
            return;
        }
        // The height is baseSize / 3 * 4 in float arithmetic before truncation, so a baseSize of
        // 1000 gives a 1000 x 1333 box, which the background fits inside in its own proportions.
        prefix = ColorUtil.resizeBitmap(prefix, (int) baseSize, (int) (baseSize / 3 * 4));

        if (isCreated.equals("created") && !currentAnimValue.equals("Texture")) {
            applyBitmapResult(prefix, "created");
        }
    }

    /**
     * Returns the canvas to full size after animDuration, once the panel animations have had time
     * to run.
     */
    public void scheduleRefresh() {
        new Handler().postDelayed(this::resetCanvasLayout, animDuration);
    }

    /**
     * Four-tab group: every tab is reset, then 1, 2 or 3 is marked. Any other value selects the
     * fourth tab.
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
     * Main toolbar highlight: resets the six icons and labels, then marks tab 1 to 6. Callers pass
     * 0 to leave them all normal.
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
     * Double tap on the photo: clears the selection, opens the gallery panel linearLayout16 with
     * the canvas fitted above it, and closes the other panels.
     */
    void handleDoubleTap() {
        clearBorders();
        slideOutFontPanel();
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
     * Last step of template loading. It hides the progress bar, merges texts and images by order
     * and adds a layer for each in ascending order, so higher orders are drawn on top. An image
     * with an empty path or an existing file becomes a sticker at once. Text items also reset the
     * defaults for new text, so the last text processed decides them. The font list is rebuilt
     * afterwards.
     */
    public void rebuildComponentViews() {
        binding.progressBar1.setVisibility(View.GONE);
        // Without an unlock, lottieAnimationView1 follows AdFacade: hidden when ads are enabled
        // and shown otherwise.
        if (!heightValid) {
            if (AdFacade.isEnabled()) {
                binding.lottieAnimationView1.setVisibility(View.GONE);
            } else if (binding.lottieAnimationView1.getVisibility() != View.VISIBLE) {
                binding.lottieAnimationView1.setVisibility(View.VISIBLE);
            }
        }
        // Keys are the order values. A text and an image with the same order keep only the image,
        // which is put second.
        itemsByOrder = new HashMap<>();
        for (TextComponentItem item : (ArrayList<TextComponentItem>) textItems) {
            itemsByOrder.put(item.getOrder(), item);
        }
        for (ImageComponentItem item : (ArrayList<ImageComponentItem>) imageItems) {
            itemsByOrder.put(item.getOrder(), item);
        }

        List sortedKeys = new ArrayList(itemsByOrder.keySet());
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
                                showSaveDialog();
                                isAnimating = false;
                            }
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
                if (currentItem != null) {
                    TextComponentItem textItem = (TextComponentItem) currentItem;
                    fontName = textItem.getFontName();
                    // Color.parseColor throws IllegalArgumentException for a text color that is
                    // not a color string.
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
        // The font list is rebuilt so fonts downloaded for the template can be listed.
        refreshVisibility();
    }

    /**
     * Passes a stroke style name ("LineStroke", "DotStroke" or "DashStroke" from onClick) to each
     * selected text.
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
     * fontName keeps only the part after the last '/', so "/x/fonts/a.ttf" becomes "a.ttf", while
     * each selected text receives the full path.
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

    /**
     * Resets the stored background position to 0 and opens the background store; no result is
     * awaited.
     */
    void openBackgroundStore() {
        Prefs.putInt("background_position", 0);
        Intent intent = new Intent(instance, BackgroundCollectionActivity.class);
        intent.putExtra("CHOOSE_TYPE", "graphic-store");
        intent.putExtra("IsFromPosterActivity", true);
        startActivity(intent);
    }

    /**
     * Applies a store theme to each selected text, then its font. With a theme path, the arguments
     * reach setupAppearance in order. Without one, the thumbnail path goes first and the null
     * theme path second, and the thumbnail is remembered in lastSelection.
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
                        editableText.setupAppearance(primaryStyle, secondaryStyle, thirdStyle, fourthStyle, false);
                    } else {
                        String previousStyle = lastSelection;
                        if (previousStyle != null) {
                            previousStyle.equals(secondaryStyle);
                        }
                        editableText.setupAppearance(secondaryStyle, primaryStyle, thirdStyle, fourthStyle, false);
                        lastSelection = secondaryStyle;
                    }
                    editableText.setTextFontFromStore(fontPath);
                }
            }
        }
    }

    /**
     * Stores the font as the default for new text and sets it on each selected text.
     */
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
     * Sets the hue on each selected sticker, reapplies seekBar1's opacity and writes the hue into
     * the sticker's component as STC_HUE.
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
     * Sets a background drawable on each selected text. "text_bg_0" means no background and gives
     * alpha 0; any other drawable takes seekBar4's alpha. backgroundDrawable and bgAlpha record
     * the choice for new text.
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
     * Extension for the MIME type that the content resolver reports; for example, image/gif gives
     * "gif". An unknown type gives null.
     */
    public String getFileExtension(Uri uri) {
        ContentResolver cr = getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getExtensionFromMimeType(cr.getType(uri));
    }

    /**
     * Three-tab group: tab 1 slides in only when animType is 0, while tabs 2 and 3 always slide
     * in. Any other value selects the third tab.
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

    /**
     * The sticker argument is not read. Every call highlights toolbar tab 1 and opens the
     * single-image gallery with request code 907.
     */
    public void openStickerPicker(boolean sticker) {
        highlightColorTab(1);
        openGalleryPicker(907);
    }

    /**
     * Opens ImagePickerActivity with IsFromCutOutActivity set and always returns null.
     */
    public Intent openImagePicker() {
        highlightColorTab(0);
        Intent intent = new Intent(instance, ImagePickerActivity.class);
        startActivity(intent.putExtra("IsFromCutOutActivity", true));
        return null;
    }



    /**
     * After a layer is deleted: closes the bottom area if it is open, returning the canvas to full
     * size, clears the toolbar highlight and hides appCompatImageView25.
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
     * Text entry dialog for a new text (textView null) or an existing one. The screen behind it
     * stays disabled until a button closes it. On API 29 and later the cursor drawable is set
     * directly; before that it is set through reflection on TextView's mCursorDrawableRes.
     * hintText cancels and labelText confirms.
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
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the layers in order and stops at the first unlocked sticker or text. The locked icon
     * shows only if the scan reaches the end after seeing at least one such layer. For example,
     * [locked text, locked sticker] shows locked, while an empty canvas or [locked, unlocked]
     * shows unlocked.
     */
    void checkLockedItems() {
        int childCount = binding.relativeLayout15.getChildCount();
        boolean lockedFound = false;
        int i;
        for (i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (((childAt instanceof StickerView2) && ((StickerView2) childAt).getLock() != 1) || ((childAt instanceof EditableTextView) && ((EditableTextView) childAt).getLock() != 1)) {
                break;
            }
            lockedFound = lockedFound || childAt instanceof StickerView2 || childAt instanceof EditableTextView;
        }
        // As in CutOutFramesFragment.updateLockIcon, the lock shows only when every sticker and
        // text layer is locked.
        borderPreview.setImageResource(i == childCount && lockedFound ? DrawableResIds.lockedIcon : DrawableResIds.unlockedIcon);
    }

    /**
     * Single tap on the photo or the close button: leaves sticker edit mode, clears the toolbar
     * highlight, closes the bottom area, slides the layers panel away and deselects every layer.
     */
    void hideOverlays() {
        inEditMode = false;
        highlightColorTab(0);
        if (binding.relativeLayout12.getVisibility() == 0) {
            binding.relativeLayout12.startAnimation(fadeOutAnimation);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            resetCanvasLayout();
        }
        slideOutFontPanel();
        clearBorders();
    }

    /**
     * Two-tab group of the options panel: 1 shows linearLayout41 and any other value shows
     * linearLayout42.
     */
    public void selectOptionTab(int tab) {
        binding.appCompatTextView5.setBackground(null);
        binding.appCompatTextView4.setBackground(null);
        binding.appCompatTextView5.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatTextView4.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.linearLayout41.setVisibility(View.GONE);
        binding.linearLayout42.setVisibility(View.GONE);
        if (tab == 1) {
            binding.appCompatTextView5.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView5.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout41.setVisibility(View.VISIBLE);
        } else {
            binding.appCompatTextView4.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView4.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout42.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Prefs key is written before the animation is scheduled, so the hint plays only once,
     * even if the screen closes before it runs.
     */
    public void showFirstHint(){
        if (Prefs.getInt(AppConfig.onTimeHintKey, 0) == 0) {
            Prefs.putInt(AppConfig.onTimeHintKey, 1);
            new Handler().postDelayed(() -> playFirstHintAnimation(), 1000);
        }
    }

    /**
     * Same one-time pattern for the layers panel hint, with its own Prefs key.
     */
    public void showSecondHint(){
        if (Prefs.getInt(AppConfig.onTimeLayerScrollKey, 0) == 0) {
            Prefs.putInt(AppConfig.onTimeLayerScrollKey, 1);
            new Handler().postDelayed(() -> playSecondHintAnimation(), 1000);
        }
    }

    /**
     * Two-tab group: 1 shows linearLayout40 and any other value shows linearLayout17.
     */
    public void selectBottomTab(int tab) {
        binding.appCompatTextView15.setBackground(null);
        binding.appCompatTextView14.setBackground(null);
        binding.appCompatTextView15.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatTextView14.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.linearLayout40.setVisibility(View.GONE);
        binding.linearLayout17.setVisibility(View.GONE);
        if (tab == 1) {
            binding.appCompatTextView15.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView15.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout40.setVisibility(View.VISIBLE);
        } else {
            binding.appCompatTextView14.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView14.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout17.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the editor to the cached photo. It clears isDirty, records the ratio "1" and the
     * source "Temp_Path", scales AppConfig.cachedOverlayBitmap to relativeLayout7's current size
     * with BitmapUtils.scaleBitmap, shows it with a new cut-out task and hides the progress bar.
     * onCreate posts this call so the canvas is measured first.
     */
    public void readIntentExtras(Intent intent) {
        BaseBundle extras = intent.getExtras();
        backgroundSource = "no";
        if (backgroundSource.equals("no")) {
            isDirty = false;
            defaultRatio = "1";
            backgroundSource = "Temp_Path";
            backgroundTag = "";
            Bitmap createCanvasBitmap = BitmapUtils.scaleBitmap(this, AppConfig.cachedOverlayBitmap, binding.relativeLayout7.getWidth(), binding.relativeLayout7.getHeight());
            applyBitmap(createCanvasBitmap, "nonCreated");
            binding.progressBar1.setVisibility(View.GONE);
            return;
        }
        isDirty = backgroundSource.equals("Texture");
        aspectRatio = extras.getString("ratio");
        if (aspectRatio == null) {
            aspectRatio = "";
        }
        String string = extras.getString("position");
        backgroundTag = extras.getString("color");
        if (aspectRatio != null) {
            applyBackground(string, backgroundSource, "nonCreated");
        }
    }

    /**
     * Solid/gradient pair: 1 marks appCompatImageView27 and any other value marks
     * appCompatImageView28.
     */
    public void setToggleState(int toggle) {
        if (toggle == 1) {
            binding.appCompatImageView27.setColorFilter(ContextCompat.getColor(instance, ColorResIds.accent));
            binding.appCompatImageView27.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.textView1.setTextColor(getResources().getColor(ColorResIds.textSelected));
            binding.appCompatImageView28.setColorFilter(ContextCompat.getColor(instance, ColorResIds.textNormal));
            binding.appCompatImageView28.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonNormalBackground));
            binding.textView2.setTextColor(getResources().getColor(ColorResIds.textNormal));
            return;
        }
        binding.appCompatImageView27.setColorFilter(ContextCompat.getColor(instance, ColorResIds.textNormal));
        binding.appCompatImageView27.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonNormalBackground));
        binding.textView1.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatImageView28.setColorFilter(ContextCompat.getColor(instance, ColorResIds.accent));
        binding.appCompatImageView28.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
        binding.textView2.setTextColor(getResources().getColor(ColorResIds.textSelected));
    }

    /**
     * Each template font is fetched on its own, and the listener it is given requests the next one.
     */
    void downloadTemplateFont(String url, String dirPath, String fileName, int targetCount) {
        Downloader.download(url, dirPath, fileName)
                .build()
                .start(new FileStepListener(this, targetCount));
    }

    /**
     * Reserves a MediaStore image row titled with the current time, keeps its URI in imageUri and
     * launches the camera with that URI as the output location. Nothing happens when no camera app
     * is found.
     */
    public void openCamera() {
        if (isCameraAvailable()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", String.valueOf(System.currentTimeMillis()));
            contentValues.put("description", "From your Camera");
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            isCameraRequested = true;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", imageUri);
            cameraLauncher.launch(intent);
        }
    }

    /**
     * Places a chosen sticker path. A path containing "art" hides the hue list and sets the style
     * to "white"; any other path shows the list and sets "colored". In replace mode, the selected
     * sticker's component gets the new path with its bitmap cleared and is re-added with the
     * bottom area animated. Otherwise a new sticker is created. An empty path outside replace mode
     * does nothing.
     */
    @Override
    public void onStickerChosen(int i, int i2, String drawableID) {
        if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
            binding.relativeLayout12.startAnimation(fadeOutAnimation);
            binding.relativeLayout12.setVisibility(View.GONE);
            resetCanvasLayout();
        }
        int i3 = 0;
        if (drawableID.contains("art")) {
            binding.recyclerView3.setVisibility(View.GONE);
            stickerStyle = "white";
        } else {
            binding.recyclerView3.setVisibility(View.VISIBLE);
            stickerStyle = "colored";
        }
        if (isDirty2) {
            int childCount = binding.relativeLayout15.getChildCount();
            while (i3 < childCount) {
                View childAt = binding.relativeLayout15.getChildAt(i3);
                if (childAt instanceof StickerView2) {
                    StickerView2 tabLayout2 = (StickerView2) childAt;
                    if (tabLayout2.getBorderVisibility()) {
                        ImageComponentItem componentItem = tabLayout2.getComponent();
                        componentItem.setBITMAP(null);
                        componentItem.setSTKR_PATH(drawableID);
                        clearBorders();
                        tabLayout2.setBorderVisibility(true);
                        binding.relativeLayout13.setVisibility(View.GONE);
                        binding.relativeLayout12.setVisibility(View.GONE);
                        binding.relativeLayout10.setVisibility(View.GONE);
                        binding.linearLayout23.setVisibility(View.GONE);
                        resetCanvasLayout();
                        addImageComponent(componentItem, tabLayout2, true);
                    }
                }
                i3++;
            }
        } else if (!drawableID.equals("")) {
            ImageComponentItem componentItem2 = new ImageComponentItem();
            // The new sticker is 300 × 300 dp, centered on the canvas. For example, on a 1080-wide
            // canvas where 150 dp converts to 450 px, x = 540 − 450 = 90. It is created at full
            // opacity, unlocked, in fillColor.
            componentItem2.setPosX((binding.relativeLayout7.getWidth() / 2) - UiUtils.dpToPx(this, 150));
            componentItem2.setPosY((binding.relativeLayout7.getHeight() / 2) - UiUtils.dpToPx(this, 150));
            componentItem2.setWidth(UiUtils.dpToPx(this, 300));
            componentItem2.setHeight(UiUtils.dpToPx(this, 300));
            componentItem2.setRotation(0);
            componentItem2.setBITMAP(null);
            componentItem2.setOpacity(255);
            componentItem2.setSTC_COLOR(String.valueOf(fillColor));
            componentItem2.setSTKR_PATH(drawableID);
            componentItem2.setSTC_HUE(0);
            componentItem2.setLock(0);
            isDirty2 = false;
            addImageComponent(componentItem2, null, false);
        }
    }

    /**
     * Two-tab pair: 1 marks appCompatTextView12 and any other value marks appCompatTextView13.
     */
    public void selectTabPair(int tabIndex) {
        if (tabIndex == 1) {
            binding.appCompatTextView13.setBackground(null);
            binding.appCompatTextView12.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView12.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView13.setTextColor(getResources().getColor(ColorResIds.textNormal));
        } else {
            binding.appCompatTextView12.setBackground(null);
            binding.appCompatTextView12.setTextColor(getResources().getColor(ColorResIds.textNormal));
            binding.appCompatTextView13.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView13.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
        }
    }

    // Continues the font downloads one file at a time, then moves on to the component image downloads.
    class FileStepListener implements DownloadCallback {
        Activity activity;
        int targetCount;

        @Override
        public void onError(DownloadError itemResponse) {
            // A failed font still counts: the index advances, so one bad URL does not stop the
            // chain. An error on the last index asks for one past the end, and
            // downloadNextTemplateFont's catch turns that into the image phase.
            downloadNextTemplateFont(++fontDownloadIndex);
        }

        @Override
        public void onDownloadComplete() {
            // targetCount is the last index, not the count. Reaching it ends the font phase.
            // Otherwise the counter is advanced here as well, so the next request continues after
            // the one just finished.
            if (fontDownloadIndex == targetCount) {
                // File.delete removes the path only if it is a file or an empty folder.
                File file = new File(FilePaths.downloadDirectory);
                if (file.exists()) {
                    file.delete();
                }
                downloadNextComponentImage(0);
            } else {
                fontDownloadIndex = fontDownloadIndex + 1;
                downloadNextTemplateFont(fontDownloadIndex);
            }
        }

        public FileStepListener(Context context, int i) {
            this.activity = (Activity) context;
            this.targetCount = i;
        }
    }

    /**
     * Starts the font at offset. It creates the sticker folder, skips a font whose file name (the
     * text after the last '/') already exists there, and otherwise downloads it into that folder
     * with the last index as the target. Any exception, such as an index past the end or a null
     * array, starts the image phase at 0. With no fonts, offset 0 is already past the end.
     */
    void downloadNextTemplateFont(int offset) {
        File file = new File(FilePaths.stickerDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            String str = templateFontUrls[offset];
            String substring = str.substring(str.lastIndexOf('/') + 1);
            // Files already on disk are skipped.
            if (new File(FilePaths.stickerDirectory + substring).exists()) {
                // This compares the shared counter, not offset, so callers must pass
                // fontDownloadIndex as offset. With five URLs the last index is 4. When file 4
                // already exists, the chain moves on to component images instead of asking for
                // index 5.
                if (fontDownloadIndex == templateFontUrls.length - 1) {
                    File file2 = new File(FilePaths.downloadDirectory);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    downloadNextComponentImage(0);
                } else {
                    fontDownloadIndex = fontDownloadIndex + 1;
                    downloadNextTemplateFont(fontDownloadIndex);
                }
            } else {
                // The listener continues the chain with the next index once this download ends.
                downloadTemplateFont(templateFontUrls[offset], file.getPath(), substring, templateFontUrls.length - 1);
            }
        } catch (Exception unused) {
            File file3 = new File(FilePaths.downloadDirectory);
            if (file3.exists()) {
                file3.delete();
            }
            // The image phase starts even when fonts failed, so the layers are still built.
            downloadNextComponentImage(0);
        }
    }

    /**
     * Single-image gallery picker with the given request code. For code 907, onActivityResult
     * reads the pick from SessionManager.
     */
    public void openGalleryPicker(int i) {
        ImagePicker.create(this)
                .setToolbarColor("#E1F1FF")
                .setStatusBarColor("#E1F1FF")
                .setToolbarTextColor("#000000")
                .setToolbarIconColor("#0B57CF")
                .setBackgroundColor("#E1F1FF")
                .setBottomBarColor("#FFFFFF")
                .setShowCamera(false)
                .setMultiSelect(false)
                .setShowGallery(true)
                .setShowVideo(false)
                .setAlbumTitle(getString(StringIds.titleRes))
                .setGalleryTitle("Galleries")
                .setDoneTitle(getString(StringIds.doneRes))
                .setLimitMessage(getString(StringIds.cancelRes))
                .setMaxLimit(1)
                .setEmptyMessage("")
                .setSelectedImages(galleryPaths)
                .setAllowMultiple(true)
                .setRequestCode(i)
                .setFinishOnDone(true)
                .start();
    }

    /**
     * Three-tab group: 1, 2, and any other value select linearLayout52, 53 and 54 respectively.
     */
    public void highlightTabGroup(int tabIndex) {
        binding.appCompatTextView18.setBackground(null);
        binding.appCompatTextView17.setBackground(null);
        binding.appCompatTextView16.setBackground(null);
        binding.appCompatTextView18.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatTextView17.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatTextView16.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.linearLayout52.setVisibility(View.GONE);
        binding.linearLayout53.setVisibility(View.GONE);
        binding.linearLayout54.setVisibility(View.GONE);
        if (tabIndex == 1) {
            binding.appCompatTextView18.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView18.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout52.setVisibility(View.VISIBLE);
        } else if (tabIndex == 2) {
            binding.appCompatTextView17.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView17.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout53.setVisibility(View.VISIBLE);
        } else {
            binding.appCompatTextView16.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.appCompatTextView16.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.linearLayout54.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point of the template path. It empties the component lists, records baseSize (screen
     * width − 10 dp) and defaultHeight (screen height), and parses the JSON into TemplateItem
     * objects. One second later LoadFramesTask picks template 0. Offline, only a spinner dialog
     * appears; empty JSON goes no further. tag is not read.
     */
    @Override
    public void onTemplateJsonReady(String json, int tag) {
        textItems.clear();
        imageItems.clear();
        textItems = new ArrayList();
        imageItems = new ArrayList();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        baseSize = (float) displayMetrics.widthPixels - UiUtils.dpToPx(this, 10);
        defaultHeight = displayMetrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The negative margins let the layer container extend 25 px past its parent on every side.
        layoutParams.setMargins(-25, -25, -25, -25);
        binding.relativeLayout15.setLayoutParams(layoutParams);
        templateJson = json;
        if (NetworkReceiver.isConnected()) {
            if (templateJson != null && !templateJson.equals("")) {
                // Arrays.asList is wrapped in an ArrayList so components can be changed later.
                components = new ArrayList(Arrays.asList(new Gson().fromJson(this.templateJson, TemplateItem[].class)));
                binding.getRoot().postDelayed(() -> startLoadFramesTask(), 1000L);
            }
        } else {
            UiUtils.showSpinnerDialog(this);
        }
    }

    // Continues the component image downloads one file at a time, then rebuilds the component views.
    class BackgroundDownloadListener implements DownloadCallback {

        Activity activity;
        String path;
        int targetCount;

        @Override
        public void onError(DownloadError itemResponse) {
            // imageDownloadIndex is advanced the same way fontDownloadIndex is in the font chain.
            downloadNextComponentImage(++imageDownloadIndex);
        }

        @Override
        public void onDownloadComplete() {
            // targetCount is the last index, so reaching it rebuilds the layers.
            if (imageDownloadIndex == targetCount) {
                rebuildComponentViews();
            } else {
                imageDownloadIndex = imageDownloadIndex + 1;
                downloadNextComponentImage(imageDownloadIndex);
            }
        }

        public BackgroundDownloadListener(Context context, String str, int i) {
            this.activity = (Activity) context;
            this.path = str;
            this.targetCount = i;
        }
    }

    /**
     * Each image is fetched on its own, and its listener requests the next one.
     */
    void downloadComponentImage(String url, String dirPath, String fileName, int targetCount) {
        Downloader.download(url, dirPath, fileName)
                .build()
                .start(new BackgroundDownloadListener(this, dirPath, targetCount));
    }

    /**
     * Three-tab group: 1, 2, and any other value select linearLayout55, 56 and 57 respectively.
     */
    public void highlightMenuTab(int tab) {
        binding.appCompatTextView21.setBackground(null);
        binding.appCompatTextView19.setBackground(null);
        binding.appCompatTextView20.setBackground(null);
        binding.appCompatTextView21.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatTextView19.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.appCompatTextView20.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.linearLayout55.setVisibility(View.GONE);
        binding.linearLayout56.setVisibility(View.GONE);
        binding.linearLayout57.setVisibility(View.GONE);
        if (tab == 1) {
            binding.appCompatTextView21.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView21.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.linearLayout55.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            binding.appCompatTextView19.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView19.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.linearLayout56.setVisibility(View.VISIBLE);
        } else {
            binding.appCompatTextView20.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView20.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.linearLayout57.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads image offset into the download folder under its URL's file name, whether or not
     * the file is already there. An offset past the end, including 0 when there are no images,
     * lands in the catch, which rebuilds the layers.
     */
    void downloadNextComponentImage(int offset) {
        File file = new File(FilePaths.downloadDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            String str = templateImageUrls[offset];
            String substring = str.substring(str.lastIndexOf('/') + 1);
            downloadComponentImage(templateImageUrls[offset], file.getPath(), substring, templateImageUrls.length - 1);
        } catch (Exception e) {
            e.printStackTrace();
            rebuildComponentViews();
        }
    }

    /**
     * Deselects every layer by hiding its border, and hides appCompatImageView25. Commands that
     * act on selected layers then affect nothing until a layer is touched again.
     */
    public void clearBorders() {
        binding.appCompatImageView25.setVisibility(View.GONE);
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                ((EditableTextView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof StickerView2) {
                ((StickerView2) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * Text tool sub-panels 1 to 10: every panel is hidden, then the chosen one is shown, with
     * values 6 to 10 fading in, and the tab strip marks the same index. Values outside 1..10 hide
     * all panels and mark nothing.
     */
    public void showPanel(int i) {
        binding.linearLayout9.setVisibility(View.GONE);
        binding.linearLayout5.setVisibility(View.GONE);
        binding.linearLayout10.setVisibility(View.GONE);
        binding.linearLayout6.setVisibility(View.GONE);
        binding.linearLayout8.setVisibility(View.GONE);
        binding.linearLayout11.setVisibility(View.GONE);
        binding.linearLayout12.setVisibility(View.GONE);
        binding.linearLayout13.setVisibility(View.GONE);
        binding.linearLayout14.setVisibility(View.GONE);
        binding.linearLayout38.setVisibility(View.GONE);
        int i2 = i;
        if (i == 1) {
            binding.linearLayout9.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            binding.linearLayout5.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            binding.linearLayout10.setVisibility(View.VISIBLE);
        } else if (i == 4) {
            binding.linearLayout6.setVisibility(View.VISIBLE);
        } else if (i == 5) {
            binding.linearLayout11.setVisibility(View.VISIBLE);
        } else if (i == 6) {
            if (binding.linearLayout8.getVisibility() != 8) {
                highlightTab(6);
                return;
            } else {
                binding.linearLayout8.startAnimation(fadeAnimation);
                binding.linearLayout8.setVisibility(View.VISIBLE);
            }
        } else if (i == 7) {
            if (binding.linearLayout12.getVisibility() != 8) {
                highlightTab(i2);
                return;
            } else {
                binding.linearLayout12.startAnimation(fadeAnimation);
                binding.linearLayout12.setVisibility(View.VISIBLE);
            }
        } else if (i == 8) {
            if (binding.linearLayout13.getVisibility() == 8) {
                binding.linearLayout13.startAnimation(fadeAnimation);
                binding.linearLayout13.setVisibility(View.VISIBLE);
            }
            i2 = 8;
        } else if (i == 9) {
            if (binding.linearLayout14.getVisibility() != 8) {
                highlightTab(i2);
                return;
            } else {
                binding.linearLayout14.startAnimation(fadeAnimation);
                binding.linearLayout14.setVisibility(View.VISIBLE);
            }
        } else if (i == 10) {
            if (binding.linearLayout38.getVisibility() != 8) {
                highlightTab(i2);
                return;
            } else {
                binding.linearLayout38.startAnimation(fadeAnimation);
                binding.linearLayout38.setVisibility(View.VISIBLE);
            }
        } else {
            return;
        }
        highlightTab(i2);
    }

    /**
     * Starts a background load; str must be numeric. "Color" fills a 500 × 650 bitmap with "#" +
     * backgroundTag and passes it straight on. "Background" queues the template image download on
     * executor, which is skipped once the executor is shut down. The progress bar stays up until
     * rebuildComponentViews or readIntentExtras hides it.
     */
    void applyBackground(String str, String str2, String str3) {
        binding.progressBar1.setVisibility(View.VISIBLE);
        int parseInt = Integer.parseInt(str);
        if (!str2.equals("no")) {
            if (str2.equals("Color")) {
                colorKey = "";
                String colorHex = backgroundTag;
                Bitmap createBitmap = Bitmap.createBitmap(500, 650, Bitmap.Config.ARGB_8888);
                createBitmap.eraseColor(Color.parseColor("#" + colorHex));
                handleMessage(str2, createBitmap, "created");
            } else if (str2.equals("Background")) {
                backgroundKey = "b" + parseInt;
                colorKey = "";
                // isShutdown guards against RejectedExecutionException after releaseResources has
                // run.
                if (!this.executor.isShutdown()) {
                    this.executor.execute(() -> loadTemplateBackground(str2, str3));
                }
            }
        }
    }

    /**
     * Export step one: DialogUtils.showDialog receives loadInterstitialAd as the next step.
     */
    void checkStoragePermission() {
        DialogUtils.showDialog(this, this::loadInterstitialAd);
    }

    /**
     * Undoes fitCanvasToBottom, fitCanvasToTop and updateStickerLayout. relativeLayout11 keeps its
     * current size with zero margins, and its scale animates back to 1 over animDuration.
     */
    public void resetCanvasLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.addRule(13);
        binding.relativeLayout11.setLayoutParams(layoutParams);
        binding.relativeLayout11.postInvalidate();
        binding.relativeLayout11.requestLayout();
        animateScale(binding.relativeLayout11, 1.0f, animDuration);
    }

    /**
     * Two-tab text panel: 1 shows linearLayout46 and any other value shows linearLayout51, each
     * sliding in.
     */
    public void switchPanelTab(int tab) {
        if (tab == 1) {
            binding.appCompatTextView7.setBackground(null);
            binding.appCompatTextView6.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView6.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.appCompatTextView7.setTextColor(getResources().getColor(ColorResIds.textNormal));
            binding.linearLayout46.setVisibility(View.VISIBLE);
            binding.linearLayout51.setVisibility(View.GONE);
            binding.linearLayout46.startAnimation(slideInAnimation);
            binding.linearLayout51.clearAnimation();
        } else {
            binding.appCompatTextView6.setBackground(null);
            binding.appCompatTextView7.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.appCompatTextView7.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.appCompatTextView6.setTextColor(getResources().getColor(ColorResIds.textNormal));
            binding.linearLayout46.setVisibility(View.GONE);
            binding.linearLayout51.setVisibility(View.VISIBLE);
            binding.linearLayout46.clearAnimation();
            binding.linearLayout51.startAnimation(slideInAnimation);
        }
    }

    /**
     * Same placement as updateStickerLayout, using toolPanelHeight. For example, if
     * relativeLayout3 is 1600 high and the panel 500, the space is 1100: a 1000-high canvas gets a
     * 100 px top margin and scale 0.98, while a 1400-high canvas gets 20 px and 1100 / 1400 ≈
     * 0.79.
     */
    public void fitCanvasToBottom() {
        RelativeLayout.LayoutParams adjustmentHeight = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        // Every ratio is centered horizontally only, as in updateStickerLayout.
        adjustmentHeight.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int topHeight = getResources().getDimensionPixelSize(DimenResIds.toolPanelHeight);
        float availableHeight = (float) binding.relativeLayout3.getHeight() - topHeight;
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
     * Enables or disables the view and all its descendants; this blocks the screen behind a
     * dialog.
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
     * Writes the snapshot on a new single-thread executor; without progressDialog only a toast
     * appears. The file goes to FilePaths.savedImagesDir as Photo_<millis>.png or .jpg at quality
     * 100. compress's result lands in hasPendingResult. The file is handed to the media scanner,
     * and one second later the dialog is dismissed, which triggers the result handling.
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
                                // scaleBitmap stretches rather than crops, so an output ratio that
                                // differs from the canvas distorts the picture.
                                Bitmap cached = scaleBitmap(CutOutFramesActivity.this.previewBitmap, CutOutFramesActivity.this.outputWidth, CutOutFramesActivity.this.frameCount);
                                if (saveAsPng) {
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
                                // A media-scan broadcast is also sent with the file's FileProvider
                                // content URI.
                                CutOutFramesActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(CutOutFramesActivity.this, CutOutFramesActivity.this.getApplicationContext().getPackageName() + ".provider", photo)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Bundle bundle = new Bundle();
                                bundle.putString("Save_poster_error", e.getMessage());
                                FirebaseAnalytics.getInstance(CutOutFramesActivity.this).logEvent("Save_poster_error", bundle);
                            }
                            // The pause keeps the saving dialog up for at least one second after
                            // writing.
                            Thread.sleep(1000);
                            CutOutFramesActivity.this.progressDialog.dismiss();
                            executorService.shutdown();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The drawing cache is turned on only to check that it is available and then
                    // turned off; with no cache, the listener returns without opening anything.
                    if (CutOutFramesActivity.this.hasPendingResult) {
                        CutOutFramesActivity.this.binding.relativeLayout7.setDrawingCacheEnabled(true);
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

                            // The saved-photo screen opens from the interstitial's completion
                            // callback.
                            AdFacade.loadInterstitialAd(CutOutFramesActivity.this, AdPlacements.interstitialSavePosterScreen, () -> {
                                Intent intent = new Intent(CutOutFramesActivity.this, SavedPhotoActivity.class);
                                intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", savedPhotoPath);
                                CutOutFramesActivity.this.startActivity(intent);
                            });
                            return;
                        }
                        return;
                    }
                    // Runs when hasPendingResult is false, either because compress returned false
                    // or because an exception left an earlier false in place: an error dialog and
                    // a SOMETHING_WRONG analytics event.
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
     * Same placement as fitCanvasToBottom, using textPanelHeight. The gallery, effects, adjust and
     * slider panels use it.
     */
    public void fitCanvasToTop() {
        RelativeLayout.LayoutParams adjustmentHeight = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        adjustmentHeight.addRule(RelativeLayout.CENTER_HORIZONTAL);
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
     * Prepares the canvas for capture and shows the saving dialog. Both modes hide
     * lottieAnimationView1, and timeStampsOnly also shows appCompatImageView43. Every panel
     * closes, every border is hidden and the canvas returns to full size before captureBitmaps
     * runs 500 ms later.
     */
    public void showSavingDialog(boolean timeStampsOnly) {
        if (timeStampsOnly) {
            this.binding.lottieAnimationView1.setVisibility(View.GONE);
            this.binding.appCompatImageView43.setVisibility(View.VISIBLE);
        } else {
            this.binding.lottieAnimationView1.setVisibility(View.GONE);
            this.binding.appCompatImageView43.setVisibility(View.GONE);
        }
        slideOutFontPanel();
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
            resetCanvasLayout();
        }
        binding.appCompatImageView25.setVisibility(View.GONE);

        DialogSavingBinding dialogSavingBinding = (DialogSavingBinding) DataBindingUtil.inflate(LayoutInflater.from(this), ViewIds.dialogSaving, null, false);
        progressDialog = new Dialog(this, StyleIds.savingDialogTheme);
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            progressDialog.getWindow().getDecorView().setSystemUiVisibility(4866);
        }
        DialogUtils.setupDialog(progressDialog);
        progressDialog.setContentView(dialogSavingBinding.getRoot());
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The delay gives the closing panels and scale animation time to finish before the canvas
        // is drawn to a bitmap.
        new Handler().postDelayed(() -> captureBitmaps(), 500);
    }

    /**
     * Counterpart of disableEditButtons for the same ten toolbar views.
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

    /**
     * Output size dialog. It disables the screen, fills width and height with the ratio's
     * defaults, keeps the two fields linked through text watchers and saves on apply. Custom sizes
     * can be chosen only when AdFacade.isEnabled(); otherwise an info icon and text are shown.
     * Close re-enables the screen.
     */
    public void showSizeDialog() {
        this.rootContainer = (ViewGroup) findViewById(ResourceIds.rootLayout);
        setEnabledRecursive(rootContainer, false);
        Dialog dialog = new Dialog(this, StyleIds.sizeDialogTheme);
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(ViewIds.dialogSize);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            dialog.getWindow().getDecorView().setSystemUiVisibility(5890);
            layoutParams.windowAnimations = StyleIds.dialogAnimation;

        }
        dialog.setCancelable(false);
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

        boolean[] widthFocused = {false};
        boolean[] heightFocused = {false};
        Animation overlayAnimation = AnimationUtils.loadAnimation(this, AttrIds.infoIconAnimation);

        // Both radios start checked, so isFirstLaunch stays true (PNG) until the ratio group
        // changes.
        defaultSizeRadio.setChecked(true);
        adaptiveSizeRadio.setChecked(true);
        infoIcon.setAnimation(overlayAnimation);

        // The custom size option follows AdFacade's state.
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
                // The focus flag prevents a loop: setting the height text fires the height
                // watcher, which ignores it because the height field is not focused.
                if (widthFocused[0]) {

                    switch (CutOutFramesActivity.this.aspectRatio) {
                        case "1:1":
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
                            // Each factor is the width ÷ height of applyRatioToFields' default,
                            // for example 1400 / 425 ≈ 3.294 for "3:1". "3:2" turns a width of
                            // 1080 into a height of 720.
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
                // heightFocused plays the same role for the height field.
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
                            // Each maximum height is about 2500 ÷ the factor, so the derived width
                            // stays near the 2500 width cap; "2:1" allows heights up to 1250.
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
                // Apply uses the size-dialog overload of confirmTextInput.
                confirmTextInput(widthInput, heightInput, dialog, view);
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Disables the ten toolbar views while a text tool sub-panel is open. The sub-panel's close
     * button calls showTextTools, which enables them again.
     */
    public void disableEditButtons() {
        binding.linearLayout21.setClickable(false);
        binding.linearLayout21.setEnabled(false);
        binding.linearLayout30.setClickable(false);
        binding.linearLayout30.setEnabled(false);

        binding.linearLayout27.setClickable(false);
        binding.linearLayout27.setEnabled(false);
        binding.linearLayout24.setClickable(false);
        binding.linearLayout24.setEnabled(false);

        binding.linearLayout25.setClickable(false);
        binding.linearLayout25.setEnabled(false);
        binding.linearLayout28.setClickable(false);
        binding.linearLayout28.setEnabled(false);

        binding.linearLayout26.setClickable(false);
        binding.linearLayout26.setEnabled(false);
        binding.linearLayout19.setClickable(false);
        binding.linearLayout19.setEnabled(false);

        binding.linearLayout29.setClickable(false);
        binding.linearLayout29.setEnabled(false);

        binding.linearLayout15.setClickable(false);
        binding.linearLayout15.setEnabled(false);
    }


    /**
     * On the package's USER_ACTION broadcast: closes the gallery panel, resets the canvas and
     * borderWidth, and reloads the cached photo through readIntentExtras.
     */
    class ResultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            binding.linearLayout16.setVisibility(View.GONE);
            resetCanvasLayout();
            borderWidth = 1;

            readIntentExtras(intent);

        }
    }


    /**
     * Handles results by request code: 908 a text item, 907 a gallery pick, 909 and 11 background
     * images, 4 background extras. A null intent is accepted only for 905, 4 and 908; for other
     * codes an error dialog appears unless hasPendingResult is set. A cancelled 908 ends text
     * editing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (data != null || requestCode == 905 || requestCode == 4 || requestCode == 908) {
                hasPendingResult = false;
                if (requestCode == 908) {
                    Bundle bundle;
                    if (data != null) {
                        bundle = data.getExtras();
                    } else {
                        bundle = null;
                    }
                    TextComponentItem textComponentItem = new TextComponentItem();


                    // Missing extras fall back to defaults: position 0, 200 × 200 dp, empty text
                    // and accentColor's value. Shadow progress defaults to 5 in the item and to 0
                    // in the field.
                    if (bundle != null) {
                        textComponentItem.setPosX(bundle.getFloat("X", 0f));
                        textComponentItem.setPosY(bundle.getFloat("Y", 0f));
                        textComponentItem.setWidth(bundle.getInt("wi",
                                UiUtils.dpToPx(this, 200)));
                        textComponentItem.setHeight(bundle.getInt("he",
                                UiUtils.dpToPx(this, 200)));
                        textComponentItem.setText(bundle.getString("text", ""));
                        textComponentItem.setFontName(bundle.getString("fontName", ""));
                        textComponentItem.setTextColor(String.valueOf(bundle.getInt("tColor", Color.parseColor("#4149b6"))));
                        textComponentItem.setTEXT_ALPHA(bundle.getInt("tAlpha", 100));
                        textComponentItem.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                        textComponentItem.setShadowProg(bundle.getInt("shadowProg", 5));
                        textComponentItem.setBG_DRAWABLE(bundle.getString("bgDrawable", "0"));
                        textComponentItem.setRotation((int) bundle.getFloat("rotation", 0f));
                        LogUtil.debug("double tab 22", bundle.getFloat("X", 0f) + " ," + bundle.getFloat("Y", 0f));
                        fontName = bundle.getString("fontName", "");
                        textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                        shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                        shadowProgress = bundle.getInt("shadowProg", 0);
                        textAlpha = bundle.getInt("tAlpha", 100);
                        backgroundDrawable = bundle.getString("bgDrawable", "0");
                        bgAlpha = bundle.getInt("bgAlpha", 255);
                        textRotation = bundle.getFloat("rotation", 0f);
                        backgroundColor = bundle.getInt("bgColor", 0);

                    }


                    if (isEditingText) {
                        // Editing updates the most recently added text view
                        ((EditableTextView) binding.relativeLayout15.getChildAt(binding.relativeLayout15.getChildCount() - 1)).setTextInfoThumbnail(textComponentItem);
                        ((EditableTextView) binding.relativeLayout15.getChildAt(binding.relativeLayout15.getChildCount() - 1)).setBorderVisibility(true);
                        isEditingText = false;
                    } else {
                        binding.seekBar12.setProgress(100);
                        binding.seekBar5.setProgress(5);
                        binding.seekBar4.setProgress(255);

                        EditableTextView editableTextView = new EditableTextView(this);
                        binding.relativeLayout15.addView(editableTextView);
                        editableTextView.setTextInfoThumbnail(textComponentItem);
                        editableTextView.setId(View.generateViewId());
                        editableTextView.setListener(this);
                        editableTextView.setBorderVisibility(true);
                    }
                    if (binding.relativeLayout12.getVisibility() == View.GONE) {
                        highlightColorTab(0);
                        binding.relativeLayout5.setVisibility(View.VISIBLE);
                        binding.relativeLayout13.setVisibility(View.GONE);
                        TranslateAnimation anim = new TranslateAnimation(0, 0, binding.relativeLayout12.getHeight(), 0);
                        anim.setDuration(750L);
                        binding.relativeLayout12.startAnimation(anim);
                        binding.relativeLayout12.setVisibility(View.VISIBLE);
                        binding.relativeLayout10.setVisibility(View.VISIBLE);
                        fitCanvasToBottom();
                    }

                }
                if (requestCode == 907) {
                    PickedImage photoMedia = null;

                    // The pick is read from SessionManager, not from data, and only the first item
                    // is used.
                    List<PickedImage> photoList = SessionManager.getInstance().getSelectedItems();
                    if (photoList != null) {
                        photoMedia = photoList.get(0);
                    }
                    if (photoMedia != null) {
                        try {
                            String getType = getFileExtension(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(photoMedia.getPath())));
                            // An unknown type gives null here, and the empty catch drops the pick.
                            if (getType.equals("gif")) {
                                onStickerChosen(0, 0, photoMedia.getPath());
                            } else {
                                String ratio = "";
                                // When replacing a sticker, the ratio comes from
                                // handleViewDoubleTap's aspect values; zero values send an empty
                                // ratio.
                                if (aspectWidth == 0 && aspectHeight == 0) {
                                    ratio = "";
                                } else {
                                    ratio = aspectWidth + ":" + aspectHeight;
                                }

                                cachedBitmap = UiUtils.loadScaledBitmap(this, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(photoMedia.getPath())), baseSize, defaultHeight);
                                Intent croppingIntent = new Intent(CutOutFramesActivity.this, BabyCropActivityTwo.class);
                                croppingIntent.putExtra("value", "sticker");
                                croppingIntent.putExtra("ratio", ratio);
                                startActivity(croppingIntent);

                            }

                        } catch (Exception e) {
                        }

                    }
                }
                if (requestCode == 909) {
                    try {
                        String ratio = "";
                        // The crop ratio is imageView2's converted size reduced by the gcd. A zero
                        // width or height skips the crop.
                        int value = UiUtils.dpToPx(this, binding.imageView2.getWidth());
                        int value2 = UiUtils.dpToPx(this, binding.imageView2.getHeight());
                        if (value > 0 && value2 > 0) {

                            int gcd = BigInteger.valueOf(value).gcd(BigInteger.valueOf(value2)).intValue();
                            int value3 = value / gcd;
                            int value4 = value2 / gcd;
                            ratio = value3 + ":" + value4;

                            AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, data.getData(), binding.imageView2.getWidth(), binding.imageView2.getHeight());
                            Intent suggestionIntent = new Intent(this, BabyCropActivityTwo.class);
                            suggestionIntent.putExtra("value", "image");
                            suggestionIntent.putExtra("fromStore", true);
                            suggestionIntent.putExtra("ratio", ratio);
                            startActivity(suggestionIntent);
                            binding.linearLayout16.setVisibility(View.GONE);
                            resetCanvasLayout();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == 11) {
                    Intent intent = data;
                    try {
                        // The store returns the chosen image in "finalBackgroundPath"; an empty
                        // path is ignored.
                        String filePath = intent.getStringExtra("finalBackgroundPath");
                        if (filePath != null) {
                            if (!filePath.equals("")) {
                                String ratio = "";
                                int value = UiUtils.dpToPx(this, binding.imageView2.getWidth());
                                int value2 = UiUtils.dpToPx(this, binding.imageView2.getHeight());
                                if (value > 0 && value2 > 0) {

                                    int gcd = BigInteger.valueOf(value).gcd(BigInteger.valueOf(value2)).intValue();
                                    int value3 = value / gcd;
                                    int value4 = value2 / gcd;
                                    ratio = value3 + ":" + value4;
                                    Uri imageUri = Uri.fromFile(new File(filePath));
                                    if (imageUri != null) {
                                        AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, imageUri, binding.imageView2.getWidth(), binding.imageView2.getHeight());
                                        Intent croppingIntent = new Intent(CutOutFramesActivity.this, BabyCropActivityTwo.class);
                                        croppingIntent.putExtra("value", "image");
                                        croppingIntent.putExtra("ratio", ratio);
                                        startActivity(croppingIntent);
                                    }
                                }
                            }

                        }

                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }


                }

                if (requestCode == 4) {
                    if (data != null) {
                        // Request 4 reloads the cached photo the same way the broadcast receiver
                        // does.
                        readIntentExtras(data);

                    }

                }

            } else {
                if (!hasPendingResult) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog);
                    Typeface typeface = Typeface.DEFAULT;
                    builder.setMessage(AppConfig.getStyledText(this, typeface, StringIds.resultError))

                            .setPositiveButton(AppConfig.getStyledText(this, typeface, StringIds.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        } else {
            if (requestCode == 908) {
                isEditingText = false;
            }

        }
    }

    /**
     * Closes the topmost open UI first: the bottom tool area (or the exit question if only
     * relativeLayout12 is showing), then the adjust, gallery and options panels, then the layers
     * panel. With nothing open, the exit question appears. super is not called, so the activity
     * closes only through that question. Picked gallery items are cleared on every press.
     */
    @Override
    public void onBackPressed() {
        SessionManager.getInstance().setSelectedItems(null);
        rootContainer = findViewById(ResourceIds.root);
        if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
            if (binding.relativeLayout10.getVisibility() == View.VISIBLE) {
                resetToolbar();

            } else {
                showTextInputDialog();
            }
        } else {
            if (binding.linearLayout23.getVisibility() == View.VISIBLE) {
                binding.linearLayout23.startAnimation(fadeOutAnimation);
                binding.linearLayout23.setVisibility(View.GONE);
                resetCanvasLayout();
            } else {
                if (binding.linearLayout16.getVisibility() == View.VISIBLE) {
                    binding.linearLayout16.startAnimation(fadeOutAnimation);
                    binding.linearLayout16.setVisibility(View.GONE);
                    resetCanvasLayout();
                } else {
                    if (binding.relativeLayout8.getVisibility() == View.VISIBLE) {
                        binding.relativeLayout8.startAnimation(fadeOutAnimation);
                        binding.relativeLayout8.setVisibility(View.GONE);
                        resetCanvasLayout();
                    } else {
                        if (binding.frameLayout1.getVisibility() == View.VISIBLE) {


                            binding.frameLayout1.animate()
                                    .translationX(-binding.frameLayout1.getRight())
                                    .setDuration(200L)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .start();

                            // Hide the panel once the slide-out animation has finished
                            new Handler()
                                    .postDelayed(() -> {
                                        hideStickerPanel();
                                    }, 200L);
                        } else {
                            showTextInputDialog();

                        }

                    }
                }
            }

        }


    }

    /**
     * Single click handler for most controls, dispatched by view id. Buttons that add content act
     * only while progressBar1 is hidden, which happens once the photo or template layers are in
     * place.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.addImageButton) {
            // Both static sticker bitmaps are cleared so a new pick starts from nothing.
            if (binding.progressBar1.getVisibility() == View.GONE) {
                if (cutOutBitmap != null) {
                    cutOutBitmap = null;
                }
                if (backgroundBitmap != null) {
                    backgroundBitmap = null;
                }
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
                slideOutFontPanel();
                binding.linearLayout23.setVisibility(View.GONE);
                binding.linearLayout16.setVisibility(View.GONE);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                binding.relativeLayout8.setVisibility(View.GONE);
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
                openImagePicker();
            }
        } else if (v.getId() == ResourceIds.frameButton) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Nothing happens until media access has been granted
            if (sdkInt >= 33
                    ? ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0
                    : sdkInt >= 23 && (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                    || checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
                return;
            }
            resetPanels();
        } else if (v.getId() == ResourceIds.storeButton) {
            StoreManager.getInstance().setCallback(null);
            if (UiUtils.isClickAllowed() && PermissionUtils.hasStoragePermission(this)) {
                openBackgroundStore();
            }
        } else if (v.getId() == ResourceIds.effectsTabButton) {
            clearBorders();
            slideOutFontPanel();
            // 0b0110 is 6. updateTabSelection shows the tool areas, and the lines below hide them
            // again.
            updateTabSelection(0b0110);
            if (binding.relativeLayout8.getVisibility() == View.GONE) {
                binding.relativeLayout8.setVisibility(View.VISIBLE);
                if (binding.linearLayout23.getVisibility() == View.GONE && binding.linearLayout16.getVisibility() == View.GONE) {
                    binding.relativeLayout8.startAnimation(fadeAnimation);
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
                slideOutFontPanel();
                updateTabSelection(0b0100);
                if (binding.linearLayout23.getVisibility() == View.GONE) {
                    binding.linearLayout23.setVisibility(View.VISIBLE);
                    if (binding.linearLayout16.getVisibility() == View.GONE && binding.relativeLayout8.getVisibility() == View.GONE) {
                        binding.linearLayout23.startAnimation(fadeAnimation);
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
                slideOutFontPanel();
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
            binding.linearLayout46.startAnimation(slideInAnimation);
            binding.linearLayout51.setVisibility(View.GONE);
// Switch the text panel to the first tab.
            switchPanelTab(1);
        } else if (v.getId() == ResourceIds.secondTextTab) {
            isPanelVisible = true;
            binding.linearLayout46.setVisibility(View.GONE);
            binding.linearLayout51.setVisibility(View.VISIBLE);
            binding.linearLayout51.startAnimation(slideInAnimation);
// Switch the text panel to the second tab.
            switchPanelTab(2);
        } else if (v.getId() == ResourceIds.duplicateStickerButton) {
            // childCount is read once, so the copy added during the loop is not visited.
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof StickerView2) {
                    StickerView2 stickerView = (StickerView2) child;
                    if (stickerView.getBorderVisibility()) {
                        StickerView2 stickerView2 = new StickerView2(this);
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
            // overlayView is copied as it stands, so activeView becomes null if nothing has been
            // touched yet.
            activeView = overlayView;
            binding.relativeLayout12.requestLayout();
            binding.relativeLayout12.postInvalidate();
            if (binding.relativeLayout10.getVisibility() == View.VISIBLE) {
                resetToolbar();
            } else {
                updateTabSelection(1);
            }
        } else if (v.getId() == ResourceIds.nudgeRightButton) {
            increaseLeftRightShadow();
        } else if (v.getId() == ResourceIds.rotateButton) {
            rotateSelection();
        } else if (v.getId() == ResourceIds.nudgeLeftButton) {
            shiftAllShadows();
        } else if (v.getId() == ResourceIds.nudgeUpButton) {
            decreaseTopBottomShadow();
        } else if (v.getId() == ResourceIds.nudgeDownButton) {
            increaseTopBottomShadow();
        } else if (v.getId() == ResourceIds.optionPanelButton) {
            toggleOptionPanel();
        } else if (v.getId() == ResourceIds.cropToggleButton) {
            // Italic button: flips isCropping and its icon, then toggles italic on the selected
            // texts through hideAllBorders.
            if (isCropping) {
                isCropping = false;
                binding.appCompatImageView9.setImageResource(DrawableResIds.cropToggleOff);
            } else {
                isCropping = true;
                binding.appCompatImageView9.setImageResource(DrawableResIds.cropToggleOn);
            }
            hideAllBorders();
        } else if (v.getId() == ResourceIds.alignToggleButton) {
            if (isAlignToggled) {
                isAlignToggled = false;
                binding.appCompatImageView22.setImageResource(DrawableResIds.alignToggleOff);
            } else {
                isAlignToggled = true;
                binding.appCompatImageView22.setImageResource(DrawableResIds.alignToggleOn);
            }
            finalizeBorderEdits();
        } else if (v.getId() == ResourceIds.colorToggleButton) {
            if (isColorSelected) {
                isColorSelected = false;
                binding.appCompatImageView1.setImageResource(DrawableResIds.colorToggleOff);
            } else {
                isColorSelected = true;
                binding.appCompatImageView1.setImageResource(DrawableResIds.colorToggleOn);
            }
            applyBoldToTexts();
        } else if (v.getId() == ResourceIds.backgroundToggleButton) {
            if (isBackgroundToggled) {
                binding.appCompatImageView2.setImageResource(DrawableResIds.backgroundToggleOff);
                isBackgroundToggled = false;
            } else {
                binding.appCompatImageView2.setImageResource(DrawableResIds.backgroundToggleOn);
                isBackgroundToggled = true;
            }
            applyCapitalToTexts();
        } else if (v.getId() == ResourceIds.themeTabButton) {
            binding.appCompatImageView17.setImageResource(DrawableResIds.themeTabSelected);
            binding.appCompatImageView16.setImageResource(DrawableResIds.styleTabNormal);
            binding.appCompatImageView15.setImageResource(DrawableResIds.fontTabNormal);
            highlightTabGroup();
        } else if (v.getId() == ResourceIds.fontTabButton) {
            binding.appCompatImageView15.setImageResource(DrawableResIds.fontTabSelected);
            binding.appCompatImageView16.setImageResource(DrawableResIds.styleTabNormal);
            binding.appCompatImageView17.setImageResource(DrawableResIds.themeTabNormal);
            refreshFontTabs();
        } else if (v.getId() == ResourceIds.styleTabButton) {
            binding.appCompatImageView16.setImageResource(DrawableResIds.styleTabSelected);
            binding.appCompatImageView15.setImageResource(DrawableResIds.fontTabNormal);
            binding.appCompatImageView17.setImageResource(DrawableResIds.themeTabNormal);
            showStyleTab();
        } else if (v.getId() == ResourceIds.curveOptionButton) {
            // The binary literals are showPanel numbers: 0b1010 is 10, 0b1000 is 8, 0b0111 is 7,
            // 0b1001 is 9 and 0b0110 is 6.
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
            // Opening the stroke panel resets the three stroke icons, then the loop below marks
            // the stroke style of the selected text.
            showPanel(0b0110);
            disableEditButtons();
            binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
            binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
            binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof EditableTextView) {
                    EditableTextView textView = (EditableTextView) child;
                    if (textView.getBorderVisibility()) {
                        String fontStroke = textView.getStrokeFont();
                        if (fontStroke != null) {
                            switch (fontStroke) {
                                case "DashStroke": {
                                    binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
                                    binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeSelected));
                                    binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
                                    break;
                                }
                                case "DotStroke": {
                                    binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
                                    binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
                                    binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeSelected));
                                    break;
                                }
                                case "LineStroke": {
                                    binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeSelected));
                                    binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
                                    binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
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
            // showTextTools runs even when the panel was already hidden.
            if (binding.linearLayout5.getVisibility() == View.VISIBLE) {
                binding.linearLayout5.setVisibility(View.GONE);
                binding.linearLayout5.startAnimation(fadeOutAnimation);
            }
            showTextTools();
        } else if (v.getId() == ResourceIds.editTextButton) {
            // Opens the edit dialog for the selected text, as a double tap on it does.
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
                        View content = stickerView.stickerImage;
                        // Mirror the sticker horizontally
                        content.setRotationY(content.getRotationY() == -180.0f ? 0.0f : -180.0f);
                        stickerView.stickerImage.invalidate();
                        stickerView.requestLayout();
                    }
                }
            }
        } else if (v.getId() == ResourceIds.fontStoreButton) {
            if (binding.relativeLayout5.getVisibility() == View.VISIBLE) {
                resetToolbar();
            }
            // The font store's result goes to onBackgroundResult through fontLauncher.
            Intent intent = new Intent(instance, FontCollectionActivity.class);
            intent.putExtra("CHOOSE_TYPE", StoragePaths.fontFolderName);
            fontLauncher.launch(intent);
        } else if (v.getId() == ResourceIds.themeStoreButton) {
            if (binding.recyclerView8.getVisibility() == View.VISIBLE) {
                resetToolbar();
            }
            Intent intent = new Intent(instance, ThemeFontCollectionActivity.class);
            intent.putExtra("CHOOSE_TYPE", "Theme");
            themeLauncher.launch(intent);
        } else if (v.getId() == ResourceIds.lineStrokeButton) {
            binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeSelected));
            binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
            binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
// Reflect the selected stroke style on active text.
            syncStrokeProgress();
            applyFontToSelected("LineStroke");
        } else if (v.getId() == ResourceIds.dotStrokeButton) {
            binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
            binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeNormal));
            binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeSelected));
// Reflect the selected stroke style on active text.
            syncStrokeProgress();
            applyFontToSelected("DotStroke");
        } else if (v.getId() == ResourceIds.dashStrokeButton) {
            binding.appCompatImageView21.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.lineStrokeNormal));
            binding.appCompatImageView19.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dashStrokeSelected));
            binding.appCompatImageView20.setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.dotStrokeNormal));
// Reflect the selected stroke style on active text.
            syncStrokeProgress();
            applyFontToSelected("DashStroke");
        } else if (v.getId() == ResourceIds.thirdAlignOption) {
            highlightAlignTab(0b0011, 0);
        } else if (v.getId() == ResourceIds.firstAlignOption) {
            highlightAlignTab(0b0001, 0);
        } else if (v.getId() == ResourceIds.secondAlignOption) {
            highlightAlignTab(0b0010, 0);
        } else if (v.getId() == ResourceIds.secondShadowTab) {
            highlightTabGroup(2);
        } else if (v.getId() == ResourceIds.thirdShadowTab) {
            highlightTabGroup(3);
        } else if (v.getId() == ResourceIds.firstShadowTab) {
            highlightTabGroup(1);
        } else if (v.getId() == ResourceIds.secondStyleOption) {
            selectTabPair(2);
        } else if (v.getId() == ResourceIds.firstStyleOption) {
            selectTabPair(1);
        } else if (v.getId() == ResourceIds.firstTab) {
            selectTab(1);
        } else if (v.getId() == ResourceIds.secondTab) {
            selectTab(2);
        } else if (v.getId() == ResourceIds.thirdTab) {
            selectTab(3);
        } else if (v.getId() == ResourceIds.fourthTab) {
            selectTab(4);
        } else if (v.getId() == ResourceIds.firstEffectTab) {
            selectOptionTab(1);
        } else if (v.getId() == ResourceIds.secondEffectTab) {
            selectOptionTab(2);
        } else if (v.getId() == ResourceIds.closeOptionsPanelButton) {
            if (binding.linearLayout14.getVisibility() == View.VISIBLE) {
                binding.linearLayout14.startAnimation(fadeOutAnimation);
                binding.linearLayout14.setVisibility(View.GONE);
            }
            showTextTools();
        } else if (v.getId() == ResourceIds.closeFramePanelButton) {
            if (binding.linearLayout6.getVisibility() == View.VISIBLE) {
                binding.linearLayout6.startAnimation(fadeOutAnimation);
                binding.linearLayout6.setVisibility(View.GONE);
            }
            showTextTools();
        } else if (v.getId() == ResourceIds.closeGlowPanelButton) {
            if (binding.linearLayout12.getVisibility() == View.VISIBLE) {
                binding.linearLayout12.startAnimation(fadeOutAnimation);
                binding.linearLayout12.setVisibility(View.GONE);
            }
            showTextTools();
        } else if (v.getId() == ResourceIds.closeShadowPanelButton) {
            if (binding.linearLayout8.getVisibility() == View.VISIBLE) {
                binding.linearLayout8.startAnimation(fadeOutAnimation);
                binding.linearLayout8.setVisibility(View.GONE);
            }
            showTextTools();
        } else if (v.getId() == ResourceIds.secondTopTab) {
            highlightMenuTab(2);
        } else if (v.getId() == ResourceIds.firstTopTab) {
            highlightMenuTab(1);
        } else if (v.getId() == ResourceIds.thirdTopTab) {
            highlightMenuTab(3);
        } else if (v.getId() == ResourceIds.gradientColorButton) {
            setToggleState(2);
        } else if (v.getId() == ResourceIds.solidColorButton) {
            setToggleState(1);
        } else if (v.getId() == ResourceIds.layerDownButton) {
            moveLayerDown();
        } else if (v.getId() == ResourceIds.layerUpButton) {
            moveLayerUp();
        } else if (v.getId() == ResourceIds.duplicateTextButton) {
            // Duplicates the selected text with the same item; childCount is read once, so the
            // copy is not visited.
            for (int i = 0, childCount = binding.relativeLayout15.getChildCount(); i < childCount; i++) {
                View child = binding.relativeLayout15.getChildAt(i);
                if (child instanceof EditableTextView) {
                    EditableTextView sourceText = (EditableTextView) child;
                    if (sourceText.getBorderVisibility()) {
                        EditableTextView clonedText = new EditableTextView(this);
                        binding.relativeLayout15.addView(clonedText);
                        clearBorders();
                        clonedText.setTextInfoThumbnail(sourceText.getTextInfoThumbnail());
                        clonedText.setId(View.generateViewId());
                        clonedText.setListener(this);
                        clonedText.setBorderVisibility(true);
                    }
                }
            }
        } else if (v.getId() == ResourceIds.addTextButton) {
            // Add text: closes all panels, opens the text tool area and shows the entry dialog for
            // a new item.
            if (binding.progressBar1.getVisibility() == View.GONE) {
                clearBorders();
                slideOutFontPanel();
                binding.linearLayout23.setVisibility(View.GONE);
                binding.linearLayout16.setVisibility(View.GONE);
                binding.relativeLayout8.setVisibility(View.GONE);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                resetCanvasLayout();
                updateTabSelection(0b0101);
                isEditingText = false;
                // The new text is 140 × 140 dp, centered on the canvas, and carries the current
                // defaults for font, color, alpha, shadow, background and rotation.
                int widthX = binding.relativeLayout7.getWidth();
                int heightY = binding.relativeLayout7.getHeight();
                TextComponentItem tcItem = new TextComponentItem();
                tcItem.setPosX((widthX / 2) - UiUtils.dpToPx(this, 70));
                tcItem.setPosY((heightY / 2) - UiUtils.dpToPx(this, 70));
                tcItem.setWidth(UiUtils.dpToPx(this, 140));
                tcItem.setHeight(UiUtils.dpToPx(this, 140));
                tcItem.setText("");
                tcItem.setFontName(fontName);
                tcItem.setTextColor(String.valueOf(textColor));
                tcItem.setTEXT_ALPHA(textAlpha);
                tcItem.setShadowColor(shadowColor);
                tcItem.setShadowProg(shadowProgress);
                tcItem.setBG_DRAWABLE(backgroundDrawable);
                tcItem.setRotation((int) textRotation);
                tcItem.setLock(0);
                showTextEditDialog(tcItem, null);
            }
        } else if (v.getId() == ResourceIds.sliderCloseButton) {
            isPanelVisible = true;
            if (binding.linearLayout17.getVisibility() == View.VISIBLE) {
                binding.linearLayout17.setVisibility(View.GONE);
                binding.linearLayout17.startAnimation(fadeOutAnimation);
                binding.linearLayout40.setVisibility(View.VISIBLE);
                selectBottomTab(0b0001);
            }
        } else if (v.getId() == ResourceIds.sliderDismissButton) {
            binding.linearLayout17.setVisibility(View.GONE);
            selectBottomTab(0b0001);
        } else if (v.getId() == ResourceIds.sliderTabButton) {
            isPanelVisible = true;
            if (binding.linearLayout17.getVisibility() == View.GONE) {
                binding.linearLayout17.setVisibility(View.VISIBLE);
                binding.linearLayout17.startAnimation(fadeAnimation);
            }
// Switch the slider panel to the second tab.
            selectBottomTab(0b0010);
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
            // Export proceeds only when UiUtils.isClickAllowed() returns true; offline, only the
            // spinner dialog appears.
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
            // Layers button: with no layers, a toast appears. Otherwise it shows the hint,
            // deselects everything, closes the bottom area, and slides the layers panel in with a
            // refreshed list, or slides it out if it is already open.
            boolean hasViews = bottomLayout.getChildCount() != 0;
            if (!hasViews) {
                Toast toast = Toast.makeText(instance, getResources().getString(StringIds.noLayersMessage), Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            showSecondHint();
            clearBorders();
            if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
                binding.relativeLayout12.startAnimation(fadeOutAnimation);
                binding.relativeLayout12.setVisibility(View.GONE);
                binding.relativeLayout10.setVisibility(View.GONE);
                resetCanvasLayout();
            }
            if (binding.frameLayout1.getVisibility() == View.GONE) {
                binding.appCompatImageView10.setVisibility(View.VISIBLE);
                frameAdapter.refreshFrameList();
                binding.frameLayout1.setVisibility(View.VISIBLE);
                binding.frameLayout1.animate().translationX(binding.frameLayout1.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            } else {
                binding.frameLayout1.setVisibility(View.VISIBLE);
                binding.frameLayout1.animate().translationX(-binding.frameLayout1.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(this::hideStickerPanel, 200);
            }
        }
    }

    /**
     * Gesture callbacks from the layer views. Each *Down starts an adjustment, each *Move keeps
     * the panels hidden, and each *Up selects the layer and opens its tools.
     */
    @Override
    public void onTouchDown(View view) {
        beginViewAdjust(view, "viewboder");
    }

    @Override
    public void onTouchUp(View view) {
        endViewAdjust(view);
    }

    public void onTouchMove(View view) {
        resetPanelsFor(view);
    }

    @Override
    public void onRotateDown(View view) {
        beginViewAdjust(view, "viewboder");
    }

    /**
     * Order matters: the binding must exist before initBackground publishes its views and sets
     * instance, executor and handler, which the later setup steps use.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((binding = PlayerScreenBinding.inflate(getLayoutInflater())).getRoot());
        UiUtils.registerPurchaseReceiver(this, this);
        applyWindowFlags();
        initBackground();
        setupTouchListeners();
        setupListeners();
        bindClickListeners();
        setupCloseButton();
        setupEditorPanels();
        loadTemplates();
        loadSavedState();
        // The photo handed over in AppConfig.cachedOverlayBitmap is laid out once the canvas has
        // been measured.
        binding.getRoot().post(() -> readIntentExtras(getIntent()));
    }

    @Override
    public void onRotateMove(View view) {
        resetPanelsFor(view);
    }

    /**
     * Undoes onCreate and onResume. It unregisters the receivers, stops background work, recycles
     * bitmaps, clears the static sticker bitmaps and resets SessionManager's sticker and text
     * counters and picked items.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(resultReceiver);
        UiUtils.unregisterPurchaseReceiver(this, this);
        isFirstSetup = false;
        heightValid = false;
        releaseResources();
        if (cutOutBitmap != null) {
            cutOutBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap = null;
        }
        SessionManager.getInstance().stickerIndex = 0;
        SessionManager.getInstance().textIndex = 0;
        SessionManager.getInstance().setSelectedItems(null);
        super.onDestroy();
    }

    @Override
    public void onRotateUp(View view) {
        endViewAdjust(view);
    }


    @Override
    public void onDoubleTap(View view) {
        handleViewDoubleTap(view);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * When the stroke bar is released, the strokeUnavailable toast appears for each selected text
     * that uses neither a store theme font nor a stroke style. onProgressChanged skips those
     * texts.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == ResourceIds.textStrokeSeekBar) {
            int childCount = binding.relativeLayout15.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = binding.relativeLayout15.getChildAt(i);
                if (childAt instanceof EditableTextView) {
                    EditableTextView textView = (EditableTextView) childAt;
                    if (textView.getBorderVisibility() && !textView.getThemeFontStore() && textView.getStrokeFont() == null) {
                        Toast.makeText(instance, getString(StringIds.strokeUnavailable), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Routes each seek bar by id. Most bars affect only layers with a visible border, while the
     * frame, overlay and background bars change the canvas images directly.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int id = seekBar.getId();
        int i2 = ResourceIds.frameOpacitySeekBar;
        int i3 = 0;
        if (id == i2) {
            // "o0" is the empty overlay, which always stays transparent
            if (!currentDrawableId.equals("o0")) {
                alphaValue = i;
                binding.imageView4.setImageAlpha(i);
                return;
            }
            binding.imageView4.setImageAlpha(0);
        } else if (seekBar.getId() == ResourceIds.stickerOpacitySeekBar) {
            int childCount = binding.relativeLayout15.getChildCount();
            while (i3 < childCount) {
                View childAt = binding.relativeLayout15.getChildAt(i3);
                if ((childAt instanceof StickerView2) && ((StickerView2) childAt).getBorderVisibility()) {
                    ((StickerView2) childAt).setAlphaProg(i);
                }
                i3++;
            }
        } else if (seekBar.getId() == ResourceIds.shadowAdjustSeekBar) {
            applyAllProgress();
        } else if (seekBar.getId() == ResourceIds.borderOpacitySeekBar) {
            applyOpacityToBorders();
        } else if (seekBar.getId() == ResourceIds.blurSeekBar) {
            applyBlur(i);
        } else if (seekBar.getId() == ResourceIds.textOpacitySeekBar) {
            int childCount2 = binding.relativeLayout15.getChildCount();
            while (i3 < childCount2) {
                View childAt2 = binding.relativeLayout15.getChildAt(i3);
                if ((childAt2 instanceof EditableTextView) && ((EditableTextView) childAt2).getBorderVisibility()) {
                    ((EditableTextView) childAt2).setTextAlpha(i);
                }
                i3++;
            }
        } else if (seekBar.getId() == ResourceIds.textShadowOpacitySeekBar) {
            int childCount3 = binding.relativeLayout15.getChildCount();
            while (i3 < childCount3) {
                View childAt3 = binding.relativeLayout15.getChildAt(i3);
                if ((childAt3 instanceof EditableTextView) && ((EditableTextView) childAt3).getBorderVisibility()) {
                    ((EditableTextView) childAt3).setTextShadowOpacity(i);
                }
                i3++;
            }
        } else if (seekBar.getId() == ResourceIds.textStrokeSeekBar) {
            int childCount4 = binding.relativeLayout15.getChildCount();
            while (i3 < childCount4) {
                View childAt4 = binding.relativeLayout15.getChildAt(i3);
                if (childAt4 instanceof EditableTextView) {
                    EditableTextView editableTextView = (EditableTextView) childAt4;
                    if (editableTextView.getBorderVisibility() && (editableTextView.getThemeFontStore() || editableTextView.getStrokeFont() != null)) {
                        // Stroke width is progress × 7 / 70, truncated: 0 to 9 give 0 and 35 gives
                        // 3. The raw progress is stored as well, so refreshTextControls can
                        // restore the bar.
                        editableTextView.setTextStrokeWidth((int) (i * 7.0f) / 70);
                        editableTextView.setSeekTextStrokeWidth(i);
                    }
                }
                i3++;
            }
        } else if (seekBar.getId() == ResourceIds.textBackgroundOpacitySeekBar) {
            int childCount5 = binding.relativeLayout15.getChildCount();
            for (int i4 = 0; i4 < childCount5; i4++) {
                View childAt5 = binding.relativeLayout15.getChildAt(i4);
                if (childAt5 instanceof EditableTextView) {
                    EditableTextView editableTextView2 = (EditableTextView) childAt5;
                    if (editableTextView2.getBorderVisibility()) {
                        // A text with no background drawable, or with the stored theme
                        // "text_bg_0", stays at alpha 0 whatever the bar says.
                        if (Prefs.getString(AppConfig.bgTextThemeNameKey, "").equals("text_bg_0") || editableTextView2.getBgDrawable().equals("0")) {
                            editableTextView2.setBgAlpha(0);
                            bgAlpha = 0;
                        } else {
                            editableTextView2.setBgAlpha(i);
                            bgAlpha = i;
                        }
                    }
                }
            }
        } else if (seekBar.getId() == ResourceIds.overlayOpacitySeekBar) {
            // Progress 0 hides imageView1 instead of drawing it fully transparent. overlayAlpha only
            // keeps the last non-zero value.
            if (i != 0) {
                binding.imageView1.setVisibility(View.VISIBLE);
                overlayAlpha = i;
                binding.imageView1.setImageAlpha(i);
                return;
            }
            binding.imageView1.setVisibility(View.GONE);
        } else if (seekBar.getId() == ResourceIds.backgroundOpacitySeekBar) {
            // The 0..255 bar becomes a 0..1 view alpha for both the photo and the overlay; for
            // example, 128 gives about 0.5.
            float f = ((float) i) / 255.0f;
            binding.imageView2.setAlpha(f);
            binding.imageView1.setAlpha(f);
        } else if (seekBar.getId() == ResourceIds.textShadowSeekBar) {
            int childCount6 = binding.relativeLayout15.getChildCount();
            while (i3 < childCount6) {
                View childAt6 = binding.relativeLayout15.getChildAt(i3);
                if ((childAt6 instanceof EditableTextView) && ((EditableTextView) childAt6).getBorderVisibility()) {
                    ((EditableTextView) childAt6).setTextShadowProg(i);
                    shadowProgress = i;
                }
                i3++;
            }
        }
    }

    /**
     * Registers the USER_ACTION receiver, not exported on API 33 and later, re-enables the screen
     * if a dialog left it disabled, and rebuilds the font list so files added to the folders
     * meanwhile are listed.
     */
    @Override
    protected void onResume() {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        }
        super.onResume();
        ViewGroup viewGroup = rootContainer;
        if (viewGroup != null) {
            setEnabledRecursive(viewGroup, true);
        }
        refreshVisibility();
        if (AdFacade.isEnabled()) {
            binding.lottieAnimationView1.setVisibility(View.GONE);
            binding.relativeLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScaleDown(View view) {
        beginViewAdjust(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        resetPanelsFor(view);
    }

    @Override
    public void onScaleUp(View view) {
        endViewAdjust(view);
    }

    /**
     * The system bars are hidden again whenever the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            applyWindowFlags();
        }
    }

    /**
     * Filters the template background off the UI thread. On completion it shows the result in the
     * target view, removes every layer and starts ComponentLoadTask for templateId. A null result
     * keeps the old image but still reloads the layers.
     */
    public class BitmapBuildTask extends AsyncTask<String, String, Bitmap> {
        Bitmap sourceBitmap;
        Activity activity;
        ImageView targetView;

        @Override
        protected void onPreExecute() {
        }

        public BitmapBuildTask(CutOutFramesActivity cutOutFramesActivity, Bitmap bitmap, ImageView imageView) {
            this.activity = cutOutFramesActivity;
            this.sourceBitmap = bitmap;
            this.targetView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... strArr) {
            return buildBitmap(activity, sourceBitmap);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Null comes from a NullPointerException in buildBitmap.
            if (bitmap != null) {
                targetView.setImageBitmap(bitmap);
            }
            binding.relativeLayout15.removeAllViews();
            new ComponentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{templateId + ""});
        }
    }

    /**
     * Template setup. In the background it reads the template at the given index in components and
     * records its id, ratio and defaults. Then, on the UI thread, it applies the overlay and
     * opacity controls and starts the background load as "created". An index past the list, or an
     * empty list, leaves the fields unchanged but still loads the background.
     */
    private class LoadFramesTask extends AsyncTask<String, String, Boolean> {
        int templateIndex;
        String selectedId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpannableString spannableString = new SpannableString(getResources().getString(StringIds.loadingMessage));
            Typeface createFromAsset = Typeface.createFromAsset(getAssets(), StoragePaths.defaultFontPath);
            spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, spannableString.length(), 33);
            spannableString.setSpan(new StyledTypefaceSpan("", createFromAsset), 0, spannableString.length(), 0);
        }

        LoadFramesTask() {
            this.selectedId = "1";
            this.templateIndex = 0;
        }

        @Override
        protected Boolean doInBackground(String... strArr) {
            // The index arrives as a string; startLoadFramesTask passes "0".
            templateIndex = Integer.parseInt(strArr[0]);
            if (components != null && components.size() > 0 && templateIndex < components.size()) {
                TemplateItem itemFrames = (TemplateItem) components.get(templateIndex);
                templateId = itemFrames.getId();
                SessionManager.getInstance().setTemplateId(templateId);
                backgroundKey = "b1";
                backgroundSource = "Background";
                aspectRatio = itemFrames.getRatio();
                if (aspectRatio != null) {
                    AppConfig.ratioHeight = aspectRatio.equals("16:7") ? 821 : 1080;
                }
                backgroundTag = "";
                currentDrawableId = "";
                alphaValue = 0;
                overlayAlpha = 0;
                imageAlpha = 255;
                rotationAngle = Integer.parseInt("90");
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (currentDrawableId != null && !currentDrawableId.equals("")) {
                shapeImageAdapter.setSelectedPosition(Integer.parseInt(currentDrawableId.replace("o", "")));
                showFrameImage(getResources().getIdentifier(currentDrawableId, "drawable", getPackageName()), false);
            }
            if (currentDrawableId.equals("") || currentDrawableId.equals("o0")) {
                currentDrawableId = "o0";
                shapeImageAdapter.setSelectedPosition(0);
                binding.imageView4.setImageAlpha(0);
                binding.seekBar2.setProgress(0);
            }
            // This overrides the 0 set just above, so seekBar2 always ends at alphaValue.
            binding.seekBar2.setProgress(alphaValue);
            binding.seekBar6.setProgress(overlayAlpha);
            binding.imageView1.setImageAlpha(overlayAlpha);
            binding.seekBar3.setProgress(imageAlpha);
            applyBackground(String.valueOf(Integer.parseInt(selectedId)), backgroundSource, "created");
        }
    }

    /**
     * Raw AsyncTask that writes a bundled drawable to the sticker's path and then adds the
     * sticker. The drawable is looked up with the execute argument as its resource name. The
     * sticker is added only when the save reports success. flipState counts the item either way.
     */
    private class StickerLoadTask extends AsyncTask {
        String stickerPath;


        StickerLoadTask(Object obj) {
            this.item = obj;

        }

        Object item;


        public Boolean loadStickerBitmap(String... strArr) {
            String str = strArr[0];
            stickerPath = ((ImageComponentItem) item).getSTKR_PATH();
            try {
                // A null bitmap or an exception here ends with false, so no view is added.
                Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(str, "drawable", getPackageName()));
                if (decodeResource != null) {
                    return AppConfig.saveBitmapToFile(CutOutFramesActivity.this, decodeResource, stickerPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.FALSE;
        }


        public void onStickerLoaded(Boolean bool) {
            super.onPostExecute(bool);
            flipState++;
            if (bool.booleanValue()) {
                StickerView2 stickerView = new StickerView2(CutOutFramesActivity.this);
                binding.relativeLayout15.addView(stickerView);
                stickerView.setComponent((ImageComponentItem) item);
                stickerView.setId(View.generateViewId());
                stickerView.setBorderVisibility(false);
                // Stickers loaded this way get no listener and cannot be touched.
                stickerView.touchEnabled = false;
            }
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return loadStickerBitmap(Arrays.copyOf(objArr, objArr.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object obj) {
            onStickerLoaded((Boolean) obj);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Gestures on the photo: a double tap opens the gallery panel, and a single tap closes the
     * open side panel, hides relativeLayout9 and deselects every layer.
     */
    class CanvasGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            handleDoubleTap();
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // onDown must return true, otherwise GestureDetector receives no later events of the
            // gesture and the taps are never detected.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            View panel;
            if (binding.linearLayout16.getVisibility() == View.VISIBLE) {
                binding.linearLayout16.startAnimation(fadeOutAnimation);
                panel = binding.linearLayout16;
                panel.setVisibility(View.GONE);
                resetCanvasLayout();
            } else if (binding.linearLayout23.getVisibility() == View.VISIBLE) {
                binding.linearLayout23.startAnimation(fadeOutAnimation);
                panel = binding.linearLayout23;
                panel.setVisibility(View.GONE);
                resetCanvasLayout();
            } else if (binding.relativeLayout8.getVisibility() == View.VISIBLE) {
                binding.relativeLayout8.startAnimation(fadeOutAnimation);
                panel = binding.relativeLayout8;
                panel.setVisibility(View.GONE);
                resetCanvasLayout();
            }
            binding.relativeLayout9.setVisibility(View.GONE);
            hideOverlays();
            return super.onSingleTapUp(event);
        }
    }

    /**
     * Response of "/api/get-components". It builds one TextComponentItem per text component with
     * its font URL, and one ImageComponentItem per image component with its resource URL, with
     * positions and sizes passed through AppConfig's helpers. Both download indexes then reset,
     * and the font chain starts at 0. An error only prints "fail".
     */
    private class ComponentCallback extends StoreService.ResultListener {

        @Override
        public void onError(String str, String str2) {
            if ("/api/get-components".equals(str2)) {
                System.out.println("fail");
            }
        }

        // Builds the text and image components of the template from the server response
        @Override
        public void onSuccess(String str, String str2) {
            if ("/api/get-components".equals(str2)) {
                Data data = new Gson().fromJson(str, Data.class);
                // The URL arrays are sized to the component counts, and the download chains stop
                // at their last index.
                BaseActivity.templateFontUrls = new String[data.getTextComponent().size()];
                BaseActivity.templateImageUrls = new String[data.getImageComponent().size()];
                for (int i = 0; i < data.getTextComponent().size(); i++) {
                    TextComponentItem textComponentItem = new TextComponentItem();
                    BaseActivity.templateFontUrls[i] = AppConfig.domainUrl + "/fonts/" + data.getTextComponent().get(i).getFontName();
                    textComponentItem.setTemplateId(data.getTextComponent().get(i).getTemplateId());
                    textComponentItem.setUpdatedAt(data.getTextComponent().get(i).getUpdatedAt());
                    textComponentItem.setText(data.getTextComponent().get(i).getText());
                    textComponentItem.setFontName(data.getTextComponent().get(i).getFontName());
                    textComponentItem.setTextColor(data.getTextComponent().get(i).getTextColor());
                    textComponentItem.setShadowColor(-16777216);
                    if (data.getTextComponent().get(i).getShadowProg() != 0) {
                        textComponentItem.setShadowProg(data.getTextComponent().get(i).getShadowProg());
                    } else {
                        textComponentItem.setShadowProg(0);
                    }
                    textComponentItem.setPosX(AppConfig.widthRatio(data.getTextComponent().get(i).getPosX()));
                    textComponentItem.setPosY(AppConfig.heightRatio(data.getTextComponent().get(i).getPosY()));
                    textComponentItem.setWidth(AppConfig.scaledHeight(data.getTextComponent().get(i).getWidth()));
                    textComponentItem.setHeight(AppConfig.scaledWidth(data.getTextComponent().get(i).getHeight()));
                    textComponentItem.setRotation(data.getTextComponent().get(i).getRotation());
                    textComponentItem.setOrder(data.getTextComponent().get(i).getOrder());
                    textComponentItem.setLatterSpacing(data.getTextComponent().get(i).getLatterSpacing());
                    textComponentItem.setLineSpacing(data.getTextComponent().get(i).getLineSpacing());
                    textComponentItem.setLock(data.getTextComponent().get(i).getLock());
                    textComponentItem.setTag(data.getTextComponent().get(i).getTag());
                    textComponentItem.setTEXT_ALPHA(100);
                    textComponentItem.setBG_DRAWABLE("0");
                    CutOutFramesActivity.this.textItems.add(textComponentItem);
                }
                for (int i2 = 0; i2 < data.getImageComponent().size(); i2++) {
                    ImageComponentItem imageComponentItem = new ImageComponentItem();
                    BaseActivity.templateImageUrls[i2] = AppConfig.domainUrl + "/" + data.getImageComponent().get(i2).getResUrl();
                    imageComponentItem.setTemplateId(data.getImageComponent().get(i2).getTemplateId());
                    imageComponentItem.setPosX(AppConfig.widthRatio(data.getImageComponent().get(i2).getPosX()));
                    imageComponentItem.setPosY(AppConfig.heightRatio(data.getImageComponent().get(i2).getPosY()));
                    imageComponentItem.setWidth(AppConfig.scaledHeight(data.getImageComponent().get(i2).getWidth()));
                    imageComponentItem.setHeight(AppConfig.scaledWidth(data.getImageComponent().get(i2).getHeight()));
                    imageComponentItem.setRotation(data.getImageComponent().get(i2).getRotation());
                    imageComponentItem.setYRotation(data.getImageComponent().get(i2).getYRotation());
                    imageComponentItem.setOrder(data.getImageComponent().get(i2).getOrder());
                    imageComponentItem.setSTC_COLOR("0");
                    imageComponentItem.setOpacity(255);
                    imageComponentItem.setSTKR_PATH("");
                    imageComponentItem.setSTC_HUE(0);
                    imageComponentItem.setBITMAP(null);
                    imageComponentItem.setResUrl(AppConfig.domainUrl + "/" + data.getImageComponent().get(i2).getResUrl());
                    imageComponentItem.setLock(data.getImageComponent().get(i2).getLock());
                    imageComponentItem.setTag(data.getImageComponent().get(i2).getTag());
                    CutOutFramesActivity.this.imageItems.add(imageComponentItem);
                }
                // Both indexes reset before the chain starts, because the listeners compare them
                // with the last index.
                CutOutFramesActivity.this.fontDownloadIndex = 0;
                CutOutFramesActivity.this.imageDownloadIndex = 0;
                CutOutFramesActivity.this.downloadNextTemplateFont(0);
            }
        }
    }

    /**
     * Only hops to the UI thread to start the request. StoreService.fetchData receives a
     * ComponentCallback for the response.
     */
    private class ComponentLoadTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean startRequest(String... strArr) {
            runOnUiThread(() -> requestComponents());
            return true;
        }

        private void requestComponents() {
            Map map = new HashMap<>();
            map.put("id", String.valueOf(templateId));
            map.put("is_cache_enable", AppConfig.defaultValue);
            StoreService.getInstance().fetchData(CutOutFramesActivity.this, 1, AppConfig.domainUrl, "/api/get-components", map, 0, new ComponentCallback());
        }

        protected void deliverResult(Boolean bool) {
            super.onPostExecute(bool);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return startRequest(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            deliverResult(aBoolean);
        }
    }

    /**
     * Moves the selected layer one place up the drawing order, or down for a negative step, and
     * rebuilds the layer list. A layer already at that end stays where it is.
     */
    private void moveSelectedLayer(int step) {
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if ((childAt instanceof StickerView2 && ((StickerView2) childAt).getBorderVisibility()) || (childAt instanceof EditableTextView && ((EditableTextView) childAt).getBorderVisibility())) {
                // For example, with four layers and the selection at index 3, a step of +1 gives
                // 4, which is outside 0..3, so nothing moves. Only the first selected layer is
                // considered, because the loop stops there.
                if (i + step >= 0 && i + step < childCount) {
                    binding.relativeLayout15.removeViewAt(i);
                    binding.relativeLayout15.addView(childAt, i + step);
                }
                break;
            }
        }
        frameAdapter.refreshFrameList();
    }

    void moveLayerUp() {
        moveSelectedLayer(1);
    }

    void moveLayerDown() {
        moveSelectedLayer(-1);
    }

    /**
     * Turns every selected layer by rotationAngle (90) degrees.
     */
    void rotateSelection() {
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if ((childAt instanceof StickerView2 && ((StickerView2) childAt).getBorderVisibility()) || (childAt instanceof EditableTextView && ((EditableTextView) childAt).getBorderVisibility())) {
                childAt.setRotation(childAt.getRotation() + rotationAngle);
            }
        }
    }

    /**
     * The options panel (relativeLayout8) fades out when shown and fades in when hidden.
     */
    void toggleOptionPanel() {
        if (binding.relativeLayout8.getVisibility() == View.VISIBLE) {
            binding.relativeLayout8.startAnimation(fadeOutAnimation);
            binding.relativeLayout8.setVisibility(View.GONE);
            resetCanvasLayout();
        } else {
            binding.relativeLayout8.setVisibility(View.VISIBLE);
            binding.relativeLayout8.startAnimation(fadeAnimation);
            setupEffectsPanel();
        }
    }

    /**
     * Runs when the effects panel has just been shown: it opens on its first tab, and the canvas
     * is fitted above it as handleDoubleTap does for the gallery panel.
     */
    void setupEffectsPanel() {
        selectOptionTab(1);
        fitCanvasToTop();
    }

    void setupAdjustPanel() {
        fitCanvasToTop();
    }

    /**
     * Runs once the slider panel has zoomed in, and fits the canvas above it.
     */
    void showBorderPanel() {
        fitCanvasToTop();
    }

    /**
     * The font panel shows one list at a time: theme fonts (recyclerView8), fonts (recyclerView1)
     * or styles (linearLayout59).
     */
    private void showFontPanelList(View list) {
        binding.recyclerView8.setVisibility(list == binding.recyclerView8 ? View.VISIBLE : View.GONE);
        binding.recyclerView1.setVisibility(list == binding.recyclerView1 ? View.VISIBLE : View.GONE);
        binding.linearLayout59.setVisibility(list == binding.linearLayout59 ? View.VISIBLE : View.GONE);
    }

    void highlightTabGroup() {
        showFontPanelList(binding.recyclerView8);
    }

    void refreshFontTabs() {
        showFontPanelList(binding.recyclerView1);
    }

    void showStyleTab() {
        showFontPanelList(binding.linearLayout59);
    }

    /**
     * One-time hint on the first text selection: the text tools strip scrolls to its end and a
     * second later back to the start.
     */
    void playFirstHintAnimation() {
        binding.horizontalScrollView1.fullScroll(View.FOCUS_RIGHT);
        new Handler().postDelayed(this::scrollFontListToStart, 1000);
    }

    /**
     * One-time hint on the first opening of the layers panel: the panel nudges up and back.
     */
    void playSecondHintAnimation() {
        ObjectAnimator.ofFloat(binding.frameLayout1, View.TRANSLATION_Y, 0.0f, -40.0f, 0.0f).setDuration(animationDuration).start();
    }
}
