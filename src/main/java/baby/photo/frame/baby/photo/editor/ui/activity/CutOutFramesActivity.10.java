package baby.photo.frame.baby.photo.editor.ui.activity;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StoragePaths;
import app.resources.AppConfig;
import app.resources.StyledTypefaceSpan;
import app.helper.Prefs;
import app.helper.UiUtils;
import app.ui.binding.PlayerScreenBinding;
import app.adapter.ColorAdapter;
import app.adapter.ShapeImageAdapter;
import widgets.StickerView2;
import app.sticker.EditableTextView;
import ads.AdFacade;
import prefs.SessionManager;
import gestures.RotateAdjust;
import gestures.RotateStop;
import gestures.TouchAction;
import listeners.EditorListener;
import observers.PurchaseObserver;
import app.storage.FilePaths;
import downloader.DownloadCallback;
import downloader.DownloadError;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;
import baby.photo.frame.baby.photo.editor.Model.ImageComponentItem;
import baby.photo.frame.baby.photo.editor.Model.TemplateItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, RotateAdjust, RotateStop, TouchAction, EditorListener, EditableTextView.TextActionListener, PurchaseObserver {
    public static CutOutFramesActivity instance;

    public static Bitmap cutOutBitmap;
    public static Bitmap backgroundBitmap;
    private ExecutorService executor;


    int maskProgress;


    int imageAlpha;

    int templateId;


    Dialog progressDialog;
    List components;

    ShapeImageAdapter colorAdapter2;
    ArrayList textItems;

    int rotationAngle;
    private ViewGroup rootContainer;


    String backgroundTag;

    String backgroundSource;


    String backgroundKey;
    private int retryCount;


    ColorAdapter frameHelper;

    String aspectRatio;


    private PlayerScreenBinding binding;

    int alphaValue;

    boolean isEditingText;

    @Override
    public void onTouchDown(View view) {
        // Touch, rotate and scale gestures share the same begin, move and end handlers with the
        // "viewboder" tag.
        beginViewAdjust(view, "viewboder");
    }

    @Override
    public void onTouchUp(View view) {
        endViewAdjust(view);
    }

    public void onTouchMove(View view) {
        moveViewAdjust(view);
    }


    boolean heightValid;


    boolean isAlignToggled;
    boolean isCropping;

    String lastSelection;
    BitmapFactory.Options decodeOptions;
    boolean isFirstSetup;

    String currentDrawableId;

    Animation fadeOutAnimation;
    boolean hasPendingResult;
    int shadowProgress;
    int textColor;

    @Override
    public void onRotateDown(View view) {
        beginViewAdjust(view, "viewboder");
    }


    int actionState;
    int cropLeft;
    int cropTop;
    int flipState;
    Uri imageUri;
    int borderWidth;
    int bgAlpha;
    int aspectWidth;
    int colorIndex;


    int shadowValue;
    int cropY;
    int glowRadius;
    BroadcastReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((binding = PlayerScreenBinding.inflate(getLayoutInflater())).getRoot());
        UiUtils.registerPurchaseReceiver(this, this);
        applyWindowFlags();
        initBackground();
        initToolbar();
        initSeekBars();
        setupEditorPanels();
        loadTemplates();
        loadSavedState();
    }

    @Override
    public void onRotateMove(View view) {
        moveViewAdjust(view);
    }

    @Override
    protected void onDestroy() {
        // This unregisters the receiver that onResume registered.
        unregisterReceiver(resultReceiver);
        UiUtils.unregisterPurchaseReceiver(this, this);
        isFirstSetup = false;
        heightValid = false;
        releaseResources();
        // The bitmaps are static and outlive the activity. Clearing them drops their references
        // when the editor closes.
        if (cutOutBitmap != null) {
            cutOutBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap = null;
        }
        // The session indices and selection are reset so the next editor session starts from zero.
        SessionManager.getInstance().stickerIndex = 0;
        SessionManager.getInstance().textIndex = 0;
        SessionManager.getInstance().setSelectedItem(null);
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

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == ResourceIds.textStrokeSeekBar) {
            int childCount = binding.relativeLayout15.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = binding.relativeLayout15.getChildAt(i);
                if (childAt instanceof EditableTextView) {
                    EditableTextView textView = (EditableTextView) childAt;
                    // The toast is shown once for each selected text that has no stroke-capable
                    // font, so several selections give several toasts.
                    if (textView.getBorderVisibility() && !textView.getThemeFontStore() && textView.getStrokeFont() == null) {
                        Toast.makeText(instance, getString(StringIds.strokeUnavailable), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int id = seekBar.getId();
        int i2 = ResourceIds.frameOpacitySeekBar;
        // i3 is the shared loop index for every branch below, so it must start at 0 here.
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
                // Only views whose border is shown receive the change. Unselected stickers keep
                // their own alpha.
                if ((childAt instanceof StickerView2) && ((StickerView2) childAt).getBorderVisibility()) {
                    ((StickerView2) childAt).setAlphaProg(i);
                }
                i3++;
            }
        } else if (seekBar.getId() == ResourceIds.shadowAdjustSeekBar) {
            decreaseTextShadow();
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
                    // Stroke is applied only when the text has a theme font store or a stroke
                    // font. Other selected texts keep their width and get the toast when the drag
                    // ends.
                    if (editableTextView.getBorderVisibility() && (editableTextView.getThemeFontStore() || editableTextView.getStrokeFont() != null)) {
                        // Stroke width is a tenth of the seek progress, truncated by the integer
                        // division. For example, 35 gives 245 / 70 = 3, and 0 to 9 give 0. The raw
                        // progress is stored separately so the bar can be restored.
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
                        // The background alpha is forced to 0 when the saved theme is "text_bg_0"
                        // or the view's drawable is "0". bgAlpha then records 0, not the slider
                        // value.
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
            // Progress 0 hides imageView1 instead of drawing it fully transparent. retryCount only
            // keeps the last non-zero value.
            if (i != 0) {
                binding.imageView1.setVisibility(0);
                retryCount = i;
                binding.imageView1.setImageAlpha(i);
                return;
            }
            binding.imageView1.setVisibility(View.GONE);
        } else if (seekBar.getId() == ResourceIds.backgroundOpacitySeekBar) {
            // The 0–255 progress becomes a 0–1 view alpha, so 128 gives about 0.50. The same value
            // goes to both background layers so they fade together.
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

    @Override
    protected void onResume() {
        // RECEIVER_NOT_EXPORTED only exists from API 33. Older versions use the overload without
        // flags. The action is prefixed with the package name.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(resultReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(resultReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        }
        super.onResume();
        ViewGroup viewGroup = rootContainer;
        // rootContainer may not be set yet. When it is, its views are re-enabled on every resume.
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
        moveViewAdjust(view);
    }

    @Override
    public void onScaleUp(View view) {
        endViewAdjust(view);
    }

    /**
     * Window flags are applied again each time focus returns, not only once in onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            applyWindowFlags();
        }
    }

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
            // A null result keeps the image already shown in targetView.
            if (bitmap != null) {
                targetView.setImageBitmap(bitmap);
            }
            // The canvas is emptied before components are loaded for templateId, so reloading does
            // not stack duplicate views.
            binding.relativeLayout15.removeAllViews();
            new ComponentLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{templateId + ""});
        }
    }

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
            // An empty list or an out-of-range index leaves every field unchanged, yet the task
            // still reports TRUE.
            templateIndex = Integer.parseInt(strArr[0]);
            if (components != null && components.size() > 0 && templateIndex < components.size()) {
                TemplateItem itemFrames = (TemplateItem) components.get(templateIndex);
                templateId = itemFrames.getId();
                SessionManager.getInstance().setTemplateId(templateId);
                backgroundKey = "b1";
                backgroundSource = "Background";
                aspectRatio = itemFrames.getRatio();
                if (aspectRatio != null) {
                    // Templates with ratio "16:7" use a height of 821, and all others use 1080. A
                    // null ratio leaves the previous height in place.
                    AppConfig.ratioHeight = aspectRatio.equals("16:7") ? 821 : 1080;
                }
                backgroundTag = "";
                currentDrawableId = "";
                maskProgress = 0;
                shadowValue = 0;
                imageAlpha = 255;
                rotationAngle = Integer.parseInt("90");
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (currentDrawableId != null && !currentDrawableId.equals("")) {
                // The overlay id has the form "o" plus a number, so "o3" selects adapter position
                // 3 and the drawable named "o3".
                colorAdapter2.setSelectedPosition(Integer.parseInt(currentDrawableId.replace("o", "")));
                applyBackground(getResources().getIdentifier(currentDrawableId, "drawable", getPackageName()), false);
            }
            // An empty id is normalised to "o0", the transparent overlay at position 0.
            if (currentDrawableId.equals("") || currentDrawableId.equals("o0")) {
                currentDrawableId = "o0";
                colorAdapter2.setSelectedPosition(0);
                binding.imageView4.setImageAlpha(0);
                binding.seekBar2.setProgress(0);
            }
            // This overrides the 0 set just above, so seekBar2 always ends at maskProgress.
            binding.seekBar2.setProgress(maskProgress);
            binding.seekBar6.setProgress(shadowValue);
            binding.imageView1.setImageAlpha(shadowValue);
            binding.seekBar3.setProgress(imageAlpha);
            // selectedId is parsed and formatted again, so a value like "01" is passed on as "1".
            loadFrameAssets(String.valueOf(Integer.parseInt(selectedId)), backgroundSource, "created");
        }
    }

    class FileStepListener implements DownloadCallback {
        Activity activity;
        int targetCount;


        public FileStepListener(Context context, int i) {
            this.activity = (Activity) context;

            this.targetCount = i;
        }

        @Override
        public void onError(DownloadError error) {
            // Each loaded sticker advances the shared cropTop counter and starts the next download
            // in the chain.
            downloadNextSticker(++cropTop);
        }

        @Override
        public void onDownloadComplete() {
            // Once cropTop reaches targetCount, the temp file is removed and the background chain
            // starts at index 0. Otherwise the counter advances and the next sticker is fetched.
            if (cropTop == targetCount) {

                File file = new File(FilePaths.tempDownloadPath);
                if (file.exists()) {
                    file.delete();
                }
                downloadNextBackground(0);
                return;
            }
            int i = cropTop + 1;
            cropTop = i;
            downloadNextSticker(i);
        }


    }


    class BackgroundDownloadListener implements DownloadCallback {
        int targetCount;
        Activity activity;
        String path;


        public BackgroundDownloadListener(Context context, String str, int i) {
            this.activity = (Activity) context;
            this.path = str;
            this.targetCount = i;
        }

        @Override
        public void onError(DownloadError error) {
            downloadNextBackground(++cropLeft);
        }

        @Override
        public void onDownloadComplete() {
            // Reaching targetCount ends the download chain, and the component views are then
            // rebuilt. Stickers finish first, then backgrounds, then the rebuild.
            if (cropLeft == targetCount) {
                rebuildComponentViews();
                return;
            }
            int i = cropLeft + 1;
            cropLeft = i;
            downloadNextBackground(i);
        }


    }

    private class StickerLoadTask extends AsyncTask {
        String stickerPath;


        StickerLoadTask(Object obj) {
            this.item = obj;

        }

        Object item;


        /**
         * strArr[0] names a drawable that is decoded and saved to the item's sticker path. A
         * missing resource or any exception gives FALSE.
         */
        public Boolean loadStickerBitmap(String... strArr) {
            String str = strArr[0];
            stickerPath = ((ImageComponentItem) item).getSTKR_PATH();
            try {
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
            // flipState counts every finished load, failed ones included.
            flipState++;
            if (bool.booleanValue()) {
                // A sticker is added to the canvas only when its file was saved. It starts
                // unselected and does not react to touch.
                StickerView2 stickerView = new StickerView2(CutOutFramesActivity.this);
                binding.relativeLayout15.addView(stickerView);
                stickerView.setComponent((ImageComponentItem) item);
                stickerView.setId(View.generateViewId());
                stickerView.setBorderVisibility(false);
                stickerView.touchEnabled = false;
            }
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return loadStickerBitmap((String[]) objArr);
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

    class UserActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The gallery closes and the main panel returns before the intent is handled.
            // actionState is set to 1 first so the handler sees it.
            binding.galleryPanel.setVisibility(View.GONE);
            restoreMainPanel();
            actionState = 1;
            handleUserAction(intent);
        }
    }

    class DecreaseXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            nudgeSelectedView("decX");
        }
    }

    class IncreaseXClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            nudgeSelectedView("incrX");
        }
    }

    class CanvasGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            handleCanvasDoubleTap();
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true from onDown is needed for GestureDetector to deliver the later tap
            // and double-tap events.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Only the first visible panel closes, checked in the order gallery, edit, options.
            // The popup is hidden on every tap.
            View panel;
            if (binding.galleryPanel.getVisibility() == View.VISIBLE) {
                binding.galleryPanel.startAnimation(fadeOutAnimation);
                panel = binding.galleryPanel;
                panel.setVisibility(View.GONE);
                restoreMainPanel();
            } else if (binding.editPanel.getVisibility() == View.VISIBLE) {
                binding.editPanel.startAnimation(fadeOutAnimation);
                panel = binding.editPanel;
                panel.setVisibility(View.GONE);
                restoreMainPanel();
            } else if (binding.optionsPanel.getVisibility() == View.VISIBLE) {
                binding.optionsPanel.startAnimation(fadeOutAnimation);
                panel = binding.optionsPanel;
                panel.setVisibility(View.GONE);
                restoreMainPanel();
            }
            binding.popupLayout.setVisibility(View.GONE);
            handleCanvasTap();
            return super.onSingleTapUp(event);
        }
    }
}
