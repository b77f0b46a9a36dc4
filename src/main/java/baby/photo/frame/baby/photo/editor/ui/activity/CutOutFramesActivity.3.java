package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.DimenResIds;
import app.resources.DrawableResIds;
import app.resources.LayoutResIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import binding.DialogTextEditBinding;
import app.ui.binding.PlayerScreenBinding;

import callbacks.EditCallback;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import baby.photo.frame.baby.photo.editor.Model.AllCategoryFrames;
import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.Model.TemplateItem;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;

import app.frame.fragment.CutOutFramesFragment;
import app.frame.fragment.PageFragment;

import app.helper.UiUtils;

import app.storage.FilePaths;

import util.ColorUtil;

import app.adapter.FontAdapter;

import adapter.CategoryPagerAdapter;

import task.CutOutTask;

import app.sticker.EditableTextView;
import sticker.StickerView2;

import logging.LogUtil;

import models.ModelCallback;

import observers.ChangeObserver;

import callbacks.PanelCallback;
import callbacks.SelectionCallback;

import prefs.DialogUtils;
import prefs.SessionManager;

import shared.SharedItem;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import poster.model.ThemeFontFileModel;

/**
 * Editor screen for cut-out frames. Text and image elements are children of relativeLayout15, and
 * their panels and pickers are driven from here.
 */
