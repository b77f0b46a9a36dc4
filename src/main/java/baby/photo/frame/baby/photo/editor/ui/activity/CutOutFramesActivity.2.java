package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.StringIds;

import app.ui.binding.PlayerScreenBinding;
import app.ui.binding.TextEditBinding;

import callbacks.ColorSelectListener;
import callbacks.ConfirmListener;
import callbacks.DrawableSelectListener;
import callbacks.ImageSelectListener;
import callbacks.ItemPickListener;

import app.adapter.ColorAdapter;
import app.adapter.DrawableAdapter;
import app.adapter.ImageChoiceAdapter;
import app.adapter.RecyclerTapListener;
import app.adapter.ShapeImageAdapter;
import app.adapter.ThemeImageAdapter;

import app.frame.FramePreviewAdapter;
import app.helper.UiUtils;
import app.sticker.EditableTextView;
import app.sticker.StickerView2;
import app.tasks.PreviewBitmapTask;
import app.tasks.TouchRepeatListener;
import logging.LogUtil;
import models.ModelListener;
import observers.DataObserver;
import prefs.PrefsHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, DrawableSelectListener, ConfirmListener, ItemPickListener, ModelListener, EditableTextView.TextActionListener, DataObserver {
    /**
     * These fields are static, so their values persist across activity instances until they are
     * overwritten.
     */
    public static AppCompatImageView leftToggleView, rightToggleView;
    public static boolean isHorizontal;
    public static boolean isLandscape;
    public static Bitmap maskBitmap, backgroundPbitmap;
    public static int ratioWidth, ratioHeight;
    public static ImageView photoView;
    public static Bitmap cachedBitmap;
    public  static FrameLayout frameContainer;
    public  static RelativeLayout topLayout;
    public  static RelativeLayout bottomLayout;
    public static CutOutFramesActivity instance;
    public static Bitmap original_borderPbitmap;
    FramePreviewAdapter frameAdapter;
    private ExecutorService executor;
    ColorAdapter mainAdapter;
    private Handler handler;
    ColorAdapter colorAdapter, shadowAdapter, frameHelper;
    int borderStyle;
    Animation slideInAnimation, fadeOutAnimation, fadeAnimation;
    View firstTemplateView, anchorView, thirdTemplateView;
    float defaultHeight;
    float baseSize;
    float scaleValue;
    boolean mSwap;
    Uri uri;
    HashMap fontMap;
    List components;
    private PlayerScreenBinding binding;
    GestureDetector ngs;
    File[] listAssetFile;
    Dialog dialog;
    public Bitmap backgroundBitmap2;
    private Bitmap previewBitmap;
    ShapeImageAdapter stickerAdapter;
    ThemeImageAdapter fontAdapter;
    DrawableAdapter prebordAdapter;
    int fontSize;
    private ViewGroup rootContainer;
    ImageChoiceAdapter borderAdapter;
    float mainShadowOpacity;
    int screenWidth;
    int selectedFont;
    int paddingValue;
    String[] colorPalette;
    int textAlign;
    int selectedOpacity;
    int alphaValue;
    int borderAlpha;
    int shadowOffsetX;
    int shadowPosition;
    int topShadowColor;
    int blurRadius;
    int paddingHorizontal;
    int selectedBVisible;
    String currentDrawableId;
    boolean isEditing, isFilterApplied, isFirstLaunch, hasTextInput, isBgNone, mInitImageset;
    boolean isEditingText;
    boolean dialog2Cancellable;
    boolean hasViewsLoaded;
    boolean isSquareBg;
    BitmapFactory.Options options;
    BroadcastReceiver receiver;
    List itemList;
    ArrayList textItems, layerItems;
    private int overlayAlpha;
    private boolean isFirstSetup;
    private final e.c_2 cameraLauncher;
    private final e.c_2 galleryLauncher;
    private final e.c_2 cropLauncher;
    private final e.c_2 importLauncher;

    /**
     * The string is the key passed to adjustPosition.
     */
    class DecXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CutOutFramesActivity.this.adjustPosition("decX");
        }
    }

    class IncXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            CutOutFramesActivity.this.adjustPosition("incrX");
        }
    }

    /**
     * A raw AsyncTask. doInBackground builds the bitmap off the main thread, and onPostExecute
     * applies it on the main thread.
     */
    public class BitmapBuildTask extends AsyncTask {

        Activity activity;
        Bitmap bitmap;
        ImageView imageView;

        protected Bitmap buildBitmapInBackground(String... strings) {
            // Runs on a pool thread, so buildBitmap must not touch views.
            return CutOutFramesActivity.this.buildBitmap(activity, bitmap);
        }

        /**
         * Called from onPostExecute on the main thread. A null result leaves the current image in
         * place.
         */
        protected void onBitmapBuilt(Bitmap bitmap) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            // The old text views are removed before ComponentLoadTask runs, so the loaded
            // components do not stack on the previous ones. This happens even when the bitmap is
            // null.
            CutOutFramesActivity.this.binding.relativeLayout15.removeAllViews();
            new ComponentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageId + "");
        }

        public BitmapBuildTask(CutOutFramesActivity activity2, Bitmap bitmap2, ImageView imageView2) {
            activity = activity2;
            bitmap = bitmap2;
            imageView = imageView2;
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return buildBitmapInBackground((String[]) objArr);
        }

        @Override
        protected void onPostExecute(Object obj) {
            onBitmapBuilt((Bitmap) obj);
        }

        @Override
        protected void onPreExecute() {
        }
    }

    private void setupCloseButton() {
        AppConfig.showLoadingAnimation(binding.linearLayout25, this);
    }

    private void initFrameList() {
        stickerAdapter = new ShapeImageAdapter(CutOutFramesActivity.this, AppConfig.overlayResIds);
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(CutOutFramesActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView2.setHasFixedSize(true);
        binding.recyclerView2.setAdapter(stickerAdapter);
        // Only on first setup: the first overlay is preselected and hidden with alpha 0.
        if (isFirstSetup) {
            currentDrawableId = "o0";
            stickerAdapter.setSelectedPosition(0);
            binding.imageView4.setImageAlpha(0);
            binding.seekBar2.setProgress(0);
        }
        binding.recyclerView2.addOnItemTouchListener(new RecyclerTapListener(this,(view, position) -> {
            selectDrawable(view, position);
        }));
    }

    private void loadTemplateViews() {
        // A non-null list must hold at least three views, or get(2) throws. hasViewsLoaded becomes
        // true only here.
        ArrayList previewImageViews = frameAdapter.getPreviewImageViews();
        if (previewImageViews != null) {
            firstTemplateView = (View) previewImageViews.get(0);
            anchorView = (View) previewImageViews.get(1);
            thirdTemplateView = (View) previewImageViews.get(2);
            hasViewsLoaded = true;
        }
    }

    private Bitmap captureView(View view) {
        try {
            // An ARGB_8888 bitmap needs 4 bytes per pixel, so a 1080 x 1080 view takes 4,665,600
            // bytes. A view that has not been laid out yet has width or height 0, createBitmap
            // throws, and the method returns null.
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(createBitmap));
            return createBitmap;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        } finally {
            // Runs on both the success and the failure path.
            view.destroyDrawingCache();
        }
    }

    private void initBorderList() {
        ArrayList fontList = UiUtils.loadEvmeDor(this);
        fontAdapter = new ThemeImageAdapter(this, fontList);
        binding.recyclerView8.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView8.setHasFixedSize(true);
        binding.recyclerView8.setAdapter(fontAdapter);
        // The lambda captures the same list the adapter shows, so a tapped position indexes the
        // matching font.
        binding.recyclerView8.addOnItemTouchListener(new RecyclerTapListener(this,(view, position) -> {
            applyFontFromList(fontList, view, position);
        }));
    }

    private void loadTemplateViewsOnUiThread() {
        runOnUiThread(() -> loadTemplateViews());
    }

    private void postponeBorderUpdate(EditableTextView editableTextView) {
        // A Handler built without a Looper binds to the calling thread's Looper, so this must be
        // called from a thread that has one.
        new Handler().postDelayed(() -> {
            syncTextSizeUi(editableTextView);
        }, 1000);
    }

    private void setupTouchListeners() {
        // With inScaled false, BitmapFactory decodes at the resource's pixel size without density
        // scaling. options must already be set.
        options.inScaled = false;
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
        binding.decreaseYView.setOnTouchListener(new TouchRepeatListener(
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
     * Both captures happen before saveImage so it sees the current layouts. Either capture may be
     * null if its view has zero size.
     */
    private void captureBitmaps() {
        previewBitmap = captureView(binding.relativeLayout7);
        original_borderPbitmap = captureView(binding.relativeLayout11);
        saveImage(isFirstLaunch);
    }

    private void setupListeners() {
        // seekBar1, seekBar4 and seekBar5 get their listener before the setProgress calls below,
        // so those calls reach onProgressChanged. seekBar2, seekBar6 and seekBar3 get theirs only
        // afterwards, so their initial values are set without notifying this activity.
        binding.seekBar1.setOnSeekBarChangeListener(this);
        binding.seekBar4.setOnSeekBarChangeListener(this);
        binding.seekBar5.setOnSeekBarChangeListener(this);
        binding.linearLayout58.setOnClickListener(this);
        binding.linearLayout22.setOnClickListener(this);
        binding.appCompatImageView10.setOnClickListener(this);

        binding.imageView4.setImageBitmap(BitmapFactory.decodeResource(getResources(), DrawableResIds.drawableJ3));
        // The max is set before the progress because setProgress clamps to the current max.
        // Without it, setProgress(255) on a default max of 100 would leave the bar at 100.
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

        // The three fields are filled crosswise. fadeAnimation holds the slide-in animation and
        // slideInAnimation the fade one, so use each by what it loads, not by its name.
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
        // Set before initFrameList, whose first-setup branch then overrides the values set above:
        // seekBar2 goes from 80 back to 0 and imageView4's alpha to 0.
        isFirstSetup = true;

        initFrameList();
        initBorderList();
        initOverlayList();

        binding.seekBar8.setOnSeekBarChangeListener(this);
        binding.seekBar9.setOnSeekBarChangeListener(this);
        binding.seekBar10.setOnSeekBarChangeListener(this);
        binding.seekBar11.setOnSeekBarChangeListener(this);
        binding.seekBar7.setOnSeekBarChangeListener(this);

        prebordAdapter = new DrawableAdapter(this, AppConfig.frameResIds);
        binding.recyclerView9.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView9.setHasFixedSize(true);
        binding.recyclerView9.setAdapter(prebordAdapter);
        prebordAdapter.setSelectedPosition(0);

        binding.recyclerView9.addOnItemTouchListener(new RecyclerTapListener(this, (view, position) -> {
            selectTextBackground(view, position);

        }));

        ImageSelectListener imageSelectListener = pos -> applyStrokeColor(pos);
        borderAdapter = new ImageChoiceAdapter(this, AppConfig.borderResIds, imageSelectListener);
        binding.recyclerView3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView3.setHasFixedSize(true);
        binding.recyclerView3.setAdapter(borderAdapter);

        // The four color adapters share one palette and differ only in their callback.
        // colorPalette must be set before this method runs.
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

        ColorSelectListener shadowColorSelectListener = (pos, color) -> applyShadowOpacity(pos, color);
        shadowAdapter = new ColorAdapter(this, colorPalette, shadowColorSelectListener);
        binding.recyclerView4.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView4.setHasFixedSize(true);
        binding.recyclerView4.setAdapter(shadowAdapter);

        ColorSelectListener spaceColorSelectListener = (pos, color) -> applyShadowBlur(pos, color);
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

        // A single worker runs submitted jobs one at a time in order. The handler posts results
        // back to the main thread.
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());

        showResultFragment();
        highlightAlignTab(1, 1);
        highlightTabGroup(1);

        selectBottomTab(1);
        selectTopTab(1);
        selectTab(1);
    }

    /**
     * Uses the static instance as the Context, so instance must be set before the dialog is
     * dismissed.
     */
    private static void dismissSplashDialog(Dialog dialog, View v) {
        dialog.dismiss();
        PrefsHelper.savePreference(instance, "IS_FROM_SPLASH", false);
    }

    /**
     * Sizes relativeLayout7 to the bitmap in pixels. A null bitmap falls back to baseSize x
     * defaultHeight, truncated (720.9 becomes 720), and clears imageView2.
     */
    private void applyBitmap(Bitmap bitmap, String str) {
        ViewGroup.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2 = binding.relativeLayout7.getLayoutParams();
        if (bitmap != null) {
            layoutParams2.width = bitmap.getWidth();
            // This is the same LayoutParams object as layoutParams2, so both dimensions are
            // written to the view's own params.
            layoutParams = binding.relativeLayout7.getLayoutParams();
            layoutParams.height = bitmap.getHeight();
        } else {
            layoutParams2.width = (int) baseSize;
            layoutParams = binding.relativeLayout7.getLayoutParams();
            layoutParams.height = (int) defaultHeight;
        }
        binding.relativeLayout7.postInvalidate();
        // Changing the params in place does not trigger a layout by itself, so a relayout is
        // requested explicitly.
        binding.relativeLayout7.requestLayout();
        binding.imageView2.setImageBitmap(bitmap);
        binding.imageView2.invalidate();
        this.backgroundBitmap2 = bitmap;
        // Posted so the refresh runs after the queued layout pass has applied the new size.
        binding.relativeLayout7.post(() -> {
            refreshPreviewBackground();
        });
        ImageView imageView11;
        // 8 is View.GONE and 0 is View.VISIBLE. imageView1 is shown only when overlayAlpha is
        // non-zero.
        int i = 8;
        if (overlayAlpha != 0) {
            imageView11 = binding.imageView1;
            i = 0;
        } else {
            imageView11 = binding.imageView1;
        }
        imageView11.setVisibility(i);
        // str must not be null. "created" rebuilds the bitmap and reloads the text components; any
        // other value starts the cut-out task on the UI thread.
        if (str.equals("created")) {
            new BitmapBuildTask(this, bitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        } else {
            runOnUiThread(() -> {
                startCutOutTask(bitmap);
            });
        }
    }

    private boolean isCameraAvailable() {
        return new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(instance.getPackageManager()) != null;
    }

    /**
     * The stored value is later passed to saveImage by captureBitmaps.
     */
    private void onRadioChecked(RadioButton radioButton, RadioGroup radioGroup, int i) {
        this.isFirstLaunch = radioButton.isChecked();
    }

    /**
     * Same sizing as applyBitmap. It also refreshes the sticker layout while relativeLayout8 is
     * visible, and uses PreviewBitmapTask instead of the cut-out task for non-"created" results.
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
            new PreviewBitmapTask(this, bitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    private void startLoadFramesTask() {
        new LoadFramesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "0");
    }

    /**
     * hasTextInput is set only on the unchecked path, where the fields are disabled and then
     * filled by applyRatioToFields.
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

    private void hideAllBorders() {
        // Only direct children are visited. childCount is read once, so the calls in the loop must
        // not add or remove children.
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

    private void onTextDialogConfirmed(TextEditBinding textEditBinding, Dialog dialog, View view) {
        setEnabledRecursive(rootContainer, true);
        hideKeyboard(textEditBinding.editText, this);
        dialog.dismiss();
    }

    /**
     * A one-element array lets a lambda record the checked state, because captured locals must be
     * effectively final.
     */
    private static void storeCheckedFlag(boolean[] zArr, View view, boolean z) {
        zArr[0] = z;
    }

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

    private void confirmTextInput(TextEditBinding textEditBinding, TextComponentItem textComponentItem, EditableTextView editableTextView, Dialog dialog, View view) {
        setEnabledRecursive(rootContainer, true);
        hideKeyboard(textEditBinding.editText, this);
        // Whitespace-only input is rejected with a toast and the dialog stays open. The stored
        // text is the untrimmed input.
        if (textEditBinding.editText.getText() != null && textEditBinding.editText.getText().toString().trim().length() > 0) {
            if (isEditingText) {
                // On failure the exception is only printed, and isEditingText stays true; the
                // dialog is still dismissed below.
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
                // These bars are reset before the new view exists, so the listener calls fired by
                // setProgress happen before it is added.
                binding.seekBar12.setProgress(100);
                binding.seekBar5.setProgress(5);
                binding.seekBar4.setProgress(255);
                EditableTextView editableTextView2 = new EditableTextView(this);
                // The view is attached before setTextInfoThumbnail, and the size sync below waits
                // one second after that.
                binding.relativeLayout15.addView(editableTextView2);
                editableTextView2.setTextInfoThumbnail(textComponentItem);
                // generateViewId gives an id that is unique within the app's generated ids.
                editableTextView2.setId(View.generateViewId());
                editableTextView2.setListener(this);
                editableTextView2.setBorderVisibility(true);
                resetToolIcons();
                binding.appCompatImageView29.setImageResource(DrawableResIds.drawableF2);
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
     * Same one-element array technique as storeCheckedFlag.
     */
    private static void storeCheckedState(boolean[] zArr, View view, boolean z) {
        zArr[0] = z;
    }

    private void shiftAllShadows() {
        // The offset is cumulative and has no lower bound: 0, then -4, then -8. Only views with a
        // visible border receive the new value; the others keep their old one.
        this.shadowOffsetX -= 4;
        int childCount = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) childAt;
                if (editableTextView.getBorderVisibility()) {
                    editableTextView.setLeftRightShadow(this.shadowOffsetX);
                }
            }
        }
    }

    public static void onMadeCallback(CutOutFramesActivity activity, e.a_2 result) {
        activity.handleWidgetCallback(result);
    }

    private void loadMaskBitmap(String str, ExecutorService executorService) {
        // The same URL is loaded twice so the mask and the background are separate bitmaps that
        // can be trimmed differently. If only one load succeeds, that one is still stored
        // untrimmed.
        maskBitmap = UiUtils.loadBitmapFromUrl(str);
        backgroundPbitmap = UiUtils.loadBitmapFromUrl(str);
        if (!(maskBitmap == null || backgroundPbitmap == null)) {
            maskBitmap = UiUtils.trimBitmap(this, maskBitmap, true);
            backgroundPbitmap = UiUtils.trimBitmap(this, backgroundPbitmap, false);
            if (maskBitmap != null) {
                // Reduce the mask size to its simplest aspect ratio
                int gcd2 = gcd2(maskBitmap.getWidth(), maskBitmap.getHeight());
                // For example, a trimmed 1080 x 1920 mask has a gcd of 120, which gives 9:16. If
                // either load or the mask trim returns null, the previous ratio is kept.
                ratioWidth = maskBitmap.getWidth() / gcd2;
                ratioHeight = maskBitmap.getHeight() / gcd2;
                LogUtil.log("maskBitmapWithBorder", "ratio :" + ratioWidth + ":" + ratioHeight);
            }
        }
        // shutdownNow interrupts the executor's running worker, which is the thread executing this
        // method, so it stays the last statement; anything placed after it would run on an
        // interrupted thread.
        executorService.shutdownNow();
    }

    private void cancelDialog(Dialog dialog, View v) {
        setEnabledRecursive(rootContainer, true);
        dialog.dismiss();
    }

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

}
