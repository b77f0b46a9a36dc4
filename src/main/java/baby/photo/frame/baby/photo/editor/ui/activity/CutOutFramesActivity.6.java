package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.ColorResIds;
import app.resources.DrawableResIds;
import app.resources.StringIds;

import callbacks.AdCallback;
import callbacks.ItemCallback;
import callbacks.TemplateJsonCallback;
import observers.StateObserver;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.core.content.ContextCompat;
import activityresult.ResultLauncher;
import app.adapter.ColorAdapter;
import downloader.Downloader;
import downloader.DownloadCallback;
import downloader.DownloadError;
import imaging.BitmapUtils;
import app.storage.FilePaths;
import app.helper.Prefs;
import app.helper.UiUtils;
import network.NetworkReceiver;
import picker.GalleryPicker;
import app.ui.binding.PlayerScreenBinding;
import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.Model.TemplateItem;
import models.DataCallback;
import prefs.DialogUtils;
import com.google.gson.Gson;
import app.sticker.EditableTextView;
import sticker.StickerView2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * isEditMode and instance are static. They are shared across every instance of this screen and
 * keep their values after it closes.
 */
public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        TemplateJsonCallback,
        AdCallback, ItemCallback, DataCallback, EditableTextView.TextActionListener, StateObserver {

    public static boolean isEditMode = false;
    public static CutOutFramesActivity instance;

    private PlayerScreenBinding binding;
    String stickerStyle;
    float baseSize;
    float defaultHeight;
    String defaultRatio;
    String backgroundSource;
    String backgroundKey;
    String backgroundTag;
    String colorKey;
    String aspectRatio;
    String templateJson;
    ArrayList textItems;
    ArrayList imageItems;
    ArrayList galleryPaths;
    Uri imageUri;
    boolean isCameraRequested;
    boolean hasTextInput;
    boolean isDirty;
    boolean isDirty2;
    int fillColor;
    int colorIndex;
    int animDuration;
    Dialog progressDialog;
    ColorAdapter mainAdapter;
    List components;
    int aspectWidth;
    int currentPosition;
    Animation fadeAnimation;
    Animation slideInAnimation;
    Animation fadeOutAnimation;
    private ExecutorService executor;
    /**
     * Despite its name, this is the index of the next sticker download. FileStepListener and
     * downloadNextSticker both read and advance it, so only one sticker chain may run at a time.
     */
    int cropTop;
    private final ResultLauncher cameraLauncher;

    void checkLockedItems() {
        int childCount = binding.componentContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = binding.componentContainer.getChildAt(i);
            if (((childAt instanceof StickerView2) && ((StickerView2) childAt).getLock() != 1) || ((childAt instanceof EditableTextView) && ((EditableTextView) childAt).getLock() != 1)) {
                break;
            }
        }
    }

    void hideOverlays() {
        // Leaving edit mode also resets the color tab to 0 and clears every selection and border.
        isEditMode = false;
        highlightColorTab(0);
        // Throughout this class, 0 is View.VISIBLE and 8 is View.GONE. The canvas is reset only
        // when the sticker panel was open.
        if (binding.stickerPickerPanel.getVisibility() == 0) {
            binding.stickerPickerPanel.startAnimation(fadeOutAnimation);
            binding.stickerPickerPanel.setVisibility(8);
            binding.stickerPickerShade.setVisibility(8);
            resetCanvasLayout();
        }
        clearSelection();
        clearBorders();
    }

    public void selectOptionTab(int tab) {
        binding.optionTabFirst.setBackground(null);
        binding.optionTabSecond.setBackground(null);
        binding.optionTabFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.optionTabSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.optionContentFirst.setVisibility(8);
        binding.optionContentSecond.setVisibility(8);
        // Any value other than 1 selects the second tab.
        if (tab == 1) {
            binding.optionTabFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.optionTabFirst.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.optionContentFirst.setVisibility(0);
        } else {
            binding.optionTabSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.optionTabSecond.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.optionContentSecond.setVisibility(0);
        }
    }

    public void showFirstHint(){
        if (Prefs.getInt(AppConfig.onTimeHintKey, 0) == 0) {
            // The flag is stored before the delayed animation runs. The hint therefore shows at
            // most once, even if the activity closes within the second.
            Prefs.putInt(AppConfig.onTimeHintKey, 1);
            new Handler().postDelayed(() -> playFirstHintAnimation(), 1000);
        }
    }

    public void showSecondHint(){
        if (Prefs.getInt(AppConfig.onTimeLayerScrollKey, 0) == 0) {
            // This has the same one-time rule as showFirstHint, using its own preference key.
            Prefs.putInt(AppConfig.onTimeLayerScrollKey, 1);
            new Handler().postDelayed(() -> playSecondHintAnimation(), 1000);
        }
    }

    public void selectBottomTab(int tab) {
        binding.bottomTabFirst.setBackground(null);
        binding.bottomTabSecond.setBackground(null);
        binding.bottomTabFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.bottomTabSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.bottomContentFirst.setVisibility(8);
        binding.bottomContentSecond.setVisibility(8);
        // Any value other than 1 selects the second tab.
        if (tab == 1) {
            binding.bottomTabFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.bottomTabFirst.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.bottomContentFirst.setVisibility(0);
        } else {
            binding.bottomTabSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.bottomTabSecond.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.bottomContentSecond.setVisibility(0);
        }
    }

    public void readIntentExtras(Intent intent) {
        BaseBundle extras = intent.getExtras();
        backgroundSource = "no";
        if (backgroundSource.equals("no")) {
            isDirty = false;
            defaultRatio = "1";
            backgroundSource = "Temp_Path";
            backgroundTag = "";
            // getWidth and getHeight return 0 until canvasLayout has been laid out, so this must
            // run after layout.
            Bitmap createCanvasBitmap = BitmapUtils.createCanvasBitmap(AppConfig.cachedOverlayBitmap, binding.canvasLayout.getWidth(), binding.canvasLayout.getHeight());
            applyBitmap(createCanvasBitmap, "nonCreated");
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

    public void setToggleState(int toggle) {
        if (toggle == 1) {
            // Colors are resolved through the static instance, so instance must be set before this
            // runs. Any value other than 1 selects the second toggle.
            binding.toggleIconFirst.setColorFilter(ContextCompat.getColor(instance, ColorResIds.accent));
            binding.toggleIconFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.toggleLabelFirst.setTextColor(getResources().getColor(ColorResIds.textSelected));
            binding.toggleIconSecond.setColorFilter(ContextCompat.getColor(instance, ColorResIds.textNormal));
            binding.toggleIconSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonNormalBackground));
            binding.toggleLabelSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
            return;
        }
        binding.toggleIconFirst.setColorFilter(ContextCompat.getColor(instance, ColorResIds.textNormal));
        binding.toggleIconFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonNormalBackground));
        binding.toggleLabelFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.toggleIconSecond.setColorFilter(ContextCompat.getColor(instance, ColorResIds.accent));
        binding.toggleIconSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
        binding.toggleLabelSecond.setTextColor(getResources().getColor(ColorResIds.textSelected));
    }

    /**
     * Each sticker file is fetched on its own, and the listener it is given requests the next one.
     */
    void downloadStickerFile(String url, String dirPath, String fileName, int targetCount) {
        Downloader.download(url, dirPath, fileName)
                .build()
                .start(new FileStepListener(this, targetCount));
    }

    public void openCamera() {
        if (isCameraAvailable()) {
            ContentValues contentValues = new ContentValues();
            // The title is the current time in milliseconds, so each capture gets its own row.
            contentValues.put("title", String.valueOf(System.currentTimeMillis()));
            contentValues.put("description", "From your Camera");
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // The flag is set before launching, so it is already true when the result arrives.
            isCameraRequested = true;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the capture intent's output extra. The camera writes the full-size photo
            // into the MediaStore row inserted above.
            intent.putExtra("output", imageUri);
            cameraLauncher.launch(intent);
        }
    }

    @Override
    public void onStickerChosen(int i, int i2, String drawableID) {
        if (binding.stickerPickerPanel.getVisibility() == View.VISIBLE) {
            binding.stickerPickerPanel.startAnimation(fadeOutAnimation);
            binding.stickerPickerPanel.setVisibility(View.GONE);
            resetCanvasLayout();
        }
        int i3 = 0;
        // Any id containing "art" hides the color options and marks the style "white".
        if (drawableID.contains("art")) {
            binding.stickerColorOptions.setVisibility(8);
            stickerStyle = "white";
        } else {
            binding.stickerColorOptions.setVisibility(View.VISIBLE);
            stickerStyle = "colored";
        }
        // While isDirty2 is set, the chosen sticker replaces the image of every sticker whose
        // border is visible, instead of adding a new sticker.
        if (isDirty2) {
            int childCount = binding.componentContainer.getChildCount();
            while (i3 < childCount) {
                View childAt = binding.componentContainer.getChildAt(i3);
                if (childAt instanceof StickerView2) {
                    StickerView2 tabLayout2 = (StickerView2) childAt;
                    if (tabLayout2.getBorderVisibility()) {
                        ImageComponentItem componentItem = tabLayout2.getComponent();
                        // The old bitmap is dropped and the new path stored, and then the item is
                        // rebound to the same view.
                        componentItem.setBITMAP(null);
                        componentItem.setSTKR_PATH(drawableID);
                        clearBorders();
                        // clearBorders hides every border, so this sticker's border is turned back
                        // on to keep it selected.
                        tabLayout2.setBorderVisibility(true);
                        binding.stickerEditOptions.setVisibility(View.GONE);
                        binding.stickerPickerPanel.setVisibility(View.GONE);
                        binding.layerOptions.setVisibility(View.GONE);
                        binding.adjustOptions.setVisibility(View.GONE);
                        resetCanvasLayout();
                        bindComponentItem(componentItem, tabLayout2, true);
                    }
                }
                i3++;
            }
        } else if (!drawableID.equals("")) {
            ImageComponentItem componentItem2 = new ImageComponentItem();
            // This centres a 300 dp square. With a canvas 1000 px wide and 150 dp equal to 300 px,
            // posX is 500 − 300 = 200.
            componentItem2.setPosX((binding.canvasLayout.getWidth() / 2) - UiUtils.dpToPx(this, 150));
            componentItem2.setPosY((binding.canvasLayout.getHeight() / 2) - UiUtils.dpToPx(this, 150));
            componentItem2.setWidth(UiUtils.dpToPx(this, 300));
            componentItem2.setHeight(UiUtils.dpToPx(this, 300));
            componentItem2.setRotation(0);
            componentItem2.setBITMAP(null);
            componentItem2.setOpacity(255);
            componentItem2.setSTC_COLOR(String.valueOf(fillColor));
            componentItem2.setSTKR_PATH(drawableID);
            componentItem2.setSTC_HUE(0);
            componentItem2.setLock(0);
            // Only the add path clears isDirty2. After a replace, the flag stays set.
            isDirty2 = false;
            bindComponentItem(componentItem2, null, false);
        }
    }

    public void selectTabPair(int tabIndex) {
        // Any value other than 1 selects the second tab. Only the tab styles change here, not any
        // content visibility.
        if (tabIndex == 1) {
            binding.pairTabSecond.setBackground(null);
            binding.pairTabFirst.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.pairTabFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.pairTabSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
        } else {
            binding.pairTabFirst.setBackground(null);
            binding.pairTabFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
            binding.pairTabSecond.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.pairTabSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
        }
    }

    // Continues the sticker downloads one file at a time, then moves on to the background downloads.
    class FileStepListener implements DownloadCallback {
        Activity activity;
        int targetCount;

        @Override
        public void onError(DownloadError itemResponse) {
            // Each loaded item advances the shared counter before the next file is requested.
            downloadNextSticker(++cropTop);
        }

        @Override
        public void onDownloadComplete() {
            // targetCount is the last index, not the count. Reaching it ends the sticker phase.
            // Otherwise the counter is advanced here as well, so the next request continues after
            // the one just finished.
            if (cropTop == targetCount) {
                File file = new File(FilePaths.downloadDirectory);
                if (file.exists()) {
                    // File.delete on a directory only succeeds when the directory is empty, so a
                    // non-empty download directory is left in place.
                    file.delete();
                }
                downloadNextBackground(0);
            } else {
                cropTop = cropTop + 1;
                downloadNextSticker(cropTop);
            }
        }

        public FileStepListener(Context context, int i) {
            this.activity = (Activity) context;
            this.targetCount = i;
        }
    }

    void downloadNextSticker(int offset) {
        File file = new File(FilePaths.stickerDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            String str = assetFontNames[offset];
            String substring = str.substring(str.lastIndexOf('/') + 1);
            // Files already on disk are skipped.
            if (new File(FilePaths.stickerDirectory + substring).exists()) {
                // This compares the shared counter, not offset, so callers must pass cropTop as
                // offset. With five URLs the last index is 4. When file 4 already exists, the
                // chain moves on to backgrounds instead of asking for index 5.
                if (cropTop == assetFontNames.length - 1) {
                    File file2 = new File(FilePaths.downloadDirectory);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    downloadNextBackground(0);
                } else {
                    cropTop = cropTop + 1;
                    downloadNextSticker(cropTop);
                }
            } else {
                // The last index is passed as targetCount so the listener knows when to stop. The
                // file name is whatever follows the last '/': "a/b/c.png" gives "c.png". A URL
                // with no '/' gives the whole string, because lastIndexOf returns -1 and -1 + 1 is
                // 0.
                downloadStickerFile(assetFontNames[offset], file.getPath(), substring, assetFontNames.length - 1);
            }
        } catch (Exception unused) {
            File file3 = new File(FilePaths.downloadDirectory);
            if (file3.exists()) {
                file3.delete();
            }
            downloadNextBackground(0);
        }
    }

    /**
     * This opens a single-image picker. The request code i comes back with the result, and
     * galleryPaths is shown as already selected.
     */
    public void openGalleryPicker(int i) {
        GalleryPicker.with(this)
                .setToolbarColor("#E1F1FF")
                .setStatusBarColor("#E1F1FF")
                .setToolbarTextColor("#000000")
                .setToolbarIconColor("#0B57CF")
                .setProgressBarColor("#E1F1FF")
                .setBackgroundColor("#FFFFFF")
                .setCameraOnly(false)
                .setMultipleMode(false)
                .setFolderMode(true)
                .setShowCamera(false)
                .setFolderTitle(getString(StringIds.titleRes))
                .setImageTitle("Galleries")
                .setDoneTitle(getString(StringIds.doneRes))
                .setLimitMessage(getString(StringIds.cancelRes))
                .setMaxSize(1)
                .setSavePath("")
                .setSelectedImages(galleryPaths)
                .setAlwaysShowDoneButton(true)
                .setRequestCode(i)
                .setKeepScreenOn(true)
                .start();
    }

    public void highlightTabGroup(int tabIndex) {
        binding.groupTabFirst.setBackground(null);
        binding.groupTabSecond.setBackground(null);
        binding.groupTabThird.setBackground(null);
        binding.groupTabFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.groupTabSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.groupTabThird.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.groupContentFirst.setVisibility(8);
        binding.groupContentSecond.setVisibility(8);
        binding.groupContentThird.setVisibility(8);
        // Any value other than 1 or 2 selects the third tab.
        if (tabIndex == 1) {
            binding.groupTabFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.groupTabFirst.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.groupContentFirst.setVisibility(0);
        } else if (tabIndex == 2) {
            binding.groupTabSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.groupTabSecond.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.groupContentSecond.setVisibility(0);
        } else {
            binding.groupTabThird.setBackground(ContextCompat.getDrawable(this, DrawableResIds.tabSelectedBackground));
            binding.groupTabThird.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.groupContentThird.setVisibility(0);
        }
    }

    @Override
    public void onTemplateJsonReady(String json, int tag) {
        textItems.clear();
        imageItems.clear();
        textItems = new ArrayList();
        imageItems = new ArrayList();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // baseSize is the screen width less 10 dp. defaultHeight is the full screen height in
        // pixels.
        baseSize = (float) displayMetrics.widthPixels - BitmapUtils.dpToPx(this, 10);
        defaultHeight = displayMetrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The negative margins make the container reach 25 px past each edge of its parent.
        layoutParams.setMargins(-25, -25, -25, -25);
        binding.componentContainer.setLayoutParams(layoutParams);
        templateJson = json;
        if (NetworkReceiver.isConnected()) {
            if (templateJson != null && !templateJson.equals("")) {
                // The template is parsed only when the device is online and the JSON is non-empty.
                // components then holds the parsed items in a mutable list.
                components = new ArrayList(Arrays.asList((TemplateItem[]) new Gson().fromJson(this.templateJson, TemplateItem[].class)));
                CutOutFramesActivity activity = this;
                // Frame loading starts one second after being posted to rootLayout.
                binding.rootLayout.postDelayed(() -> activity.startLoadFramesTask(), 1000L);
            }
        } else {
            // When offline, nothing is parsed and only the dialog is shown.
            UiUtils.showSpinnerDialog(this);
        }
    }

    // Continues the background downloads one file at a time, then rebuilds the component views.
    class BackgroundDownloadListener implements DownloadCallback {

        Activity activity;
        String path;
        int targetCount;

        @Override
        public void onError(DownloadError itemResponse) {
            // cropLeft is the background index. It is advanced the same way cropTop is in the
            // sticker chain.
            downloadNextBackground(++cropLeft);
        }

        @Override
        public void onDownloadComplete() {
            // The component views are rebuilt once the last index is reached.
            if (cropLeft == targetCount) {
                rebuildComponentViews();
            } else {
                cropLeft = cropLeft + 1;
                downloadNextBackground(cropLeft);
            }
        }

        public BackgroundDownloadListener(Context context, String str, int i) {
            this.activity = (Activity) context;
            this.path = str;
            this.targetCount = i;
        }
    }

    /**
     * dirPath is handed to the listener along with targetCount.
     */
    void downloadBackground(String url, String dirPath, String fileName, int targetCount) {
        Downloader.download(url, dirPath, fileName)
                .build()
                .start(new BackgroundDownloadListener(this, dirPath, targetCount));
    }

    public void highlightMenuTab(int tab) {
        binding.menuTabFirst.setBackground(null);
        binding.menuTabSecond.setBackground(null);
        binding.menuTabThird.setBackground(null);
        binding.menuTabFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.menuTabSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.menuTabThird.setTextColor(getResources().getColor(ColorResIds.textNormal));
        binding.menuContentFirst.setVisibility(8);
        binding.menuContentSecond.setVisibility(8);
        binding.menuContentThird.setVisibility(8);
        // Any value other than 1 or 2 selects the third tab.
        if (tab == 1) {
            binding.menuTabFirst.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.menuTabFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.menuContentFirst.setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            binding.menuTabSecond.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.menuTabSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.menuContentSecond.setVisibility(0);
        } else {
            binding.menuTabThird.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.menuTabThird.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.menuContentThird.setVisibility(View.VISIBLE);
        }
    }

    void downloadNextBackground(int offset) {
        File file = new File(FilePaths.downloadDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            String str = extraFontNames[offset];
            String substring = str.substring(str.lastIndexOf('/') + 1);
            downloadBackground(extraFontNames[offset], file.getPath(), substring, extraFontNames.length - 1);
        } catch (Exception e) {
            e.printStackTrace();
            rebuildComponentViews();
        }
    }

    public void clearBorders() {
        // The selection toolbar is hidden together with every text and sticker border.
        binding.selectionToolbar.setVisibility(View.GONE);
        for (int i = 0; i < binding.componentContainer.getChildCount(); i++) {
            View childAt = binding.componentContainer.getChildAt(i);
            if (childAt instanceof EditableTextView) {
                ((EditableTextView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof StickerView2) {
                ((StickerView2) childAt).setBorderVisibility(false);
            }
        }
    }

    public void showPanel(int i) {
        binding.toolPanelFirst.setVisibility(8);
        binding.toolPanelSecond.setVisibility(8);
        binding.toolPanelThird.setVisibility(8);
        binding.toolPanelFourth.setVisibility(8);
        binding.toolPanelFifth.setVisibility(8);
        binding.toolPanelSixth.setVisibility(8);
        binding.toolPanelSeventh.setVisibility(8);
        binding.toolPanelEighth.setVisibility(8);
        binding.toolPanelNinth.setVisibility(8);
        binding.toolPanelTenth.setVisibility(8);
        // i2 is the tab passed to highlightTab. Values outside 1 to 10 return early, leaving every
        // panel hidden and no tab highlighted.
        int i2 = i;
        if (i == 1) {
            // Panels 1 to 5 appear without an animation. Panels 6 to 10 fade in.
            binding.toolPanelFirst.setVisibility(0);
        } else if (i == 2) {
            binding.toolPanelSecond.setVisibility(0);
        } else if (i == 3) {
            binding.toolPanelThird.setVisibility(0);
        } else if (i == 4) {
            binding.toolPanelFourth.setVisibility(0);
        } else if (i == 5) {
            binding.toolPanelFifth.setVisibility(0);
        } else if (i == 6) {
            if (binding.toolPanelSixth.getVisibility() != 8) {
                highlightTab(6);
                return;
            } else {
                binding.toolPanelSixth.startAnimation(fadeAnimation);
                binding.toolPanelSixth.setVisibility(0);
            }
        } else if (i == 7) {
            if (binding.toolPanelSeventh.getVisibility() != 8) {
                highlightTab(i2);
                return;
            } else {
                binding.toolPanelSeventh.startAnimation(fadeAnimation);
                binding.toolPanelSeventh.setVisibility(0);
            }
        } else if (i == 8) {
            if (binding.toolPanelEighth.getVisibility() == 8) {
                binding.toolPanelEighth.startAnimation(fadeAnimation);
                binding.toolPanelEighth.setVisibility(0);
            }
            i2 = 8;
        } else if (i == 9) {
            if (binding.toolPanelNinth.getVisibility() != 8) {
                highlightTab(i2);
                return;
            } else {
                binding.toolPanelNinth.startAnimation(fadeAnimation);
                binding.toolPanelNinth.setVisibility(0);
            }
        } else if (i == 10) {
            if (binding.toolPanelTenth.getVisibility() != 8) {
                highlightTab(i2);
                return;
            } else {
                binding.toolPanelTenth.startAnimation(fadeAnimation);
                binding.toolPanelTenth.setVisibility(0);
            }
        } else {
            return;
        }
        highlightTab(i2);
    }

    void applyBackground(String str, String str2, String str3) {
        binding.progressBar1.setVisibility(View.VISIBLE);
        // The position is parsed before the source is checked, so every call needs a numeric
        // position, including the Color path. Null or non-numeric text throws
        // NumberFormatException.
        int parseInt = Integer.parseInt(str);
        if (!str2.equals("no")) {
            if (str2.equals("Color")) {
                colorKey = "";
                String colorHex = backgroundTag;
                // This is a fixed 500 × 650 ARGB_8888 bitmap filled with one color, taking 500 ×
                // 650 × 4 = 1,300,000 bytes.
                Bitmap createBitmap = Bitmap.createBitmap(500, 650, Bitmap.Config.ARGB_8888);
                // backgroundTag must hold six or eight hex digits without the '#'. Anything else
                // makes Color.parseColor throw IllegalArgumentException.
                createBitmap.eraseColor(Color.parseColor("#" + colorHex));
                setBackgroundBitmap(str2, createBitmap, "created");
            } else if (str2.equals("Background")) {
                // Position 3 gives the key "b3".
                backgroundKey = "b" + parseInt;
                colorKey = "";
                // Once the executor is shut down the request is dropped without notice. The
                // progress bar shown above is not hidden anywhere in this method.
                if (!this.executor.isShutdown()) {
                    CutOutFramesActivity activity = this;
                    this.executor.execute(() -> activity.loadTemplateBackground(str2, str3));
                }
            }
        }
    }

    void checkStoragePermission() {
        DialogUtils.showDialog(this, this::loadInterstitialAd);
    }

    public void resetCanvasLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(binding.canvasHolder.getWidth(), binding.canvasHolder.getHeight());
        layoutParams.setMargins(0, 0, 0, 0);
        // 13 is RelativeLayout.CENTER_IN_PARENT. The holder keeps its current size with its
        // margins zeroed.
        layoutParams.addRule(13);
        binding.canvasHolder.setLayoutParams(layoutParams);
        binding.canvasHolder.postInvalidate();
        binding.canvasHolder.requestLayout();
        animateView(binding.canvasHolder, 1.0f, animDuration);
    }

    public void switchPanelTab(int tab) {
        if (tab == 1) {
            binding.panelTabSecond.setBackground(null);
            binding.panelTabFirst.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.panelTabFirst.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.panelTabSecond.setTextColor(getResources().getColor(ColorResIds.textNormal));
            binding.panelContentFirst.setVisibility(View.VISIBLE);
            binding.panelContentSecond.setVisibility(8);
            binding.panelContentFirst.startAnimation(slideInAnimation);
            binding.panelContentSecond.clearAnimation();
        } else {
            binding.panelTabFirst.setBackground(null);
            binding.panelTabSecond.setTextColor(getResources().getColor(ColorResIds.accent));
            binding.panelTabSecond.setBackground(ContextCompat.getDrawable(this, DrawableResIds.buttonSelectedBackground));
            binding.panelTabFirst.setTextColor(getResources().getColor(ColorResIds.textNormal));
            binding.panelContentFirst.setVisibility(8);
            binding.panelContentSecond.setVisibility(0);
            // Clearing the hidden content's animation stops a slide still running on it.
            binding.panelContentFirst.clearAnimation();
            binding.panelContentSecond.startAnimation(slideInAnimation);
        }
    }
}