public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, PanelCallback, EditCallback, SelectionCallback, ModelCallback, EditableTextView.TextActionListener, ChangeObserver {


    /**
     * These statics are shared across all instances and outlive this activity.
     */
    public static Bitmap cutOutBitmap;
    public static Bitmap backgroundBitmap;
    CutOutFramesFragment frameAdapter;
    public static boolean inEditMode;
    List categoryNames;
    public static int ratioWidth;
    public static int ratioHeight;
    private Handler handler;
    private ViewGroup rootContainer;
    public static CutOutFramesActivity instance;
    CategoryPagerAdapter fontAdapter;
    FontAdapter bgPicker;
    File[] frameFiles;
    Uri imageUri;
    boolean isEditingText, isCropping, isDirty2, isAlignToggled;
    private String currentText = "";
    private final int TEXT_COLOR;
    int rotationAngle;
    int colorIndex;
    int offsetX;
    int offsetY;
    int alphaValue;
    int blurLevel;
    int cropY;
    int cropX;
    Animation fadeAnimation;
    int aspectWidth, aspectHeight;
    List components;

    String fontFamilyKey;
    String currentDrawableId;
    View anchorView;
    int animationDuration;
    private PlayerScreenBinding binding;
    GestureDetector gestureDetector;
    boolean hasTextInput;
    boolean hasPendingResult;

    private void onBackgroundLoaded(String t, Bitmap bitmap, String s) {
        handleBitmapResult(t, bitmap, s);
    }

    /**
     * Static entry points that take the host explicitly and forward to its private handlers.
     */
    public static void forwardStyleApply(CutOutFramesActivity host, SharedItem item) {
        host.applyStyleItem(item);
    }

    public static void forwardFontSelection(CutOutFramesActivity host, ArrayList fontList, Integer position, String fontPath,
            Activity activity) {
        host.applyFontSelection(fontList, position, fontPath, activity);
    }

    private void openShadowColorPicker() {
        AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(this, TEXT_COLOR, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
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

    private void startCutOutTask(Bitmap imageBitmap) {
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        new CutOutTask(this, imageBitmap, binding.imageView1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }


    private void loadSavedState() {
        if (binding.relativeLayout15.getChildCount() == 0) {
            clearBorders();
            clearPreviewState();
            highlightColorTab(6);
            // The canvas is reset only when it holds no elements. The panel fades in only if the
            // other two panels are also hidden.
            if (binding.relativeLayout8.getVisibility() == View.GONE) {
                binding.relativeLayout8.setVisibility(View.VISIBLE);
                if (binding.linearLayout23.getVisibility() == View.GONE && binding.linearLayout16.getVisibility() == View.GONE)
                    binding.relativeLayout8.startAnimation(fadeAnimation);
            }
        }
    }

    private void addImageComponent(ImageComponentItem item, StickerView2 stickerView, boolean animate) {
        // The slide-in runs only when the panel is hidden. It moves up from the panel's own height
        // to 0 over 750 ms.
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
        // While a double-tapped sticker is being edited, its component is replaced rather than a
        // new view being created. The flag is reset so the next add creates a fresh sticker.
        if (isDirty2) {
            // Reuse the sticker that is being edited
            stickerView.setComponent(item);
            stickerView.setBorderVisibility(true);
            isDirty2 = false;
            stickerView.setComponent(item);
        } else {
            // Each new sticker gets a generated id and this activity as its listener, so later
            // taps and edits on it reach the callbacks here.
            StickerView2 newSticker = new StickerView2(this);
            binding.relativeLayout15.addView(newSticker);
            newSticker.setComponent(item);
            newSticker.setId(View.generateViewId());
            newSticker.setStickerListener(this);
            newSticker.setBorderVisibility(true);
        }
    }

    private void applyFontSelection(ArrayList fontList, Integer position, String fontPath, Activity activity) {
        applyTextFontToSelected(fontPath);
        // The picker is marked at the same position as the font just applied.
        bgPicker.setSelectedPosition(position);
    }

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

    private boolean onGestureTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void showTextEditConfirmDialog() {
        Dialog dialog = new Dialog(this, StyleIds.dialogTheme);
        DialogTextEditBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), LayoutResIds.dialogTextEdit, null, false);
        if (dialog.getWindow() != null) {
            // FLAG_NOT_FOCUSABLE is set before show so the dialog window does not take focus and
            // break the immersive system UI flags. It is cleared after show so the text field can
            // receive input.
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
        // The dialog cannot be cancelled, so it only closes through its two buttons. Only the
        // labelText path re-enables rootContainer, which showTextInputDialog disabled.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        }
        UiUtils.attachTouchAnimation(this, dialogBinding.editText);
        UiUtils.attachTouchAnimation(this, dialogBinding.labelText);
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

    private void dismissDialogAndRefresh(Dialog dialog, View view) {
        dialog.dismiss();
        handleDialogConfirm();
    }

    private void dismissDialogAndHideBar(Dialog dialog, View view) {
        setEnabledRecursive(rootContainer,true);
        dialog.dismiss();
    }

    private void dismissDialogClearFlags(Dialog dialog, View view) {
        dialog.dismiss();
        // The flag is cleared only while the activity is alive, because the window may be gone
        // once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void handleViewDoubleTap(View v) {
        // Both shared bitmaps are cleared before any source is tried. A sticker with no usable
        // source, or one whose URI contains "gif", therefore leaves them null rather than holding
        // the previous sticker's images.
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
                        if (binding.relativeLayout12.getVisibility() == View.GONE || binding.linearLayout23.getVisibility() == View.GONE || binding.relativeLayout8.getVisibility() == View.GONE)
                            scheduleRefresh();
                        showTextEditDialog(textItem, tvt);
                    }
                }
            }
        }
        if (v instanceof StickerView2) {
            StickerView2 stkr = (StickerView2) v;
            // This flag makes the next addImageComponent call update this sticker in place instead
            // of adding a new one.
            isDirty2 = true;
            inEditMode = true;
            // Sources are tried in a fixed order: the stored path first, then the bitmap held by
            // the sticker, then its URI. Only the first one present is used.
            if (!stkr.getStkr_path().equals("")) {

                try {
                    cutOutBitmap = ColorUtil.loadBitmap(Uri.parse(stkr.getStkr_path()), this);
                    backgroundBitmap = ColorUtil.loadBitmap(Uri.parse(stkr.getStkr_path()), this);

                    if (cutOutBitmap != null && backgroundBitmap != null) {
                        cutOutBitmap = UiUtils.trimBitmap(this, cutOutBitmap, true);
                        backgroundBitmap = UiUtils.trimBitmap(this, backgroundBitmap, false);

                        if (cutOutBitmap != null) {
                            // The sticker's trimmed size is reduced to its smallest whole-number
                            // ratio, which is kept in the static ratio fields. For example, 1080
                            // by 1920 divided by 120 gives 9:16.
                            int myCommonDivisor = gcd2(cutOutBitmap.getWidth(), cutOutBitmap.getHeight());
                            ratioWidth = (cutOutBitmap.getWidth() / myCommonDivisor);
                            ratioHeight = (cutOutBitmap.getHeight() / myCommonDivisor);
                        }
                    }
                } catch (IOException e) {
                    // A failed decode is rethrown unchecked, so it propagates out of the tap
                    // handler instead of being swallowed.
                    throw new RuntimeException(e);
                }
            } else if (stkr.getMainImageBitmap() != null) {
                cutOutBitmap = stkr.getMainImageBitmap();
                backgroundBitmap = stkr.getMainImageBitmap();

                if (cutOutBitmap != null && backgroundBitmap != null) {
                    cutOutBitmap = UiUtils.trimBitmap(this, cutOutBitmap, true);
                    backgroundBitmap = UiUtils.trimBitmap(this, backgroundBitmap, false);

                    if (cutOutBitmap != null) {
                        int myCommonDivisor = gcd2(cutOutBitmap.getWidth(), cutOutBitmap.getHeight());
                        ratioWidth = (cutOutBitmap.getWidth() / myCommonDivisor);
                        ratioHeight = (cutOutBitmap.getHeight() / myCommonDivisor);
                    }
                }
            } else if (stkr.getMainImageUri() != null && !stkr.getMainImageUri().contains("gif")) {

                final String uri = stkr.getMainImageUri();
                // The URI load runs on a new single-thread executor, off the UI thread. The
                // executor itself is handed to loadMaskBitmap along with the URI.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> loadMaskBitmap(uri, executor));

            }

            binding.linearLayout16.setVisibility(View.GONE);
            binding.relativeLayout12.setVisibility(View.GONE);
            binding.relativeLayout10.setVisibility(View.GONE);
            if (binding.relativeLayout12.getVisibility() == View.GONE || binding.linearLayout16.getVisibility() == View.GONE)
                scheduleRefresh();
            int widthInPx = UiUtils.dpToPx(this, v.getWidth());
            int heightInPx = UiUtils.dpToPx(this, v.getHeight());
            BigInteger widthBig = BigInteger.valueOf(widthInPx);
            BigInteger heightBig = BigInteger.valueOf(heightInPx);
            // BigInteger.gcd returns 0 only when both sides are 0, as for a view not laid out yet,
            // and the divisions below would then throw ArithmeticException. For example, 300 by
            // 200 pixels gives gcd 100 and a 3:2 aspect.
            int gcdValue = widthBig.gcd(heightBig).intValue();
            aspectWidth = widthInPx / gcdValue;
            aspectHeight = heightInPx / gcdValue;
            openStickerPicker(false);
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    private void hideStickerPanel() {
        binding.frameLayout1.setVisibility(View.GONE);
        checkLockedItems();
    }

    private void resetPreviewImage() {
        // Sized from relativeLayout7's current measured size, so it needs the layout to have been
        // measured.
        binding.appCompatImageView25.setImageBitmap(AppConfig.createGuideBitmap(
                instance, binding.relativeLayout7.getWidth(),
                binding.relativeLayout7.getHeight()));
    }

    private void refreshPreviewBackground() {
        binding.appCompatImageView25.setImageBitmap(AppConfig.createGuideBitmap(
                instance, binding.relativeLayout7.getWidth(),
                binding.relativeLayout7.getHeight()));
    }

    private void onFontFilesLoaded(ArrayList fontList) {
        populateFontList(fontList);
    }

    /**
     * Builds one list of names in a fixed order. First come font files matching the font of a text
     * element on the canvas, one entry per match, so two elements with the same font add the name
     * twice. Then all sticker file names follow, then all frame file names.
     */
    private void loadFontFiles() {
        ArrayList<String> fontList = new ArrayList<>();
        File fontDir = new File(FilePaths.fontDir);
        // A failed mkdirs is not reported. The directory then fails isDirectory below and its
        // section is skipped.
        if (!fontDir.exists()) if (fontDir.mkdirs()) LogUtil.info("", "Directory Created");

        File frameDir = new File(FilePaths.frameDir);
        File stickerDir = new File(FilePaths.stickerDir);
        if (!stickerDir.exists()) if (stickerDir.mkdirs()) LogUtil.info("", "Directory Created");
        if (fontDir.isDirectory()) {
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
        // The result is posted to the UI thread, so this method may run on a background thread.
        runOnUiThread(() -> onFontFilesLoaded(fontList));
    }

    private void loadTemplateBackground(String s, String t) {
        // Needs components to be non-empty, with a TemplateItem at index 0. The download runs on
        // the calling thread, and only the result is posted through handler.
        Bitmap bitmap = UiUtils.loadBitmapFromUrl(String.format(AppConfig.domainUrl + "/" + ((TemplateItem) components.get(0)).getBackgroundImage()));
        handler.post(() -> onBackgroundLoaded(s, bitmap, t));
    }

    private void selectDrawable(View view, int position) {
        // The drawable name is built from the position, so position 3 looks up "o3". Reselecting
        // the current drawable does nothing.
        currentDrawableId = "o" + position;
        // fontFamilyKey must be non-null before the first call.
        if (!fontFamilyKey.equals(currentDrawableId)) {
            fontFamilyKey = currentDrawableId;
            // getIdentifier returns 0 when no drawable has that name.
            int resId = getResources().getIdentifier(currentDrawableId, "drawable", getPackageName());
            applyBackground(resId, true);
            // Choosing a real overlay while the overlay is fully transparent raises alpha to 80 so
            // it becomes visible. "o0" always forces alpha 0.
            if (binding.appCompatImageView4.getImageAlpha() == 0 && !currentDrawableId.equals("o0")) {
                binding.seekBar2.setProgress(80);
                binding.appCompatImageView4.setImageAlpha(80);
            }
            if (currentDrawableId.equals("o0")) {
                binding.seekBar2.setProgress(0);
                binding.appCompatImageView4.setImageAlpha(0);
            }
        }
    }

    private void updateTabSelection(int tabIndex) {
        binding.appCompatImageView26.animate()
                .setDuration(500)
                .start();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.appCompatImageView26.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(DimenResIds.panelMargin));
        binding.appCompatImageView26.setImageResource(DrawableResIds.panelToggleIcon);
        // Only tab 1 animates and refits the canvas. Every tab then makes both panels visible.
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
            fitCanvasToBottom();
        }
        if (binding.relativeLayout12.getVisibility() == View.GONE) {
            binding.relativeLayout12.setVisibility(View.VISIBLE);
        }
        if (binding.relativeLayout10.getVisibility() == View.GONE) {
            binding.relativeLayout10.setVisibility(View.VISIBLE);
        }
        // "STICKER" shows relativeLayout13 and hides relativeLayout5. Any other text does the
        // reverse.
        if (currentText.equals("STICKER")) {
            binding.relativeLayout13.setVisibility(View.VISIBLE);
            binding.relativeLayout5.setVisibility(View.GONE);
        } else {
            binding.relativeLayout5.setVisibility(View.VISIBLE);
            binding.relativeLayout13.setVisibility(View.GONE);
        }
    }

    // Slides the target view up from the height of the source view
    private void animateTranslationY(View source, View target) {
        int height = source.getHeight();
        // Runs for animationDuration, ending at translation 0.
        ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height, 0.0f).setDuration(animationDuration).start();
    }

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
            fitCanvasToBottom();
        }
    }

    private void showResultFragment() {
        frameAdapter = new CutOutFramesFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Each call builds a new CutOutFramesFragment and replaces the container's content under
        // the tag "fragment".
        mFragmentTransaction.replace(ViewIds.fragmentContainer, frameAdapter, "fragment").commit();
    }

    private void addCategoryNames(List list) {
        if (list != null) {
            // Every element must be an AllCategoryFrames. Names are appended, so a second call
            // adds them again. A null list leaves the pager unset.
            for (AllCategoryFrames frames : (List<AllCategoryFrames>) list) {
                String categoryName = frames.getCategoryName();
                categoryNames.add(categoryName);
            }
            setupCategoryPager();
        }
    }

    private void setupCategoryPager() {
        CategoryPagerAdapter adapter = fontAdapter = new CategoryPagerAdapter(this, categoryNames);
        binding.viewPager.setAdapter(adapter);
        // Swiping is disabled, so pages change only through setCurrentItem calls.
        binding.viewPager.setUserInputEnabled(false);
        // Opens on the category stored in SessionManager.
        binding.viewPager.setCurrentItem(SessionManager.getInstance().selectedCategory);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
                    PageFragment page = CutOutFramesActivity.this.fontAdapter.getFragment(position);
                    if (page != null) {
                        page.reload();
                    }
                }
            }
        });
    }

    private void showTextInputDialog() {
        setEnabledRecursive(rootContainer, false);
        showTextEditConfirmDialog();
    }

    private void syncTextSizeUi(EditableTextView rt) {
        int size = rt.getTextSize();
        // The seek bar and label show at most 500, so a size of 640 displays as 500. The element's
        // own size is not changed.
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

    private void confirmTextInput(EditText t1, EditText t2, Dialog dialog, View v) {
        setEnabledRecursive(rootContainer, true);
        if (hasTextInput) {
            // Both fields must be non-empty, or the dialog stays open. rootContainer is already
            // re-enabled above either way.
            if (!t1.getText().toString().equals("") && !t2.getText().toString().equals("")) {
                // Visibility is read before dismiss and decides which mode showSavingDialog is
                // given.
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


    private void applyOpacityToBorders() {
        int cnt = binding.relativeLayout15.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View v = binding.relativeLayout15.getChildAt(i);
            if (v instanceof EditableTextView) {
                EditableTextView tv = (EditableTextView) v;
                if (tv.getBorderVisibility()) {
                    // Like the other loops over relativeLayout15, this affects only text elements
                    // whose border is visible.
                    tv.applyLineSpacing(binding.seekBar9.getProgress());
                }
            }
        }
    }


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


    private void increaseLeftRightShadow() {
        // The value builds up by 4 on each call, so three taps give 12. It has no upper bound.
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

    private void decreaseTopBottomShadow() {
        int childCount;
        int i;

        // The value drops by 4 on each call and can go below zero. Three taps from 0 give -12.
        offsetX = offsetX - 4;
        childCount = binding.relativeLayout15.getChildCount();
        for (i = 0; i < childCount; i++) {
            View r = binding.relativeLayout15.getChildAt(i);
            if (r instanceof EditableTextView) {
                EditableTextView tvt = (EditableTextView) r;
                if (tvt.getBorderVisibility()) {
                    int paddingValue = offsetX;
                    tvt.setTopBottomShadow(paddingValue);
                }
            }
        }
    }

    private void openTextColorPicker() {
        AmbilWarnaDialog cd = new AmbilWarnaDialog(this, TEXT_COLOR, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                applyBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                LogUtil.debug("CutOutFramesActivity", "onCancel: ");
            }
        });

        // The immersive flags go on before show, as in the text dialog. peekDecorView does not
        // force the decor view to be created, so the system UI flags are applied only if it
        // already exists.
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

    private void openGlowColorPicker() {
        AmbilWarnaDialog cd = new AmbilWarnaDialog(this, TEXT_COLOR, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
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

    private void applyBlur(int progress) {
        // The progress is written to the label and then passed as text size to each text element
        // with a visible border.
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

    private void applyFontFromList(ArrayList fontsList, View v, int position) {
        // Apply the selected font file to the active text element
        if (fontsList != null) {
            // position must be a valid index into fontsList, and every entry must be a
            // ThemeFontFileModel.
            applyStoreFontWithText(((ThemeFontFileModel) fontsList.get(position)).getFont(), null, ((ThemeFontFileModel) fontsList.get(position)).getMaskingImage(),
                    ((ThemeFontFileModel) fontsList.get(position)).getBorderColor(), ((ThemeFontFileModel) fontsList.get(position)).getShadowColor());
        }
    }

    private void openOutlineColorPicker() {
        AmbilWarnaDialog cd = new AmbilWarnaDialog(this, TEXT_COLOR, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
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
}
