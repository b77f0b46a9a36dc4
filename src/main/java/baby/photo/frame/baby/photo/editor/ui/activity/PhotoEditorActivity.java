/*
 * Runs a photo editing screen in one of three modes taken from the BUNDLE_KEY_TYPE_PHOTO_EDITOR
 * extra: one photo (PHOTO_EDITOR), a collage of picked photos (PHOTO_COLLAGE), or photos placed in
 * a frame image (PHOTO_FRAME). onCreate reads the extras on a background task and sets up the
 * chosen mode. It then builds the tool panels, which call back through the listener interfaces
 * this class implements. The picture is a stack of views (photo, filter, overlay, scratches,
 * filmy, stickers and text) sized to one shared width and height. Downloads run one at a time
 * behind canRequest, edits clear confirmExit, and background runners collect in tasks so onDestroy
 * can cancel them.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.AppUtils;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.DrawableResIds;
import app.resources.PermissionUtils;
import app.resources.RateDialog;
import app.resources.RequestTypes;
import app.resources.ResourceIds;
import app.resources.StoragePaths;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import baby.photo.frame.baby.photo.editor.LockableScrollView;
import baby.photo.frame.baby.photo.editor.ui.ManagerCollage;
import baby.photo.frame.baby.photo.editor.ui.custom.FrameView;
import baby.photo.frame.baby.photo.editor.ui.custom.TutPinchZoomOverlay;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.customadstimer.AppDataUtils;
import com.jaltanix.framemasking.MainActivity;

import app.helper.FileUtils;
import app.helper.Logger;
import app.helper.Prefs;
import app.helper.UiUtils;

import ads.AdFacade;
import ads.AdPlacements;
import decor.Decoration;

import app.editor.panel.AdBannerHelper;
import app.editor.panel.BackgroundPanel;
import app.editor.panel.BorderLayoutPanel;
import app.editor.panel.EditorMenuPanel;
import app.editor.panel.FrameRatioPanel;
import app.editor.panel.ImageHolder;
import app.editor.panel.LayoutPanel;
import app.editor.panel.OverlayPanel;
import app.editor.panel.PhotoFilterPanel;
import app.editor.panel.PhotoOverlay;
import app.editor.panel.PhotoOverlay2;
import app.editor.panel.StickerPanel;
import app.editor.panel.ToolsBottomBar;
import app.editor.panel.ToolsTopPanel;

import app.sticker.EditableTextView;
import sticker.StickerView2;
import app.sticker.TextInfo;

import app.ui.adapter.FrameCategoryAdapter;

import dialog.AlertHelper;
import dialog.ExitDialog;
import dialog.FontInputDialog;

import models.BorderListener;
import models.DownloadCallback;
import models.EditorCallback;
import models.FilterListener;
import models.FrameListener;
import models.LayoutCallback;
import models.OverlayCallback;
import models.OverlayListener;
import models.ScratchesListener;
import models.StickerCallback;
import models.StyleCallback;
import models.ToolsBottomListener;
import models.ToolsTopCallback;
import listener.CollageCallback;

import enums.EditorType;
import enums.ImageTarget;
import enums.ProcessType;
import enums.RotateDirection;
import enums.ToolsMode;
import enums.TransformType;
import enums.ZoomDirection;

import config.AppConstants;
import prefs.DialogUtils;
import logging.LogUtil;
import observers.PurchaseListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import baby.photo.frame.baby.photo.editor.imagepicker.ui.imagepicker.ImagePicker;
import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;
import stickers.StickerIcon;
import stickers.StickerItem;
import stickers.DeleteIconEvent;
import stickers.ZoomIconEvent;
import zoom.ZoomListener;
import callbacks.AsyncAction;
import callbacks.AsyncResultListener;
import callbacks.AsyncRunner;
import callbacks.UiTask;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import love.libsticker.StickerActivityLibSticker;
import love.xiaopo.flying.photo.ScaleImageView;
import love.xiaopo.flying.photo.ZoomLayout;
import love.xiaopo.flying.sticker.StickerView;

/**
 * Which fields below are in use depends on editorType. Collage and frame modes route most tool
 * callbacks to collageManager, while PHOTO_EDITOR works on photoBitmap and the layer image views
 * directly.
 */
public class PhotoEditorActivity extends BaseActivity
        implements ToolsBottomListener, ToolsTopCallback, EditorCallback, StickerCallback, LayoutCallback, FrameListener, FilterListener, OverlayCallback,
        OverlayListener, ScratchesListener, BorderListener, CollageCallback, StickerView2.StickerListener, EditableTextView.TextActionListener, View.OnClickListener, PurchaseListener {

    /**
     * Static and public, assigned in onCreate from the layout. setFrameBitmap caps the frame
     * height at its height once it has been laid out (nonzero). The scroll touch overlay turns its
     * scrolling on, and setScrollEnabled can turn it either way.
     */
    public static LockableScrollView scrollView;
    float savedScaleY;
    FrameView frameView;
    Bitmap frameBitmap;
    SeekBar seekBar;
    StickerView stickerView;
    RelativeLayout stickerContainer;
    /**
     * Background runners handed back through AsyncResultListener callbacks. onDestroy cancels each
     * non-null entry and then empties the list.
     */
    public ArrayList<AsyncRunner> tasks;
    float savedScaleX;
    public int pendingState = 0;
    public Bitmap collageBitmap = null;
    private ToolsBottomBar mainToolsHelper;
    private EditorMenuPanel stickerToolsHelper;
    private StickerPanel stickerToolsPanel;
    private ToolsTopPanel topToolsPanel;
    /**
     * Read from IS_SORT_TAB in onCreate's background step. When true, firstTab goes into the
     * sticker picker intent and is passed to stickerToolsHelper.applyEffectStyle in initHelpers.
     */
    private boolean isSortTab;
    RelativeLayout scrollTouchOverlay;
    /**
     * Set to PHOTO_EDITOR in onCreate and then replaced by the intent's value in the background
     * step. Many tool callbacks branch on it to choose between changing photoBitmap and calling
     * collageManager.
     */
    public EditorType editorType;
    ZoomLayout zoomLayout;
    private BackgroundPanel frameHelper;
    PhotoFilterPanel filterHelper;
    RelativeLayout backgroundLayout;
    private PhotoOverlay overlayHelper;
    private PhotoOverlay2 scratchHelper;
    private OverlayPanel filmyHelper;
    private FrameRatioPanel collageFrameHelper;
    private LayoutPanel collageHelper;
    /**
     * Last bitmap decoded by loadLocalImage. loadFrameBitmap falls back to it when cachedBitmap is
     * empty.
     */
    public Bitmap sourceBitmap;
    /**
     * Frame bitmap that loadFrameBitmap keeps between calls. Attempt 1 reuses it, and attempts 2
     * and 3 refill it.
     */
    public Bitmap cachedBitmap;
    private List frameItems;
    private String framePath;
    AppCompatImageView adPlaceholder;
    LottieAnimationView splashAnimation;
    LinearLayout introLayout;
    Button skipButton;
    ProgressBar loadingBar;
    LinearLayout bannerContainer;
    ShimmerFrameLayout shimmerLayout;
    RelativeLayout logoLayout;
    LottieAnimationView logoAnimation;
    FrameLayout collageContainer;
    ManagerCollage collageManager;
    /**
     * File behind the photo on screen in PHOTO_EDITOR mode. loadPhoto with resize points it at
     * photo_main.jpg, and the crop, blur and effect results replace it. applyStickerToPhoto moves
     * it to the baked sticker file, and runFilterTask reuses it for effects when the photo is not
     * transformed.
     */
    private String editorPath;
    public String framePhotoPath;
    public String folderName;
    public String frameNumber;
    /**
     * Set only by initCollageMode. onCreate's onPostExecute calls it after initHelpers when it is
     * non-null.
     */
    private CollageReadyCallback collageCallback;
    private ArrayList<String> imagePaths;
    ScaleImageView filterImage;
    Bitmap snapshotBitmap;
    ScaleImageView overlayImage;
    Bitmap borderBitmap;
    ScaleImageView scratchImage;
    private BorderLayoutPanel cornerSpaceHelper;
    ScaleImageView filmyImage;
    Bitmap photoBitmap;
    ScaleImageView photoImage;
    private StickerItem currentSticker;
    TutPinchZoomOverlay tutorialOverlay;
    FontInputDialog textEditor;
    FrameLayout photoFrameLayout;
    /**
     * Pan offsets copied from zoomLayout when a pinch ends (see ZoomGestureListener.onScaleEnded).
     */
    private float prevDx = 0.0f;
    private float prevDy = 0.0f;
    private Decoration firstTab = Decoration.TATTOO;
    private int frameHeight = 0;
    private int imageIndex = -1;
    private Intent stickerIntent = null;
    /**
     * True once the photo in memory differs from the file at editorPath, for example after a
     * rotation, a flip, undo or redo. It is cleared whenever a new file is loaded. runFilterTask
     * writes photoBitmap to disk for effects only when this is true.
     */
    private boolean transformed = false;
    /**
     * Gate for downloadAndApply: false while a download runs, and back to true on success or
     * failure. The filter, overlay, scratches, filmy and frame pickers skip a request while it is
     * false. loadLocalImage also sets it true.
     */
    private boolean canRequest = true;
    /**
     * Set by pickCollagePhoto so that the next picked photo becomes the collage background instead
     * of a cell photo. onActivityResult clears it after every result.
     */
    private boolean pendingCollagePick = false;
    /**
     * Decides the exit branch in onBackPressed. Edits such as flips, rotations, stickers, text and
     * colours set it to false. initEditorMode and openSavedPhoto set it back to true.
     */
    private boolean confirmExit = true;
    private Handler handler = new Handler();

    /**
     * True while an existing text view is being re-edited. selectDoubleTappedView sets it, and
     * showTextEditor's apply callback then updates that view instead of adding a new one and
     * clears the flag.
     */
    boolean textEditing = false;
    public boolean toolsLocked = false;
    /**
     * Set true by a successful finish in showAdLoadingDialog, and set false by networkReceiver
     * when AdFacade is not enabled. onResume and onExportRequested read it to decide on the logo
     * views.
     */
    public boolean isPremium = false;

    /**
     * Registered in onCreate for the local REMOVE_WATERMARK broadcast and unregistered in
     * onDestroy. It hides adPlaceholder in both cases, and shows logoAnimation only when
     * AdFacade.isEnabled() is false.
     */
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!AdFacade.isEnabled()) {
                logoAnimation.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.GONE);
                isPremium = false;
            } else {
                adPlaceholder.setVisibility(View.GONE);
                logoAnimation.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Hold-to-zoom loop for the zoom buttons. Each run moves the zoom layout's content 0.05 in the
     * direction of zoomDirection, within 1.0 and 8.0 on X, and posts itself again 30 ms later
     * through scheduleZoomStep.
     */
    private Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            // zoomDirection 1 gives +0.05 (zoom in). Any other value gives −0.05 (zoom out).
            PhotoEditorActivity.this.zoomStep = PhotoEditorActivity.this.zoomDirection == 1 ? 0.05f : -0.05f;
            View zoomTarget = PhotoEditorActivity.this.getZoomTarget();
            float cs = zoomTarget.getScaleX();
            float csy = zoomTarget.getScaleY();
            Logger.verbose("PhotoEditorActivity", "ZOOM X:" + cs);
            Logger.verbose("PhotoEditorActivity", "ZOOM TYPE:" + PhotoEditorActivity.this.zoomDirection);
            if (PhotoEditorActivity.this.zoomDirection == 1) {
                // Scale X is capped at 8.0. From 1.0 it takes about (8 − 1) / 0.05 = 140 steps,
                // roughly 4.2 s at 30 ms, to reach it. When capping, Y keeps its current value. At
                // exactly 8.0 nothing changes, but the loop keeps posting.
                if (cs > 8.0f) {
                    PhotoEditorActivity.this.setViewScale(zoomTarget, 8.0f, csy);
                } else if (cs < 8.0f) {
                    PhotoEditorActivity.this.setViewScale(zoomTarget, cs + PhotoEditorActivity.this.zoomStep, csy + PhotoEditorActivity.this.zoomStep);
                }
            } else {
                // Zooming out stops at 1.0: at or below it, X is set to 1.0 and Y is left as it
                // is.
                if (cs <= 1.0f) {
                    PhotoEditorActivity.this.setViewScale(zoomTarget, 1.0f, csy);
                } else if (cs > 1.0f) {
                    PhotoEditorActivity.this.setViewScale(zoomTarget, cs + PhotoEditorActivity.this.zoomStep, csy + PhotoEditorActivity.this.zoomStep);
                }
            }
            // Posted again on every run, so the loop ends through handler.removeCallbacks in
            // onZoomInTouch or onZoomOutTouch.
            PhotoEditorActivity.this.scheduleZoomStep();
        }
    };
    private StickerView.OnStickerOperationListener stickerListener = new StickerListenerImpl();
    /**
     * Scale X from setViewScale or the last pinch. transformPhoto resets the zoom first when this
     * is above 1.0 and then sets it back to 0.
     */
    private float lastScale = 0.0f;
    float zoomStep = 0.05f;
    /**
     * gridStyle and imageIndex are passed to collageManager.init and changeTotalCollage.
     * restoreGridDefaults copies both from FrameCategoryAdapter, and initEditorMode sets them to 1
     * and 0.
     */
    private int gridStyle = -1;
    /**
     * Last background path asked for through loadBackgroundImage. An equal path is skipped unless
     * reload is true.
     */
    private String lastBackgroundPath = "";
    private String lastFramePath = "";
    /**
     * frameWidth and frameHeight hold the layer size chosen by setFrameBitmap. The refresh methods
     * crop to it in PHOTO_FRAME mode. Both stay 0 until a frame is set.
     */
    private int frameWidth = 0;
    private String sessionId = "" + System.currentTimeMillis();
    /**
     * 1 for zoom in and 0 for zoom out. onZoomInTouch and onZoomOutTouch set it before posting
     * steps.
     */
    private int zoomDirection = 1;
    /**
     * Undo list of whole photo bitmaps, oldest first. historyIndex points at the one on screen and
     * is −1 while the list is empty.
     */
    private final ArrayList<Bitmap> photoHistory = new ArrayList<>();
    private int historyIndex = -1;

    /**
     * Called when a zoom button is released, after the stepping has been removed from the handler.
     */
    private void stopZoom() {
        zoomLayout.clampAndApply();
    }

    /**
     * Sizes a frame bitmap by the saved ratio and, on the main thread, initialises collageManager
     * and calls setFrameBitmap. A null bitmap does nothing. loadFrameBitmap is its caller.
     */
    private void applyMaskedFrame(final Bitmap bitmap) {
        String ratio;
        String[] ratioParts;
        int newsize;
        if (bitmap == null) {
            return;
        }
        // is_masking "True" also hands the frame to detectWindows. "False" and any other value use
        // the frame as it is.
        if (Prefs.getString("is_masking", "").equals("True")) {
            ratio = Prefs.getString(AppConfig.ratioKey, "3:4");
            if (ratio == null || ratio.equals("")) {
                ratio = "3:4";
            }
            // newsize is the height for the saved ratio at a fixed width, in integer arithmetic.
            // 9:16 gives 810 / 9 * 16 = 1440, 16:7 gives 821 / 16 * 7 = 51 * 7 = 357, and 3:4
            // gives 1080 / 3 * 4 = 1440. The ratio must be "W:H" with integer parts, or split, the
            // index or parseInt throws.
            if (ratio.equals("9:16")) {
                ratioParts = ratio.split(":");
                newsize = 810 / Integer.parseInt(ratioParts[0]) * Integer.parseInt(ratioParts[1]);
            } else if (ratio.equals("16:7")) {
                ratioParts = ratio.split(":");
                newsize = 821 / Integer.parseInt(ratioParts[0]) * Integer.parseInt(ratioParts[1]);
            } else {
                ratioParts = ratio.split(":");
                newsize = 1080 / Integer.parseInt(ratioParts[0]) * Integer.parseInt(ratioParts[1]);
            }
            // Copied into finals for the posted task, which repeats the ratio test to pick the
            // same width (810, 821 or 1080).
            final String ratioValue = ratio;
            final int size2 = newsize;
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    if (ratioValue.equals("9:16")) {
                        // detectWindows gets the frame scaled into width × newsize. setFrameBitmap
                        // gets it scaled into canvasSize × canvasSize / 3 * 4, which is 1080 ×
                        // 1440 when canvasSize is 1080.
                        new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 810, size2));
                    } else if (ratioValue.equals("16:7")) {
                        new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 821, size2));
                    } else {
                        new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 1080, size2));
                    }
                    // collageManager.init runs first. setFrameBitmap then gives the manager its
                    // view size through setViewSize.
                    PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                    PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(bitmap, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                }
            });
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                    PhotoEditorActivity.this.setFrameBitmap(bitmap);
                }
            });
        } else {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                    PhotoEditorActivity.this.setFrameBitmap(bitmap);
                }
            });
        }
    }

    /**
     * Sets the sticker layer's layout size to match the other layers. Nothing happens when
     * stickerView is null.
     */
    private void setStickerSize(int w, int h) {
        if (stickerView != null) {
            stickerView.getLayoutParams().width = w;
            stickerView.getLayoutParams().height = h;
        }
    }

    /**
     * The view that the zoom buttons scale. zoomRunnable reads its scale, and setViewScale writes
     * it.
     */
    private View getZoomTarget() {
        return zoomLayout.getContentView();
    }

    /**
     * Saving for collage and frame modes. In PHOTO_COLLAGE mode the photo layout is first captured
     * with the border view squashed to zero width, giving snapshotBitmap. The border view is then
     * captured alone at its restored scale, giving borderBitmap. Frame mode skips both captures.
     * The write runs in PhotoEditorSaveCallback with outputPath and a one-slot bitmap array.
     */
    private void saveCollageImage(String outputPath) {
        Bitmap[] shadowBitmap = new Bitmap[1];
        if (editorType == EditorType.PHOTO_COLLAGE) {
            savedScaleX = collageManager.getViewBorder().getScaleX();
            savedScaleY = collageManager.getViewBorder().getScaleY();
            // A scale X of 0 keeps the border out of snapshotBitmap. It is restored before its own
            // capture so borderBitmap has full width.
            collageManager.getViewBorder().setScaleX(0.0f);
            snapshotBitmap = AppUtils.captureView(photoFrameLayout);
            collageManager.getViewBorder().setScaleX(savedScaleX);
            borderBitmap = AppUtils.captureView(collageManager.getViewBorder());
        }
        UiUtils.getInstance().showLoadingDialog(this);
        // The runner is added to tasks so that onDestroy can cancel a save still in progress.
        UiUtils.getInstance().runAsyncTask(new PhotoEditorSaveCallback(this, shadowBitmap, outputPath), new AsyncResultListener() {
            @Override
            public void onResult(AsyncRunner task) {
                PhotoEditorActivity.this.tasks.add(task);
            }
        });
    }

    /**
     * Saving in PHOTO_EDITOR mode on a background task. The bitmap is written to outputPath, and a
     * successful write opens SavedPhotoActivity through saveAndOpen. After the task, the dialog
     * closes and the path goes to AppUtils.scanMediaFile.
     */
    private void saveEditorImage(String outputPath) {
        UiUtils.getInstance().showLoadingDialog(this);
        UiUtils.getInstance().runAsyncTask(new AsyncAction() {
            @Override
            public void onPostExecute() {
                UiUtils.getInstance().dismissMessageDialog();
                AppUtils.scanMediaFile(PhotoEditorActivity.this, outputPath);
            }

            @Override
            public void doInBackground(boolean z) {
                // When isFilterActive() is true, the capture of stickerView is written. Otherwise
                // the plain photoBitmap is written. saveAndOpen runs only if FileUtils.saveBitmap
                // returns true.
                if (isFilterActive() ? FileUtils.saveBitmap(snapshotStickerView(), outputPath) : FileUtils.saveBitmap(photoBitmap, outputPath)) {
                    saveAndOpen(outputPath);
                }
            }
        }, new AsyncResultListener() {
            @Override
            public void onResult(AsyncRunner task) {
                PhotoEditorActivity.this.tasks.add(task);
            }
        });
    }

    /**
     * Re-edits text after a double tap. The first text child whose border is shown opens the text
     * editor with its TextInfo. hideBorders clears all borders before that, so later children no
     * longer match. Other view types do nothing here.
     */
    private void selectDoubleTappedView(View view) {
        if (view instanceof EditableTextView) {
            int count = stickerContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = stickerContainer.getChildAt(i);
                if (child instanceof EditableTextView) {
                    final EditableTextView tv = (EditableTextView) child;
                    if (tv.getBorderVisibility()) {
                        textEditing = true;
                        hideBorders();
                        showTextEditor(tv.getTextInfo(), tv);
                    }
                }
            }
        }
        if (view instanceof StickerView2) {
        }
    }

    /**
     * Returns null when stickerView.isNoneSticker() is true. Otherwise icons and border are hidden first so
     * they stay out of the snapshot.
     */
    private Bitmap getStickerSnapshot() {
        if (stickerView.isNoneSticker()) {
            return null;
        }
        setStickerControls(false);
        return snapshotStickerView();
    }

    /**
     * Argument order is path first here but bitmap first in FileUtils.saveBitmap. The result is
     * the success flag of the write.
     */
    private boolean saveBitmap(String path, Bitmap bm) {
        return FileUtils.saveBitmap(bm, path);
    }

    /**
     * Prepares a photo file for another screen on a background task, under imageDirPath +
     * fileName. BLUR writes photoBitmap, or the sticker-view capture when isFilterActive() is
     * true. EFFECT writes photoBitmap only if transformed is true, and otherwise reuses editorPath
     * as it is. Only a successful EFFECT opens FilterEffectsActivity with request 112, whose
     * result comes back to onEffectResult.
     */
    private void runFilterTask(final ProcessType effectType, final String fileName) {
        UiUtils.getInstance().showLoadingDialog(this);
        UiUtils.getInstance().runAsyncTask(new AsyncAction() {
            private String targetPath;
            private boolean success = false;

            @Override
            public void doInBackground(boolean z) {
                String dir = StoragePaths.imageDirPath;
                // The folder is created before any write, so a missing folder does not fail the
                // save.
                FileUtils.createDirectory(dir);
                this.targetPath = dir + fileName;
                if (effectType == ProcessType.BLUR) {
                    if (!PhotoEditorActivity.this.isFilterActive()) {
                        this.success = PhotoEditorActivity.this.saveBitmap(this.targetPath, PhotoEditorActivity.this.photoBitmap);
                    } else {
                        this.success = PhotoEditorActivity.this.saveBitmap(this.targetPath, PhotoEditorActivity.this.snapshotStickerView());
                    }
                } else if (effectType == ProcessType.EFFECT) {
                    // Not transformed means the file at editorPath already matches the screen, so
                    // it can be handed over without writing.
                    if (!PhotoEditorActivity.this.transformed) {
                        this.success = true;
                        this.targetPath = PhotoEditorActivity.this.editorPath;
                    } else {
                        this.success = FileUtils.saveBitmap(PhotoEditorActivity.this.photoBitmap, this.targetPath);
                    }
                }
            }

            @Override
            public void onPostExecute() {
                if (this.success && effectType != ProcessType.BLUR) {
                    FilterEffectsActivity.startForResult(PhotoEditorActivity.this, targetPath, 112);
                }
                UiUtils.getInstance().dismissMessageDialog();
            }
        }, new AsyncResultListener() {
            @Override
            public void onResult(AsyncRunner task) {
                PhotoEditorActivity.this.tasks.add(task);
            }
        });
    }

    /**
     * Loads one remote image through AdBannerHelper.loadBanner and reports each stage to callback:
     * start, progress in percent, the loaded bitmap, or failure. A cancelled load calls
     * downloadAndApply again for the same target, which starts a fresh download.
     */
    private void downloadImage(String imageUrl, final DownloadCallback callback, final ImageTarget target) {
        callback.onStart(imageUrl);
        LogUtil.debug("jhhjhk", "executeDownload: " + imageUrl);
        AdBannerHelper.loadBanner(this, imageUrl, new ImageHolder(AdBannerHelper.getAdView(this, imageUrl)) {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                callback.onFailure();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                callback.onSuccess(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                PhotoEditorActivity.this.downloadAndApply(imageUri, target);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String s, View view, int current, int total) {
                // Percent from the progress counts. For example, 512 of 2048 gives 0.25 × 100 =
                // 25.
                callback.onProgress((int) ((float) current / total * 100.0f));
            }
        });
    }

    /**
     * Binds layout views to fields. It must run after setContentView and before anything touches
     * these fields. scrollView, loadingBar, bannerContainer and shimmerLayout are bound in
     * onCreate instead.
     */
    private void initViews() {
        frameView = findViewById(ResourceIds.frameView);
        scrollTouchOverlay = findViewById(ResourceIds.scrollTouchOverlay);
        zoomLayout = findViewById(ResourceIds.zoomLayout);
        splashAnimation = findViewById(ResourceIds.splashAnimation);
        introLayout = findViewById(ResourceIds.introLayout);
        skipButton = findViewById(ResourceIds.skipButton);
        logoAnimation = findViewById(ResourceIds.logoAnimation);
        adPlaceholder = findViewById(ResourceIds.adPlaceholder);
        logoLayout = findViewById(ResourceIds.logoLayout);
        collageContainer = findViewById(ResourceIds.collageContainer);
        collageManager = findViewById(ResourceIds.collageManager);
        filterImage = findViewById(ResourceIds.filterImage);
        overlayImage = findViewById(ResourceIds.overlayImage);
        scratchImage = findViewById(ResourceIds.scratchImage);
        filmyImage = findViewById(ResourceIds.filmyImage);
        photoImage = findViewById(ResourceIds.photoImage);
        tutorialOverlay = findViewById(ResourceIds.tutorialOverlay);
        photoFrameLayout = findViewById(ResourceIds.photoFrameLayout);
        seekBar = findViewById(ResourceIds.opacity_seek_bar);
        stickerView = findViewById(ResourceIds.stickerView);
        stickerContainer = findViewById(ResourceIds.stickerContainer);
        backgroundLayout = findViewById(ResourceIds.backgroundLayout);
    }

    /**
     * Bakes the stickers into the photo. It is called from onStickerApply's background task. The
     * snapshot becomes the new photo, and an undo step, on the main thread through
     * photoImage.post. That runnable also clears the sticker layer and shows the top tools. The
     * snapshot is written to .tmp_photo_sticker.jpg as well.
     */
    private void applyStickerToPhoto() {
        final Bitmap snapshot = getStickerSnapshot();
        if (snapshot == null) {
            return;
        }
        photoImage.post(new Runnable() {
            @Override
            public void run() {
                setPhotoBitmap(snapshot);
                refreshSticker();
                setTopToolsVisible(true);
            }
        });
        // editorPath moves to the baked file before the write, so it points there even if the
        // write fails.
        editorPath = StoragePaths.imageDirPath + ".tmp_photo_sticker.jpg";
        if (FileUtils.saveBitmap(snapshot, editorPath)) {
            Logger.info("OnApplyToolsSticker", "pathFileEditor = " + editorPath);
        }
    }

    /**
     * Sticker page last stored under STICKER_INDEX_PAGE, or 0 when nothing is stored.
     */
    private int getStickerIndexPage() {
        return Prefs.getInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Builds the sticker picker intent once and reuses it. Only the page index is refreshed on
     * each call. The first tab is added only when isSortTab is true at the moment of creation.
     */
    private Intent createStickerIntent() {
        if (stickerIntent == null) {
            stickerIntent = new Intent(this, StickerActivityLibSticker.class);
            stickerIntent.putExtra("IS_SORT_TAB", isSortTab);
            stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
            stickerIntent.putExtra("DEFAULT_ID", RequestTypes.getRequestTypes());
            stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
            stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", StoragePaths.themeColors);
            if (isSortTab) {
                stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTab);
            }
        }
        stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getStickerIndexPage());
        return stickerIntent;
    }

    /**
     * Applies a scale to the view and records scale X both in lastScale and through
     * zoomLayout.setLastScale.
     */
    private void setViewScale(View view, float scaleX, float scaleY) {
        this.lastScale = scaleX;
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        zoomLayout.setLastScale(scaleX);
    }

    /**
     * Rotates or flips photoBitmap off the main thread and shows the result as a new undo step. A
     * zoom above 1.0 is reset first, so the new bitmap appears unscaled. Afterwards the sticker
     * panel is hidden and the filter layer is rebuilt through setToolsVisible(false).
     */
    private void transformPhoto(final TransformType transformType) {
        transformed = true;
        if (lastScale > 1.0f) {
            resetZoom();
            lastScale = 0.0f;
        }
        UiUtils.getInstance().runAsyncTask(new AsyncAction() {
            private Bitmap result;

            @Override
            public void doInBackground(boolean z) {
                // Works on a mutable copy. ROTATE turns the image 90° clockwise, so an 800×600
                // photo becomes 600×800. FLIP_H and FLIP_V mirror the image by scaling one axis by
                // −1.
                Bitmap newBitmap = photoBitmap.copy(photoBitmap.getConfig(), true);
                Matrix matrix = new Matrix();
                switch (transformType) {
                    case ROTATE:
                        matrix.setRotate(90.0f);
                        break;
                    case FLIP_H:
                        matrix.postScale(-1.0f, 1.0f);
                        break;
                    case FLIP_V:
                        matrix.postScale(1.0f, -1.0f);
                        break;
                }
                if (newBitmap != null) {
                    result = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
                }
            }

            @Override
            public void onPostExecute() {
                setPhotoBitmap(result);
                setToolsVisible(false);
            }
        }, new AsyncResultListener() {
            @Override
            public void onResult(AsyncRunner task) {
                PhotoEditorActivity.this.tasks.add(task);
            }
        });
    }

    /**
     * Copies the grid values last chosen in FrameCategoryAdapter from its static collageNum and
     * collageType.
     */
    private void restoreGridDefaults() {
        gridStyle = FrameCategoryAdapter.collageNum;
        imageIndex = FrameCategoryAdapter.collageType;
    }

    /**
     * Opens the sticker picker under request 109 when the network is connected. Otherwise it shows
     * UiUtils' spinner dialog instead. The result arrives in onStickerResult.
     */
    private void openStickerPicker() {
        if (UiUtils.getInstance().isNetworkConnected(this)) {
            startActivityForResult(createStickerIntent(), 109);
        } else {
            UiUtils.showSpinnerDialog(this);
        }
    }

    /**
     * Zoom gestures are on in PHOTO_EDITOR mode and off in collage and frame modes, as set by the
     * init methods.
     */
    private void setTouchEnabled(boolean enabled) {
        zoomLayout.setEnableTouch(enabled);
    }

    /**
     * Shows or hides the sticker handles and panel. When showing, the opacity seek bar moves to
     * the current sticker's alpha, for example 125 for a Tattoo sticker or 255 for others from
     * onStickerResult, and the top tools are hidden.
     */
    private void setStickerToolsVisible(boolean visible) {
        setStickerControls(visible);
        if (visible) {
            StickerItem item = stickerView.getCurrentSticker();
            if (item != null) {
                // Drawable.getAlpha is available from API 19. Older versions read the alpha
                // through AppUtils.
                int alpha = FileUtils.getSdkVersion() >= 19 ? item.getDrawable().getAlpha() : AppUtils.getDrawableAlpha(item.getDrawable());
                seekBar.setProgress(alpha);
            }
        }
        if (visible) {
            setTopToolsVisible(false);
        }
    }

    /**
     * Result of request 103. The returned file replaces the photo without resizing, the filter
     * panel rescales, and zoom resets. transformed becomes false because the screen now matches
     * the file at editorPath.
     */
    private void onBlurResult(Intent data) {
        confirmExit = false;
        transformed = false;
        if (filterHelper != null) {
            filterHelper.scaleBitmap();
        }
        editorPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        loadPhoto(editorPath, false);
        Logger.info("PhotoEditorActivity", "PHOTO APPLIED BLUR: " + editorPath);
        resetZoom();
    }

    /**
     * Result of request 111. It works like the blur result, without the filter panel rescale.
     */
    private void onCropResult(Intent data) {
        confirmExit = false;
        transformed = false;
        editorPath = data.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        loadPhoto(editorPath, false);
        resetZoom();
        Logger.info("PhotoEditorActivity", "PHOTO CROP RESULT: " + editorPath);
    }

    /**
     * Safe to call from any thread because the panel change is posted with runOnUiThread. true
     * shows the PHOTO_EDITOR tool set.
     */
    public void showMainTools(final boolean show) {
        Logger.info("PhotoEditorActivity", "showMainPhotoTools: " + show);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    mainToolsHelper.showForMode(ToolsMode.FOR_PHOTO_EDITOR);
                } else {
                    mainToolsHelper.hidePanel();
                }
            }
        });
    }

    /**
     * Result of request 112 from FilterEffectsActivity. The new path comes from EXTRA_FILTER_PATH
     * and is loaded without resizing.
     */
    private void onEffectResult(Intent data) {
        confirmExit = false;
        editorPath = data.getStringExtra(FilterEffectsActivity.EXTRA_FILTER_PATH);
        loadPhoto(editorPath, false);
        transformed = false;
        resetZoom();
        Logger.info("PhotoEditorActivity", "PHOTO APPLIED EFFECTS: " + editorPath);
    }

    /**
     * Adds the picked sticker file (request 109) as a new sticker in stickerView. Paths containing
     * "Tattoo" get alpha 125 and others get 255. A file that does not decode adds nothing, but
     * confirmExit is still cleared.
     */
    private void onStickerResult(Intent data) {
        if (data != null) {
            String stickerPath = data.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            Logger.info("PhotoEditorActivity", "STICKER PATH >>" + stickerPath);
            Logger.info("PhotoEditorActivity", "STICKER ALPHA >>" + (stickerPath.contains("Tattoo") ? 125 : 255));
            Bitmap bitmap = BitmapFactory.decodeFile(stickerPath);
            if (bitmap != null) {
                stickerToolsPanel.setMode(StickerPanel.PanelMode.STICKER);
                StickerItem sticker = new StickerItem(new BitmapDrawable(getResources(), bitmap));
                sticker.setAlpha(stickerPath.contains("Tattoo") ? 125 : 255);
                stickerView.addSticker(sticker);
                resetZoom();
            }
            confirmExit = false;
        }
    }

    /**
     * Runs on the main thread, posted from the background task started in onCreate.
     * BUNDLE_KEY_LIST_IMG_PICK must be present.
     */
    private void initCollageMode(Bundle args) {
        confirmExit = false;
        setTouchEnabled(false);
        gridStyle = args.getInt("BUNDLE_KEY_GRID_STYLE");
        imageIndex = args.getInt("BUNDLE_KEY_IMAGE_INDEX");
        imagePaths = args.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");
        // LayoutPanel gets the grid style from the intent, while collageManager.init starts with
        // values 0 and 1.
        collageHelper = new LayoutPanel(this, collageContainer, gridStyle);
        collageManager.init(this, AppConstants.canvasSize, imagePaths, 0, 1, EditorType.PHOTO_COLLAGE, this);
        cornerSpaceHelper = new BorderLayoutPanel(this, collageContainer);
        int maxSpace = 100;
        // A single photo becomes a background instead. It is scaled with canvasSize / 2 for both
        // sides (540 when canvasSize is 1080), the border panel's toolbar is hidden, and the third
        // maximum rises from 100 to 200.
        if (imagePaths.size() == 1) {
            collageBitmap = BitmapFactory.decodeFile(imagePaths.get(0));
            collageBitmap = UiUtils.getInstance().scaleBitmap(collageBitmap, AppConstants.canvasSize / 2, AppConstants.canvasSize / 2);
            cornerSpaceHelper.hideToolbar();
            maxSpace = 200;
        }
        // Seeds the border panel with the manager's current corner and space and 100 for the third
        // value, then sets the maxima.
        cornerSpaceHelper.setValues(collageManager.getCorner(), collageManager.getSpace(), 100);
        cornerSpaceHelper.setMaxValues(collageManager.getMaxProgressCorner(), collageManager.getMaxProgressSpace(), maxSpace);
        Logger.debug("PhotoEditorActivity", "managerCollage.getCorner() = " + collageManager.getCorner());
        Logger.debug("PhotoEditorActivity", "managerCollage.getSpace() = " + collageManager.getSpace());
        Logger.debug("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>");
        // Runs later from onCreate's onPostExecute, after initHelpers, to size the layers and set
        // the background.
        collageCallback = new CollageReadyAction();
    }

    /**
     * Single-photo mode: back asks before leaving, zoom gestures are on, and setupEditorListeners
     * loads the photo with resizing. This runs on onCreate's background thread.
     */
    private void initEditorMode(Bundle args) {
        confirmExit = true;
        setTouchEnabled(true);
        gridStyle = 1;
        imageIndex = 0;
        editorPath = args.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        Logger.debug("PhotoEditorActivity", "pathFileEditor = " + editorPath);
        setupEditorListeners();
    }

    /**
     * Frame mode, called on onCreate's background thread. The frame panel is built on the main
     * thread. The frame file is decoded here and, as in applyMaskedFrame, sized by the saved ratio
     * before the posted task calls collageManager.init and setFrameBitmap. If the file does not
     * decode, only the panel is made.
     */
    private void initFrameMode(Bundle args) {
        confirmExit = false;
        setTouchEnabled(false);
        framePhotoPath = args.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        // framePath keeps this file for loadFrameBitmap. framePhotoPath is replaced when a new
        // photo is picked in this mode.
        framePath = args.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        folderName = args.getString("foldername", "");
        frameNumber = args.getString("framenumber", "");
        frameItems = (List) args.getSerializable("BUNDLE_KEY_FRAME_SELECTED");
        restoreGridDefaults();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                collageFrameHelper = new FrameRatioPanel(PhotoEditorActivity.this, collageContainer, frameItems, folderName, frameNumber);
            }
        });
        final Bitmap bitmap = BitmapFactory.decodeFile(framePhotoPath);
        if (bitmap == null) {
            return;
        }
        if (Prefs.getString("is_masking", "").equals("True")) {
            String ratio = Prefs.getString(AppConfig.ratioKey, "3:4");
            if (ratio.equals("")) {
                ratio = "3:4";
            }
            final int newsize2;
            final String ratioValue2 = ratio;
            // Each branch computes newsize2 as applyMaskedFrame does (1440, 357 or 1440). It then
            // posts a task that picks the matching width of 810, 821 or 1080.
            if (ratio.equals("9:16")) {
                String[] ratioParts = ratio.split(":");
                newsize2 = 810 / Integer.parseInt(ratioParts[0]) * Integer.parseInt(ratioParts[1]);
                UiUtils.getInstance().postOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        if (ratioValue2.equals("9:16")) {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 810, newsize2));
                        } else if (ratioValue2.equals("16:7")) {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 821, newsize2));
                        } else {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 1080, newsize2));
                        }
                        PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                        PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(bitmap, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                    }
                });
            } else if (ratio.equals("16:7")) {
                String[] ratioParts2 = ratio.split(":");
                newsize2 = 821 / Integer.parseInt(ratioParts2[0]) * Integer.parseInt(ratioParts2[1]);
                UiUtils.getInstance().postOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        if (ratioValue2.equals("9:16")) {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 810, newsize2));
                        } else if (ratioValue2.equals("16:7")) {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 821, newsize2));
                        } else {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 1080, newsize2));
                        }
                        PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                        PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(bitmap, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                    }
                });
            } else {
                String[] ratioParts3 = ratio.split(":");
                newsize2 = 1080 / Integer.parseInt(ratioParts3[0]) * Integer.parseInt(ratioParts3[1]);
                UiUtils.getInstance().postOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        if (ratioValue2.equals("9:16")) {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 810, newsize2));
                        } else if (ratioValue2.equals("16:7")) {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 821, newsize2));
                        } else {
                            new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(bitmap, 1080, newsize2));
                        }
                        PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                        PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(bitmap, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                    }
                });
            }
        } else if (Prefs.getString("is_masking", "").equals("False")) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                    PhotoEditorActivity.this.setFrameBitmap(bitmap);
                }
            });
        } else {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                    PhotoEditorActivity.this.setFrameBitmap(bitmap);
                }
            });
        }
    }

    /**
     * Wires stickerView. It sets the operation listener and three handles (delete, flip, zoom) at
     * icon positions 0, 3 and 1, each scaled to 50×50. It also sets a minimum width of 1.3
     * delete-handle widths, a transparent background, unlocked stickers and constrained mode.
     * StickerPanel is created last, on the configured view.
     */
    private void initStickerView() {
        stickerView.setOnStickerOperationListener(stickerListener);
        Drawable deleteDrawable = ContextCompat.getDrawable(this, DrawableResIds.deleteIcon);
        StickerIcon deleteIcon = new StickerIcon(scaleDrawable(deleteDrawable, 50, 50), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        Drawable flipDrawable = ContextCompat.getDrawable(this, DrawableResIds.flipIcon);
        StickerIcon flipIcon = new StickerIcon(scaleDrawable(flipDrawable, 50, 50), 3);
        flipIcon.setIconEvent(new love.xiaopo.flying.sticker.FlipHorizontallyEvent());
        Drawable zoomDrawable = ContextCompat.getDrawable(this, DrawableResIds.zoomIcon);
        StickerIcon zoomIcon = new StickerIcon(scaleDrawable(zoomDrawable, 50, 50), 1);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, flipIcon, zoomIcon));
        stickerView.setMinScaleWidth(deleteIcon.getWidth() * 1.3f);
        stickerView.setBackgroundColor(0);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerToolsPanel = new StickerPanel(this, stickerView);
    }

    /**
     * Shows or hides the sticker icons, the border and the panel together. postInvalidate redraws
     * even when this is called off the main thread, as getStickerSnapshot does from a background
     * task.
     */
    private void setStickerControls(boolean show) {
        stickerView.setShowIcons(show);
        stickerView.setShowBorder(show);
        stickerView.postInvalidate();
        if (stickerToolsPanel != null) {
            stickerToolsPanel.showPanel(show);
        }
    }

    /**
     * Builds the tool panels. It is called from onCreate's onPostExecute, after the background
     * step has set isSortTab, firstTab and editorType. initStickerView runs first, so
     * stickerToolsPanel exists from here on.
     */
    private void initHelpers() {
        initStickerView();
        stickerToolsHelper = new EditorMenuPanel(this);
        topToolsPanel = new ToolsTopPanel(this);
        mainToolsHelper = new ToolsBottomBar(this);
        filterHelper = new PhotoFilterPanel(this, filterImage);
        scratchHelper = new PhotoOverlay2(this, scratchImage);
        filmyHelper = new OverlayPanel(this, filmyImage);
        overlayHelper = new PhotoOverlay(this, overlayImage);
        if (isSortTab) {
            stickerToolsHelper.applyEffectStyle(firstTab);
        }
    }

    /**
     * Shows or dismisses the pinch tutorial on the main thread. Nothing happens while the activity
     * is finishing.
     */
    private void setTutorialVisible(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (show) {
                        tutorialOverlay.show();
                    } else {
                        tutorialOverlay.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Single selection: after onTouchUp, the touched text or image view is the only one with its
     * border shown.
     */
    private void selectView(View view) {
        if (view instanceof EditableTextView) {
            hideBorders();
            ((EditableTextView) view).setBorderVisibility(true);
        }
        if (view instanceof StickerView2) {
            hideBorders();
            ((StickerView2) view).setBorderVisibility(true);
        }
    }

    /**
     * Shows a full-screen, non-cancelable loading dialog while AdFacade.showAppOpenAd runs for the
     * rewardFrameSave placement. The loaded and loading callbacks close the dialog. A successful
     * finish hides the logo views and sets isPremium.
     */
    private void showAdLoadingDialog() {
        final Dialog loadingDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        loadingDialog.setContentView(ViewIds.loadingDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        AdFacade.showAppOpenAd(this, AdPlacements.rewardFrameSave, new AppDataUtils.LoaderCallback() {
            @Override
            public void onAdLoaded() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onLoading() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // While loading with ads enabled, the logo views hide at once. Otherwise an
                // interstitial is shown, and the views hide in its callback.
                if (AdFacade.isEnabled()) {
                    logoAnimation.setVisibility(View.GONE);
                    adPlaceholder.setVisibility(View.GONE);
                } else {
                    AdFacade.showInterstitialAd(PhotoEditorActivity.this, AdPlacements.interstitialPhotoEditorActivity, () -> {
                        logoAnimation.setVisibility(View.GONE);
                        adPlaceholder.setVisibility(View.GONE);
                    });
                }
            }

            @Override
            public void onFinished(boolean success) {
                if (success) {
                    logoAnimation.setVisibility(View.GONE);
                    adPlaceholder.setVisibility(View.GONE);
                    isPremium = true;
                }
            }
        });
    }

    /**
     * 30 ms between zoom steps, about 33 steps per second while a zoom button is held.
     */
    private void scheduleZoomStep() {
        handler.postDelayed(zoomRunnable, 30L);
    }

    /**
     * Sets the gesture listener on zoomLayout before the first photo loads, so pinch callbacks are
     * wired from the start.
     */
    private void setupEditorListeners() {
        zoomLayout.setListener(new ZoomGestureListener());
        loadPhoto(editorPath, true);
    }

    /**
     * Sets the photo on screen, records it as an undo step, and redraws on the main thread. For
     * example, with history [A, B, C] and index 1 after one undo, setting D drops C, giving [A, B,
     * D] with index 2.
     */
    private void setPhotoBitmap(Bitmap bitmap) {
        Logger.info("PhotoEditorActivity", "loadPhotoBitmap");
        photoBitmap = bitmap;
        // Each photo set here is one undo step; a new photo drops the steps that were undone.
        while (photoHistory.size() > historyIndex + 1) {
            photoHistory.remove(photoHistory.size() - 1);
        }
        photoHistory.add(bitmap);
        historyIndex = photoHistory.size() - 1;
        // ImageLoadTask shows photoBitmap and recuts the filter, overlay and scratch layers to its
        // size.
        UiUtils.getInstance().postOnMainThread(new ImageLoadTask());
    }

    /**
     * Shows an earlier or later photo from the undo steps. The photo on screen then differs from
     * the file at editorPath, so it counts as transformed.
     */
    private void showHistoryPhoto(int index) {
        historyIndex = index;
        // There is no bounds check here. onUndoClick and onRedoClick pass only indexes inside the
        // list.
        photoBitmap = photoHistory.get(index);
        transformed = true;
        confirmExit = false;
        UiUtils.getInstance().postOnMainThread(new ImageLoadTask());
    }

    @Override
    public void onUndoClick() {
        // At index 0, with only the first photo, there is nothing to undo. At the last index,
        // onRedoClick has nothing to redo.
        if (historyIndex > 0) {
            showHistoryPhoto(historyIndex - 1);
        }
    }

    @Override
    public void onRedoClick() {
        if (historyIndex < photoHistory.size() - 1) {
            showHistoryPhoto(historyIndex + 1);
        }
    }

    /**
     * Adds an image as a movable view with its border shown. This activity receives its touch and
     * gesture callbacks.
     */
    private void addStickerImage(Bitmap bitmap) {
        StickerView2 view = new StickerView2(this);
        view.setMainImageBitmap(bitmap);
        view.setStickerListener(this);
        view.setBorderVisibility(true);
        stickerContainer.addView(view);
    }

    /**
     * Sizes and shows the background layer. Callers pass the same size as the zoom and sticker
     * layers.
     */
    private void setBackgroundLayoutSize(int w, int h) {
        backgroundLayout.getLayoutParams().width = w;
        backgroundLayout.getLayoutParams().height = h;
        backgroundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Scales a bitmap to fit one side of the box, keeping its aspect. A portrait bitmap is fitted
     * to heightLimit, and a landscape or square one to widthLimit. In 1080×1440, 1000×2000 becomes
     * 720×1440 and 2000×1000 becomes 1080×540. The other side is not checked, so 1000×1100 becomes
     * 1309×1440. A null bitmap gives null.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int widthLimit, int heightLimit) {
        if (bitmap == null) {
            return null;
        }
        float targetW = widthLimit;
        float targetH = heightLimit;
        float sourceW = bitmap.getWidth();
        float sourceH = bitmap.getHeight();
        if (sourceW < sourceH) {
            targetW = targetH / sourceH * sourceW;
        } else {
            targetH = targetW / sourceW * sourceH;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) targetW, (int) targetH, false);
    }

    /**
     * Resizes a drawable to width×height. The drawable must be a BitmapDrawable, or the cast
     * throws ClassCastException.
     */
    private Drawable scaleDrawable(Drawable drawable, int width, int height) {
        Bitmap original = ((BitmapDrawable) drawable).getBitmap();
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(original, width, height, false));
    }

    /**
     * Sizes the zoom layer and requests a layout pass so the change takes effect.
     */
    private void setZoomLayoutSize(int w, int h) {
        zoomLayout.getLayoutParams().width = w;
        zoomLayout.getLayoutParams().height = h;
        zoomLayout.requestLayout();
    }

    /**
     * Filter panel callback: clears selection borders and zoom, shows the filter panel and hides
     * the top tools.
     */
    @Override
    public void onFilterReset() {
        hideBorders();
        resetZoom();
        if (filterHelper != null) {
            filterHelper.setPanelVisibility(View.VISIBLE);
        }
        topToolsPanel.setPanelVisibility(View.GONE);
    }

    /**
     * Cuts the overlay to the layer size by cover-and-centre-crop. The target is photoBitmap's
     * size in PHOTO_EDITOR, frameWidth×frameHeight in PHOTO_FRAME, and a canvasSize square in
     * collage mode. A missing helper or overlay bitmap leaves the layer unchanged.
     */
    public void refreshOverlayBitmap() {
        if (overlayHelper != null) {
            int width = editorType == EditorType.PHOTO_EDITOR ? photoBitmap.getWidth() : AppConstants.canvasSize;
            int height = editorType == EditorType.PHOTO_EDITOR ? photoBitmap.getHeight() : AppConstants.canvasSize;
            if (editorType == EditorType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmapoverlay = overlayHelper.getOverlayBitmap();
            if (bitmapoverlay != null) {
                Logger.debug("PhotoEditorActivity", "bitmapoverlay  [" + bitmapoverlay.getWidth() + "][" + bitmapoverlay.getHeight() + "]");
                float bw = (float) width;
                // Fits the width first, and fits the height if the result falls short. For a
                // 1080×1440 layer, a 1000×500 overlay gives 1080×540, which is short of 1440, so
                // 2880×1440 is used.
                float bh = (((float) bitmapoverlay.getHeight()) * ((float) width)) / ((float) bitmapoverlay.getWidth());
                if (bh < ((float) height)) {
                    bh = (float) height;
                    bw = (((float) bitmapoverlay.getWidth()) * ((float) height)) / ((float) bitmapoverlay.getHeight());
                }
                Logger.debug("PhotoEditorActivity", "new  [" + bw + "][" + bh + "]");
                // scaleBitmap gets the height first and then the width. The crop offsets come from
                // whatever size it returns. With 2880×1440, x = 900 and y = 0, leaving a 1080×1440
                // centre cut.
                bitmapoverlay = UiUtils.getInstance().scaleBitmap(bitmapoverlay, (int) bh, (int) bw);
                float x = (bitmapoverlay.getWidth() - width) / 2.0f;
                float y = (bitmapoverlay.getHeight() - height) / 2.0f;
                Logger.debug("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmapoverlay = Bitmap.createBitmap(bitmapoverlay, (int) x, (int) y, width, height);
                Logger.debug("PhotoEditorActivity", "bitmapoverlay final [" + bitmapoverlay.getWidth() + "][" + bitmapoverlay.getHeight() + "]");
                Logger.debug("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                overlayImage.setImageBitmap(bitmapoverlay);
            }
        }
    }

    /**
     * Same cover-and-centre-crop as refreshOverlayBitmap, applied to scratchHelper's current
     * bitmap on the scratches layer.
     */
    public void refreshScratchBitmap() {
        if (scratchHelper != null) {
            int width = editorType == EditorType.PHOTO_EDITOR ? photoBitmap.getWidth() : AppConstants.canvasSize;
            int height = editorType == EditorType.PHOTO_EDITOR ? photoBitmap.getHeight() : AppConstants.canvasSize;
            if (editorType == EditorType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmapScratch = scratchHelper.getCurrentBitmap();
            if (bitmapScratch != null) {
                Logger.debug("PhotoEditorActivity", "bitmapScratch  [" + bitmapScratch.getWidth() + "][" + bitmapScratch.getHeight() + "]");
                float bw = (float) width;
                float bh = (((float) bitmapScratch.getHeight()) * ((float) width)) / ((float) bitmapScratch.getWidth());
                if (bh < ((float) height)) {
                    bh = (float) height;
                    bw = (((float) bitmapScratch.getWidth()) * ((float) height)) / ((float) bitmapScratch.getHeight());
                }
                Logger.debug("PhotoEditorActivity", "new  [" + bw + "][" + bh + "]");
                bitmapScratch = UiUtils.getInstance().scaleBitmap(bitmapScratch, (int) bh, (int) bw);
                float x = (bitmapScratch.getWidth() - width) / 2.0f;
                float y = (bitmapScratch.getHeight() - height) / 2.0f;
                Logger.debug("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmapScratch = Bitmap.createBitmap(bitmapScratch, (int) x, (int) y, width, height);
                Logger.debug("PhotoEditorActivity", "bitmapScratch final [" + bitmapScratch.getWidth() + "][" + bitmapScratch.getHeight() + "]");
                Logger.debug("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                scratchImage.setImageBitmap(bitmapScratch);
            }
        }
    }

    /**
     * A tap on an empty frame or collage slot picks a photo for it.
     */
    @Override
    public void onClick() {
        openImagePicker(false, 101, 1);
    }

    @Override
    public void onStickerDeselected() {
        // Outside photo mode only the controls are hidden. In photo mode the current sticker is
        // passed to stickerView.remove.
        if (editorType != EditorType.PHOTO_EDITOR) {
            setStickerControls(false);
        } else if (currentSticker != null) {
            stickerView.remove(currentSticker);
        }
    }

    /**
     * Sizes every layer to the frame. A masked frame keeps its own pixel size. Otherwise the width
     * becomes canvasSize and the height follows the frame's aspect, capped at the scroll view's
     * height when that is known (nonzero). Example with canvasSize 1080: a 1000×2000 frame gives
     * 1080×2160; with a scroll view 1500 tall it becomes 750×1500.
     */
    void setFrameBitmap(Bitmap frame) {
        if (frame != null) {
            Logger.debug("PhotoEditorActivity", "SET FRAME");
            // frameBitmap keeps the last frame set. A null frame leaves every layer unchanged.
            frameBitmap = frame;
            frameView.setImageBitmap(frame);
            int targetWidth, targetHeight;
            if (Prefs.getString("is_masking", "").equals("True")) {
                targetWidth = frame.getWidth();
                targetHeight = frame.getHeight();
            } else if (Prefs.getString("is_masking", "").equals("False")) {
                targetWidth = AppConstants.canvasSize;
                targetHeight = frame.getHeight() * AppConstants.canvasSize / frame.getWidth();
                if (targetHeight > scrollView.getHeight() && scrollView.getHeight() != 0) {
                    targetHeight = scrollView.getHeight();
                    targetWidth = frame.getWidth() * targetHeight / frame.getHeight();
                }
            } else {
                targetWidth = AppConstants.canvasSize;
                targetHeight = frame.getHeight() * AppConstants.canvasSize / frame.getWidth();
                if (targetHeight > scrollView.getHeight() && scrollView.getHeight() != 0) {
                    targetHeight = scrollView.getHeight();
                    targetWidth = frame.getWidth() * targetHeight / frame.getHeight();
                }
            }
            setZoomLayoutSize(targetWidth, targetHeight);
            setStickerSize(targetWidth, targetHeight);
            setBackgroundLayoutSize(targetWidth, targetHeight);
            // Stored before refreshFilterBitmap runs, because it reads them in PHOTO_FRAME mode.
            frameWidth = targetWidth;
            frameHeight = targetHeight;
            refreshFilterBitmap();
            collageManager.setViewSize(targetWidth, targetHeight);
            // Closes UiUtils' message dialog once the layers are sized.
            UiUtils.getInstance().dismissMessageDialog();
        }
    }

    /**
     * Filmy panel callback: clears borders and zoom, shows filmyHelper's panel and hides the top
     * tools.
     */
    @Override
    public void onEffectHidden() {
        hideBorders();
        resetZoom();
        filmyHelper.setPanelVisibility(View.VISIBLE);
        topToolsPanel.setPanelVisibility(View.GONE);
    }

    /**
     * Purchase callback registered in onCreate. It hides the banner, its shimmer and both logo
     * views.
     */
    @Override
    public void onPremiumUpdated() {
        shimmerLayout.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);
        logoAnimation.setVisibility(View.GONE);
        adPlaceholder.setVisibility(View.GONE);
    }

    // Scales the picked photo down to the screen size, applies the EXIF rotation and writes it as JPEG.
    public void resizeAndSaveImage(String inputPath, String outputPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputPath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        DisplayMetrics metrics = FileUtils.getDisplayMetrics();
        // The limits come from the display metrics: maxHeight from widthPixels and maxWidth from
        // heightPixels.
        float maxHeight = metrics.widthPixels;
        float maxWidth = metrics.heightPixels;
        // A zero height or a zero limit skips decoding and writing. StoragePaths.defaultBitmap
        // then keeps its previous value.
        if (actualHeight != 0 && maxHeight != 0.0f) {
            float imgRatio = actualWidth / actualHeight;
            float maxRatio = maxWidth / maxHeight;
            float sourceHeight = actualHeight;
            // Only a photo larger than a limit shrinks. The ratio test picks which side becomes
            // its limit, and the other side scales with it.
            if (sourceHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    actualWidth = (int) (actualWidth * (maxHeight / sourceHeight));
                    actualHeight = (int) maxHeight;
                } else {
                    if (imgRatio > maxRatio) {
                        actualHeight = (int) (sourceHeight * (maxWidth / actualWidth));
                    } else {
                        actualHeight = (int) maxHeight;
                    }
                    actualWidth = (int) maxWidth;
                }
            }
            // The sample size makes the decoder return roughly the target size. The canvas below
            // scales the rest of the way to exactly actualWidth×actualHeight.
            options.inSampleSize = calculateSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap decoded = BitmapFactory.decodeFile(inputPath, options);
            Bitmap scaled = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            float scaledWidth = actualWidth;
            float ratioX = scaledWidth / options.outWidth;
            float scaledHeight = actualHeight;
            float ratioY = scaledHeight / options.outHeight;
            float middleX = scaledWidth / 2.0f;
            float middleY = scaledHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            // Scales about the centre and draws the decoded bitmap centred, so it fills the new
            // bitmap.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaled);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(decoded, middleX - decoded.getWidth() / 2, middleY - decoded.getHeight() / 2, new Paint(2));
            try {
                // EXIF orientations 6, 3 and 8 turn the image 90°, 180° and 270°. Other values
                // leave it as it is. A failed read prints the error and keeps the unrotated
                // bitmap.
                int orientation = new ExifInterface(inputPath).getAttributeInt("Orientation", 0);
                Logger.info("PhotoEditorActivity", "Exif: " + orientation);
                Matrix rotateMatrix = new Matrix();
                if (orientation == 6) {
                    rotateMatrix.postRotate(90.0f);
                    Logger.info("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == 3) {
                    rotateMatrix.postRotate(180.0f);
                    Logger.info("PhotoEditorActivity", "Exif: " + orientation);
                } else if (orientation == 8) {
                    rotateMatrix.postRotate(270.0f);
                    Logger.info("PhotoEditorActivity", "Exif: " + orientation);
                }
                scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), rotateMatrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // loadPhoto shows this bitmap instead of decoding the written file again.
            StoragePaths.defaultBitmap = scaled;
            try {
                // JPEG at the given quality, which is 85 from loadPhoto. A path that cannot be
                // opened prints the error and writes nothing.
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, new FileOutputStream(outputPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * frameHelper is the BackgroundPanel created in CollageReadyAction.
     */
    @Override
    public void onFilterDone() {
        hideBorders();
        frameHelper.setVisibilityAnimated(View.VISIBLE);
    }

    /**
     * Opens the effects step once storage access is granted. Otherwise it asks for the permissions
     * that fit the SDK: on 34 and above, partial and full media images; on 33, media images; on 23
     * to 32, external storage write. The request uses code 102, and onRequestPermissionsResult
     * retries it.
     */
    @Override
    public void onEffectRequested() {
        hideBorders();
        if (PermissionUtils.hasStoragePermission(this)) {
            runFilterTask(ProcessType.EFFECT, ".tmp_photo.jpg");
        } else if (Build.VERSION.SDK_INT >= 34) {
            requestPermissions(new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"}, 102);
        } else if (Build.VERSION.SDK_INT == 33) {
            requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 102);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
        }
    }

    @Override
    public void onStickerRequested() {
        hideBorders();
        openStickerPicker();
    }

    /**
     * Downloads a background unless a download is in flight or the same path was the last one
     * asked for. reload forces a repeat of the same path.
     */
    public void loadBackgroundImage(String bgLocation, boolean reload) {
        if (!canRequest) {
            return;
        }
        if (!reload && lastBackgroundPath.equals(bgLocation)) {
            return;
        }
        lastBackgroundPath = bgLocation;
        downloadAndApply(bgLocation, ImageTarget.BACKGROUND);
    }

    /**
     * Names the file Picture plus the current time in milliseconds plus .jpg in externalRootPath.
     * PHOTO_EDITOR saves through saveEditorImage, and the other modes through saveCollageImage.
     */
    void saveCurrentPhoto() {
        FileUtils.createDirectory(StoragePaths.externalRootPath);
        String outputPath = StoragePaths.externalRootPath + "Picture" + System.currentTimeMillis() + ".jpg";
        if (editorType == EditorType.PHOTO_EDITOR) {
            saveEditorImage(outputPath);
        } else {
            saveCollageImage(outputPath);
        }
    }

    @Override
    public void onCollageSpaceChanged(int progress) {
        confirmExit = false;
        collageManager.changeSpace(progress);
    }

    /**
     * Downloads one image and applies it to the layer named by target. canRequest stays false
     * until success or failure, so the picker callbacks ignore clicks in the meantime. A
     * horizontal progress dialog tracks the download, and a failure shows an alert on the main
     * thread.
     */
    void downloadAndApply(String imageUrl, final ImageTarget target) {
        canRequest = false;
        downloadImage(imageUrl, new DownloadCallback() {
            @Override
            public void onStart(String imageUrl) {
                UiUtils.getInstance().showHorizontalProgress(PhotoEditorActivity.this);
            }

            @Override
            public void onProgress(int percent) {
                UiUtils.getInstance().updateProgress(percent);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // Targets other than these five only close the progress dialog.
                if (target == ImageTarget.FILTER) {
                    applyFilterImage(bitmap);
                } else if (target == ImageTarget.BACKGROUND) {
                    applyBackground(bitmap, false);
                } else if (target == ImageTarget.FILMY_OVERLAY) {
                    applyFilmyOverlay(bitmap);
                } else if (target == ImageTarget.SCRATCHES) {
                    applyScratches(bitmap);
                } else if (target == ImageTarget.OVERLAY) {
                    applyOverlay(bitmap);
                }
                UiUtils.getInstance().dismissProgressDialog();
                canRequest = true;
            }

            @Override
            public void onFailure() {
                UiUtils.getInstance().dismissProgressDialog();
                canRequest = true;
                UiUtils.getInstance().postOnMainThread(new ReloadCallback());
            }

            class ReloadCallback implements UiTask {
                @Override
                public void run() {
                    AlertHelper.showAlert(PhotoEditorActivity.this);
                }
            }
        }, target);
    }

    /**
     * In PHOTO_EDITOR the photo itself is flipped and stored as an undo step. Other modes pass the
     * action to collageManager.
     */
    @Override
    public synchronized void onFlipVertical() {
        confirmExit = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            transformPhoto(TransformType.FLIP_V);
        } else {
            collageManager.tweakSelectedItemAlt();
        }
    }

    @Override
    public synchronized void onFlipHorizontal() {
        confirmExit = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            transformPhoto(TransformType.FLIP_H);
        } else {
            collageManager.tweakSelectedItem();
        }
    }

    /**
     * Decodes a local file into sourceBitmap on the calling thread. For the FRAME target it also
     * sizes the bitmap by the saved ratio and posts collageManager.init and setFrameBitmap, as
     * applyMaskedFrame does. Other targets only decode.
     */
    void loadLocalImage(String filePath, final ImageTarget target) {
        canRequest = true;
        final Bitmap b = BitmapFactory.decodeFile(new File(filePath).getPath());
        sourceBitmap = b;
        if (target == ImageTarget.FRAME) {
            final int newsize;
            String ratioValue;
            if (Prefs.getString("is_masking", "").equals("True")) {
                String ratio = Prefs.getString(AppConfig.ratioKey, "3:4");
                if (ratio.equals("")) {
                    ratio = "3:4";
                }
                ratioValue = ratio;
                if (ratio.equals("9:16")) {
                    String[] ratioParts = ratio.split(":");
                    // newsize is 1440 for 9:16 (810 / 9 * 16), 357 for 16:7 (821 / 16 * 7) and
                    // 1440 for 3:4 (1080 / 3 * 4).
                    newsize = 810 / Integer.parseInt(ratioParts[0]) * Integer.parseInt(ratioParts[1]);
                    UiUtils.getInstance().postOnMainThread(new UiTask() {
                        @Override
                        public void run() {
                            if (ratioValue.equals("9:16")) {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 810, newsize));
                            } else if (ratioValue.equals("16:7")) {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 821, newsize));
                            } else {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 1080, newsize));
                            }
                            PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                            PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(b, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                        }
                    });
                } else if (ratio.equals("16:7")) {
                    String[] ratioParts2 = ratio.split(":");
                    newsize = 821 / Integer.parseInt(ratioParts2[0]) * Integer.parseInt(ratioParts2[1]);
                    UiUtils.getInstance().postOnMainThread(new UiTask() {
                        @Override
                        public void run() {
                            if (ratioValue.equals("9:16")) {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 810, newsize));
                            } else if (ratioValue.equals("16:7")) {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 821, newsize));
                            } else {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 1080, newsize));
                            }
                            PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                            PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(b, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                        }
                    });
                } else {
                    String[] ratioParts3 = ratio.split(":");
                    newsize = 1080 / Integer.parseInt(ratioParts3[0]) * Integer.parseInt(ratioParts3[1]);
                    UiUtils.getInstance().postOnMainThread(new UiTask() {
                        @Override
                        public void run() {
                            if (ratioValue.equals("9:16")) {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 810, newsize));
                            } else if (ratioValue.equals("16:7")) {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 821, newsize));
                            } else {
                                new MainActivity().detectWindows(PhotoEditorActivity.scaleBitmapToFit(b, 1080, newsize));
                            }
                            PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                            PhotoEditorActivity.this.setFrameBitmap(PhotoEditorActivity.scaleBitmapToFit(b, AppConstants.canvasSize, AppConstants.canvasSize / 3 * 4));
                        }
                    });
                }
            } else if (Prefs.getString("is_masking", "").equals("False")) {
                UiUtils.getInstance().postOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                        PhotoEditorActivity.this.setFrameBitmap(b);
                    }
                });
            } else {
                UiUtils.getInstance().postOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        PhotoEditorActivity.this.collageManager.init(PhotoEditorActivity.this, AppConstants.canvasSize, PhotoEditorActivity.this.imagePaths, PhotoEditorActivity.this.gridStyle, PhotoEditorActivity.this.imageIndex, EditorType.PHOTO_FRAME, PhotoEditorActivity.this);
                        PhotoEditorActivity.this.setFrameBitmap(b);
                    }
                });
            }
        }
    }

    /**
     * New text: no view is being edited, so the editor opens empty, and applying it adds a new
     * text view.
     */
    @Override
    public void onTextAdded() {
        hideBorders();
        setStickerControls(false);
        textEditing = false;
        showTextEditor(null, null);
    }

    /**
     * Capture of the sticker view through AppUtils.captureView. It is used for saving and blurring
     * when isFilterActive() is true, and for baking stickers.
     */
    Bitmap snapshotStickerView() {
        return AppUtils.captureView(stickerView);
    }

    /**
     * Draws a view into a new ARGB bitmap: its background, or a transparent fill, and then the
     * view. A zero width or height makes createBitmap throw IllegalArgumentException, which
     * returns null.
     */
    public Bitmap viewToBitmap(View target) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable background = target.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(0);
            }
            target.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public ToolsTopPanel getTopToolsHelper() {
        return topToolsPanel;
    }

    /**
     * The main menu, which each panel shows again when it closes.
     */
    public EditorMenuPanel getEditorMenu() {
        return stickerToolsHelper;
    }

    public boolean isCollageMode() {
        return editorType == EditorType.PHOTO_COLLAGE;
    }

    /**
     * StickerPanel's cancel: the text and sticker views lose their selection borders.
     */
    public void cancelStickerChanges() {
        hideBorders();
    }

    /**
     * Applies one colour to both the background layer and collageManager.
     */
    public void setCollageBackgroundColor(int color) {
        backgroundLayout.setBackgroundColor(color);
        collageManager.setBackgroundColorCollage(color);
    }

    @Override
    public void onFrameHidden() {
        hideBorders();
        collageFrameHelper.setPanelVisibility(View.VISIBLE);
    }

    public EditorType getEditorType() {
        return editorType;
    }

    /**
     * color must be a string that Color.parseColor accepts, such as "#RRGGBB". Others throw
     * IllegalArgumentException.
     */
    public void setBackgroundColor(String color) {
        confirmExit = false;
        setCollageBackgroundColor(Color.parseColor(color));
    }

    /**
     * The filter number is formatted into the filter URL with the default locale. The download
     * starts unless another one is already in flight.
     */
    @Override
    public void onFilterPicked(int num) {
        String filterUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filterPathFormat, num);
        if (canRequest) {
            downloadAndApply(filterUrl, ImageTarget.FILTER);
        }
    }

    /**
     * Opening the saved photo sets confirmExit back to true.
     */
    void openSavedPhoto(String savedPath) {
        confirmExit = true;
        Intent intent = new Intent(this, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", savedPath);
        startActivity(intent);
    }

    /**
     * With blurred true, the bitmap is scaled to the canvas square and set as it is. Otherwise it
     * is tiled across backgroundLayout, and the tiles are also rendered into one bitmap for
     * collageManager. backgroundLayout must already have a nonzero size for that createBitmap.
     */
    void applyBackground(Bitmap bitmap, boolean blurred) {
        confirmExit = false;
        if (blurred) {
            Bitmap background = UiUtils.getInstance().scaleBitmap(bitmap, AppConstants.canvasSize, AppConstants.canvasSize);
            collageManager.setBackgroundBitmapCollage(background);
            backgroundLayout.setBackground(new BitmapDrawable(getResources(), background));
            Logger.debug("PhotoEditorActivity", "Blur for background");
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setTileModeY(Shader.TileMode.REPEAT);
        backgroundLayout.setBackground(drawable);
        int fullWidth = backgroundLayout.getWidth();
        int fullHeight = backgroundLayout.getHeight();
        Bitmap finalBitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        drawable.setBounds(0, 0, fullWidth, fullHeight);
        drawable.draw(canvas);
        collageManager.setBackgroundBitmapCollage(finalBitmap);
    }

    @Override
    public void onBorderRequested() {
        hideBorders();
        cornerSpaceHelper.setPanelVisibility(View.VISIBLE);
    }

    /**
     * In collage mode, direction 0 rotates the selected item right. In frame mode, 1 resets the
     * frame and any other value rotates it right. PHOTO_EDITOR ignores this call.
     */
    @Override
    public void onRotateRequested(int direction) {
        confirmExit = false;
        if (editorType != EditorType.PHOTO_EDITOR) {
            if (direction == 0 && editorType == EditorType.PHOTO_COLLAGE) {
                collageManager.rotateItemRight();
            } else if (editorType == EditorType.PHOTO_FRAME) {
                if (direction == 1) {
                    collageManager.resetFrameRotation();
                } else {
                    collageManager.rotateFrame(RotateDirection.ROTATE_R);
                }
            }
        }
    }

    public void exitScreen() {
        finish();
    }

    /**
     * The exit dialog's feedback button: the rate dialog, whose lower ratings open the review form.
     */
    public void openFeedback() {
        new RateDialog().show(this);
    }

    /**
     * Corner value from the border panel, handed to collageManager.
     */
    @Override
    public void onCollageChanged(int value) {
        confirmExit = false;
        collageManager.changeCorner(value);
    }

    /**
     * Opens a new FontInputDialog. Applying updates textView when textEditing is true and textView
     * is set, and otherwise adds a new text view. Either way zoom resets and confirmExit clears.
     * The dialog starts from info only when re-editing.
     */
    public void showTextEditor(TextInfo info, EditableTextView textView) {
        textEditor = new FontInputDialog(this, new StyleCallback() {
            @Override
            public void onApply(TextInfo textInfo) {
                EditableTextView targetView;
                if (textEditing && textView != null) {
                    targetView = textView;
                    targetView.setTextInfo(textInfo);
                    targetView.setBorderVisibility(true);
                    textEditing = false;
                } else {
                    addTextSticker(textInfo);
                }
                resetZoom();
                confirmExit = false;
            }
        });
        if (textEditing && info != null && textView != null) {
            textEditor.applyState(info);
        } else {
            textEditor.reset();
        }
        stickerToolsPanel.setMode(StickerPanel.PanelMode.TEXT);
    }

    /**
     * Clears every tool panel and border. With inside false, the collage main tools come back and
     * the layout and frame panels close.
     */
    public void onCollageTouched(boolean inside) {
        Logger.info("PhotoEditorActivity", "COLLAGE TOUCHED!");
        setToolsVisible(false);
        setStickerToolsVisible(false);
        setTopToolsVisible(false);
        hideBorders();
        if (!inside) {
            mainToolsHelper.showForMode(ToolsMode.FOR_PHOTO_COLLAGE);
            if (collageHelper != null) {
                collageHelper.setPanelVisibility(View.GONE);
            }
            if (collageFrameHelper != null) {
                collageFrameHelper.setPanelVisibility(View.GONE);
            }
        }
    }

    /**
     * With show true, the layer is only revealed and an edit is marked. With show false, it is
     * rebuilt from filmyHelper's default bitmap, stretched to the photo size in PHOTO_EDITOR or to
     * the zoom layer size otherwise, and then revealed.
     */
    public void showFilmyLayer(boolean show) {
        if (filmyImage == null || show) {
            confirmExit = false;
            filmyImage.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap bitmapFilmy;
        int width, height;
        if (editorType == EditorType.PHOTO_EDITOR) {
            bitmapFilmy = filmyHelper.getDefaultBitmap();
            width = photoBitmap.getWidth();
            height = photoBitmap.getHeight();
        } else {
            bitmapFilmy = filmyHelper.getDefaultBitmap();
            width = zoomLayout.getLayoutParams().width;
            height = zoomLayout.getLayoutParams().height;
        }
        Bitmap img = Bitmap.createScaledBitmap(bitmapFilmy, width, height, true);
        if (img != null) {
            filmyImage.setImageBitmap(img);
            filmyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public synchronized void onRotated(int direction) {
        confirmExit = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            transformPhoto(TransformType.ROTATE);
        }
    }

    /**
     * Handles a picked photo by mode. PHOTO_EDITOR reloads it with resizing as a fresh photo.
     * PHOTO_FRAME gives it to collageManager.setSelectedImage. PHOTO_COLLAGE either sets the
     * background, after pickCollagePhoto, or gives it to setSelectedImage.
     */
    void onNewPhotoPicked(String newPath) {
        confirmExit = false;
        if (editorType == EditorType.PHOTO_EDITOR) {
            editorPath = newPath;
            transformed = false;
            if (filterHelper != null) {
                filterHelper.scaleBitmap();
            }
            loadPhoto(editorPath, true);
            resetZoom();
            setToolsVisible(false);
            Logger.info("PhotoEditorActivity", "NEW PHOTO LOADED" + editorPath);
            return;
        }
        if (editorType == EditorType.PHOTO_FRAME) {
            framePhotoPath = newPath;
            collageManager.setSelectedImage(newPath, this);
            return;
        }
        if (editorType == EditorType.PHOTO_COLLAGE) {
            Logger.info("PhotoEditorActivity", "NEW PHOTO LOADED" + newPath);
            if (pendingCollagePick) {
                pendingCollagePick = false;
                UiUtils.getInstance().showLoadingDialog(this);
                UiUtils.getInstance().runAsyncTask(new AsyncAction() {
                    @Override
                    public void doInBackground(boolean z) {
                        // Decoding, EXIF fixing and half-canvas scaling run off the main thread.
                        // applyBackground then runs on the main thread with blurred true.
                        collageBitmap = BitmapFactory.decodeFile(newPath);
                        collageBitmap = FileUtils.fixOrientation(collageBitmap, newPath);
                        collageBitmap = UiUtils.getInstance().scaleBitmap(collageBitmap, AppConstants.canvasSize / 2, AppConstants.canvasSize / 2);
                    }

                    @Override
                    public void onPostExecute() {
                        applyBackground(collageBitmap, true);
                        UiUtils.getInstance().dismissMessageDialog();
                    }
                }, new AsyncResultListener() {
                    @Override
                    public void onResult(AsyncRunner task) {
                        PhotoEditorActivity.this.tasks.add(task);
                    }
                });
            } else {
                collageManager.setSelectedImage(newPath, this);
            }
        }
    }

    /**
     * With show false, filterHelper's bitmap is recut to the photo or zoom layer size when one
     * exists. Both paths end with the layer visible.
     */
    public void showFilterLayer(boolean show) {
        if (filterImage == null || show) {
            confirmExit = false;
            filterImage.setVisibility(View.VISIBLE);
            return;
        }
        if (filterHelper != null && filterHelper.getFilteredBitmap() != null) {
            Bitmap bitmapFilter;
            int width, height;
            if (editorType == EditorType.PHOTO_EDITOR) {
                bitmapFilter = filterHelper.getFilteredBitmap();
                width = photoBitmap.getWidth();
                height = photoBitmap.getHeight();
            } else {
                bitmapFilter = filterHelper.getFilteredBitmap();
                width = zoomLayout.getLayoutParams().width;
                height = zoomLayout.getLayoutParams().height;
            }
            Bitmap img = Bitmap.createScaledBitmap(bitmapFilter, width, height, true);
            if (img != null) {
                filterImage.setImageBitmap(img);
            }
        }
        filterImage.setVisibility(View.VISIBLE);
    }

    /**
     * Works like showFilmyLayer, with overlayHelper's icon bitmap as the source when show is
     * false.
     */
    public void showOverlayLayer(boolean show) {
        if (overlayImage == null || show) {
            confirmExit = false;
            overlayImage.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap bitmapOverlay;
        int width, height;
        if (editorType == EditorType.PHOTO_EDITOR) {
            bitmapOverlay = overlayHelper.getIconBitmap();
            width = photoBitmap.getWidth();
            height = photoBitmap.getHeight();
        } else {
            bitmapOverlay = overlayHelper.getIconBitmap();
            width = zoomLayout.getLayoutParams().width;
            height = zoomLayout.getLayoutParams().height;
        }
        Bitmap img = Bitmap.createScaledBitmap(bitmapOverlay, width, height, true);
        if (img != null) {
            overlayImage.setImageBitmap(img);
            overlayImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like showFilmyLayer, with scratchHelper's icon bitmap as the source when show is
     * false.
     */
    public void showScratchLayer(boolean show) {
        if (scratchImage == null || show) {
            confirmExit = false;
            scratchImage.setVisibility(View.VISIBLE);
            return;
        }
        Bitmap bitmapScratch;
        int width, height;
        if (editorType == EditorType.PHOTO_EDITOR) {
            bitmapScratch = scratchHelper.getIconBitmap();
            width = photoBitmap.getWidth();
            height = photoBitmap.getHeight();
        } else {
            bitmapScratch = scratchHelper.getIconBitmap();
            width = zoomLayout.getLayoutParams().width;
            height = zoomLayout.getLayoutParams().height;
        }
        Bitmap img = Bitmap.createScaledBitmap(bitmapScratch, width, height, true);
        if (img != null) {
            scratchImage.setImageBitmap(img);
            scratchImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scratches panel callback: clears borders and zoom, shows the scratches panel and hides the
     * top tools.
     */
    @Override
    public void onScratchesReset() {
        hideBorders();
        resetZoom();
        scratchHelper.setPanelVisibility(View.VISIBLE);
        topToolsPanel.setPanelVisibility(View.GONE);
    }

    void saveAndOpen(final String savedPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The window ignores touches while the next activity starts, then takes them again.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                openSavedPhoto(savedPath);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /**
     * PHOTO_EDITOR hides its main tools first. The picked image returns under request 101 to
     * onNewPhotoPicked.
     */
    @Override
    public void onPickPhoto() {
        if (editorType == EditorType.PHOTO_EDITOR) showMainTools(false);
        openImagePicker(false, 101, 1);
    }

    /**
     * Shows or hides the sticker panel. In PHOTO_EDITOR the filter layer is also rebuilt through
     * showFilterLayer(false).
     */
    void setToolsVisible(boolean show) {
        if (stickerToolsPanel != null) {
            stickerToolsPanel.setPanelVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (editorType == EditorType.PHOTO_EDITOR) {
            showFilterLayer(false);
        }
    }

    @Override
    public void onDeselect() {
    }

    /**
     * CollageCallback hook: turns scrolling on or off, then passes the same flag to
     * onCollageTouched as its inside argument.
     */
    @Override
    public void setScrollEnabled(boolean enabled) {
        scrollView.setScrollingEnabled(enabled);
        onCollageTouched(enabled);
    }

    public void setTopToolsVisible(boolean show) {
        Logger.info("PhotoEditorActivity", "======>> showToolOnTop: " + show);
        topToolsPanel.setPanelVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies collage layout index off the main thread. refreshLayout and closing the dialog
     * follow on the main thread.
     */
    @Override
    public void onLayoutItemClick(final int index) {
        Logger.debug("PhotoEditorActivity", "OnItemLayoutClick index = " + index);
        UiUtils.getInstance().showLoadingDialog(this);
        UiUtils.getInstance().runAsyncTask(new AsyncAction() {
            @Override
            public void doInBackground(boolean z) {
                confirmExit = false;
                collageManager.applyLayout(index);
            }

            @Override
            public void onPostExecute() {
                UiUtils.getInstance().dismissMessageDialog();
                collageManager.refreshLayout();
            }
        }, new AsyncResultListener() {
            @Override
            public void onResult(AsyncRunner task) {
                PhotoEditorActivity.this.tasks.add(task);
            }
        });
    }

    /**
     * True when filterHelper exists and its isUnchanged() returns true. Saving and blurring then
     * use the sticker-view capture instead of photoBitmap.
     */
    public boolean isFilterActive() {
        return filterHelper != null && filterHelper.isUnchanged();
    }

    public boolean isSortTabEnabled() {
        return isSortTab;
    }

    /**
     * Resets zoomLayout and sets stickerView's zoom scale back to 1.0, keeping the two in step.
     */
    void resetZoom() {
        zoomLayout.resetTransform();
        stickerView.setZoomLayoutScale(1.0f);
    }

    /**
     * Each apply method stores the bitmap in its helper, shows it, recuts it to the layer size and
     * makes the layer visible.
     */
    void applyFilmyOverlay(Bitmap bitmap) {
        filmyHelper.setCurrentBitmap(bitmap);
        filmyImage.setImageBitmap(bitmap);
        refreshFilmyBitmap();
        showFilmyLayer(true);
    }

    void applyFilterImage(Bitmap bitmap) {
        if (filterHelper != null) {
            filterHelper.setFilteredBitmap(bitmap);
        }
        filterImage.setImageBitmap(bitmap);
        refreshFilterBitmap();
        showFilterLayer(true);
    }

    @Override
    public void onOverlayPicked(int num) {
        String overlayUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.overlayPathFormat, num);
        if (canRequest) {
            downloadAndApply(overlayUrl, ImageTarget.OVERLAY);
        }
    }

    void applyOverlay(Bitmap bitmap) {
        overlayHelper.setOverlayBitmap(bitmap);
        overlayImage.setImageBitmap(bitmap);
        refreshOverlayBitmap();
        showOverlayLayer(true);
    }

    /**
     * PHOTO_EDITOR bakes the stickers into the photo through a background task running
     * applyStickerToPhoto, then resets zoom. Other modes only hide the sticker controls.
     */
    @Override
    public void onStickerApply() {
        if (editorType == EditorType.PHOTO_EDITOR) {
            UiUtils.getInstance().postOnMainThread(new UiTask() {
                @Override
                public void run() {
                    UiUtils.getInstance().showLoadingDialog(PhotoEditorActivity.this);
                    UiUtils.getInstance().runAsyncTask(new StickerCallback(), new TaskCollector());
                }

                class StickerCallback implements AsyncAction {
                    @Override
                    public void onPostExecute() {
                        showFilterLayer(true);
                        UiUtils.getInstance().dismissMessageDialog();
                    }

                    @Override
                    public void doInBackground(boolean z) {
                        applyStickerToPhoto();
                    }
                }

                class TaskCollector implements AsyncResultListener {
                    @Override
                    public void onResult(AsyncRunner task) {
                        PhotoEditorActivity.this.tasks.add(task);
                    }
                }
            });
            resetZoom();
        } else {
            setStickerControls(false);
        }
    }

    /**
     * Zoom-out button. motionEvent 1 (touch up) removes the pending step and finishes the zoom.
     * Other values post the next step. Outside PHOTO_EDITOR, collageManager zooms its item
     * instead.
     */
    @Override
    public void onZoomOutTouch(int motionEvent) {
        if (editorType == EditorType.PHOTO_EDITOR) {
            zoomDirection = 0;
            confirmExit = false;
            if (motionEvent == 1) {
                handler.removeCallbacks(zoomRunnable);
                Logger.info("PhotoEditorActivity", "ZOOM OUT >> TOUCH UP");
                stopZoom();
            } else {
                scheduleZoomStep();
            }
        } else {
            confirmExit = false;
            if (motionEvent == 1) {
                collageManager.stopZoom();
            } else {
                collageManager.zoomItem(ZoomDirection.ZOOM_OUT);
            }
        }
    }

    public void onBackRequested() {
        onBackPressed();
    }

    /**
     * Loads a photo into the editor. With resize, the file is shrunk into photo_main.jpg (JPEG
     * 85), and editorPath points there. On OutOfMemoryError it falls back to decoding the original
     * with its EXIF orientation fixed. Either way the bitmap becomes a new undo step.
     */
    void loadPhoto(String inputPath, boolean resize) {
        String outPath;
        if (resize) {
            outPath = StoragePaths.imageDirPath;
            FileUtils.createDirectory(outPath);
            editorPath = outPath + "photo_main.jpg";
            try {
                resizeAndSaveImage(inputPath, editorPath, 85);
                // resizeAndSaveImage leaves the scaled, rotated bitmap in
                // StoragePaths.defaultBitmap, so the file is not decoded again.
                setPhotoBitmap(StoragePaths.defaultBitmap);
                Logger.info("PhotoEditorActivity", "PHOTO IS REDUCE DONE");
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        Bitmap bmp = FileUtils.fixOrientation(BitmapFactory.decodeFile(inputPath), inputPath);
        setPhotoBitmap(bmp);
        Logger.debug("PhotoEditorActivity", "FIX ORIGIN SIZE: " + bmp.getByteCount());
    }

    /**
     * Sets the frame view's transparency. After CollageReadyAction, frameView is null and this
     * does nothing.
     */
    @Override
    public void setTouchAlpha(float alpha) {
        if (frameView != null) {
            frameView.setAlpha(alpha);
        }
    }

    public void onToolsHidden() {
        mainToolsHelper.animateAllIn();
    }

    void applyScratches(Bitmap bitmap) {
        scratchHelper.setCurrentBitmap(bitmap);
        scratchImage.setImageBitmap(bitmap);
        refreshScratchBitmap();
        showScratchLayer(true);
    }

    /**
     * Zoom-in counterpart of onZoomOutTouch, with zoomDirection 1 and ZOOM_IN for collageManager.
     */
    @Override
    public void onZoomInTouch(int motionEvent) {
        if (editorType == EditorType.PHOTO_EDITOR) {
            zoomDirection = 1;
            confirmExit = false;
            if (motionEvent == 1) {
                handler.removeCallbacks(zoomRunnable);
                Logger.info("PhotoEditorActivity", "ZOOM IN >> TOUCH UP");
                stopZoom();
            } else {
                scheduleZoomStep();
            }
        } else {
            confirmExit = false;
            if (motionEvent == 1) {
                collageManager.stopZoom();
            } else {
                collageManager.zoomItem(ZoomDirection.ZOOM_IN);
            }
        }
    }

    /**
     * Marks the next picked photo as the collage background (see onNewPhotoPicked).
     * onActivityResult clears the mark afterwards.
     */
    public void pickCollagePhoto() {
        pendingCollagePick = true;
        openImagePicker(false, 101, 1);
    }

    /**
     * The first argument sets multi-select, and the camera is not offered. maxImages caps the
     * selection, and requestCode routes the result to onActivityResult.
     */
    public void openImagePicker(boolean camera, int requestCode, int maxImages) {
        ArrayList<PickedImage> existing = new ArrayList<>();
        ImagePicker.create(this)
                .setToolbarColor("#E1F1FF")
                .setStatusBarColor("#E1F1FF")
                .setToolbarTextColor("#000000")
                .setToolbarIconColor("#0B57CF")
                .setBackgroundColor("#E1F1FF")
                .setBottomBarColor("#FFFFFF")
                .setShowCamera(false)
                .setMultiSelect(camera)
                .setShowGallery(true)
                .setShowVideo(false)
                .setAlbumTitle(getString(StringIds.pickerTitle))
                .setGalleryTitle("Galleries")
                .setDoneTitle(getString(StringIds.pickerDone))
                .setLimitMessage(getString(StringIds.pickerNoImages))
                .setMaxLimit(maxImages)
                .setEmptyMessage("")
                .setSelectedImages(existing)
                .setAllowMultiple(true)
                .setRequestCode(requestCode)
                .setFinishOnDone(true)
                .start();
    }

    @Override
    public void onScratchesPicked(int num) {
        String scratchUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.scratchesPathFormat, num);
        if (canRequest) {
            downloadAndApply(scratchUrl, ImageTarget.SCRATCHES);
        }
    }

    /**
     * Clears stickers after they have been baked into the photo. This happens only in PHOTO_EDITOR
     * mode.
     */
    public void refreshSticker() {
        if (editorType == EditorType.PHOTO_EDITOR) {
            stickerView.removeAllStickers();
        }
    }

    @Override
    public void onLayoutHidden() {
        hideBorders();
        collageHelper.setPanelVisibility(View.VISIBLE);
    }

    /**
     * Hides the border of each text and image view in stickerContainer. stickerView's own handles
     * are separate and go through setStickerControls.
     */
    public void hideBorders() {
        int count = stickerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = stickerContainer.getChildAt(i);
            if (view instanceof EditableTextView) {
                ((EditableTextView) view).setBorderVisibility(false);
            }
            if (view instanceof StickerView2) {
                ((StickerView2) view).setBorderVisibility(false);
            }
        }
    }

    /**
     * Asks through DialogUtils first. Confirming starts the ad loading dialog.
     */
    public void showAdAndConfirm() {
        DialogUtils.showDialog(this, () -> showAdLoadingDialog());
    }

    /**
     * Loads the frame file as the new frame and updates the collage grid. The values before and
     * after restoreGridDefaults decide what changes. With neither masking value, before 2 and 0
     * and after 2 and 3, the total is unchanged, so only resizeItemsForIndex(3) runs. "True"
     * always re-totals, and "False" re-totals and resizes.
     */
    @Override
    public void onFramePicked(String frame, int num) {
        if (canRequest) {
            UiUtils.getInstance().showMessageProgress(this, "Please wait...");
            lastFramePath = frame;
            loadLocalImage(frame, ImageTarget.FRAME);
            int realPages = imageIndex;
            int realNumPhotos = gridStyle;
            restoreGridDefaults();
            Logger.debug("TAG_FRAME", "");
            Logger.debug("TAG_FRAME", "saveIndexDefineCollage = " + realPages);
            Logger.debug("TAG_FRAME", "saveTotalCollageItemContainer = " + realNumPhotos);
            Logger.debug("TAG_FRAME", "indexDefineCollage = " + imageIndex);
            Logger.debug("TAG_FRAME", "totalCollageItemContainer = " + gridStyle);
            Logger.debug("TAG_FRAME", "=============================================================");
            if (Prefs.getString("is_masking", "").equals("True")) {
                collageManager.changeTotalCollage(gridStyle, imageIndex);
            } else if (Prefs.getString("is_masking", "").equals("False")) {
                collageManager.changeTotalCollage(gridStyle, imageIndex);
                collageManager.resizeItemsForIndex(imageIndex);
            } else if (realPages != imageIndex || realNumPhotos != gridStyle) {
                if (realNumPhotos != gridStyle) {
                    collageManager.changeTotalCollage(gridStyle, imageIndex);
                }
                if (realPages == imageIndex) {
                    return;
                }
                collageManager.resizeItemsForIndex(imageIndex);
            }
        }
    }

    @Override
    public void onFilmyPicked(int num) {
        String filmyUrl = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.filmyOverlayPathFormat, num);
        if (canRequest) {
            downloadAndApply(filmyUrl, ImageTarget.FILMY_OVERLAY);
        }
    }

    /**
     * attempt 1 reuses cachedBitmap (or sourceBitmap) and applies it. attempt 2 only caches
     * sourceBitmap or a fresh decode of framePath. attempt 3 decodes framePath again, caches it
     * and applies it. Other values do nothing.
     */
    public void loadFrameBitmap(int attempt) {
        Bitmap bm;
        if (attempt != 1) {
            if (attempt == 2) {
                cachedBitmap = sourceBitmap == null ? BitmapFactory.decodeFile(framePath) : sourceBitmap;
                return;
            }
            if (attempt != 3) {
                return;
            }
            bm = BitmapFactory.decodeFile(framePath);
            cachedBitmap = bm;
        } else {
            if (cachedBitmap == null) {
                cachedBitmap = sourceBitmap;
            }
            bm = cachedBitmap;
        }
        applyMaskedFrame(bm);
    }

    /**
     * Overlay panel callback: clears borders and zoom, shows overlayHelper's panel and hides the
     * top tools.
     */
    @Override
    public void onOverlayCleared() {
        hideBorders();
        resetZoom();
        overlayHelper.setPanelVisibility(View.VISIBLE);
        topToolsPanel.setPanelVisibility(View.GONE);
    }

    /**
     * Counterpart of onRotateRequested. In collage mode, direction 0 rotates the item left. In
     * frame mode, 1 resets the frame and other values rotate it left.
     */
    @Override
    public void onRotateCommand(int direction) {
        confirmExit = false;
        if (editorType != EditorType.PHOTO_EDITOR) {
            if (direction == 0 && editorType == EditorType.PHOTO_COLLAGE) {
                collageManager.rotateItemLeft();
            }
            if (editorType != EditorType.PHOTO_FRAME) {
                return;
            }
            if (direction == 1) {
                collageManager.resetFrameRotation();
            } else {
                collageManager.rotateFrame(RotateDirection.ROTATE_L);
            }
        }
    }

    /**
     * Border value from the border panel, handed to collageManager.
     */
    @Override
    public void onCollageBorderChanged(int value) {
        confirmExit = false;
        collageManager.changeBorder(value);
    }

    /**
     * When the bottom tools hide, a collage drops its item selection and borders, and the top
     * tools show unless the sticker panel is up. Any other state, or an open sticker panel, hides
     * the top tools.
     */
    @Override
    public synchronized void onBottomToolsVisibility(int state) {
        Logger.info("PhotoEditorActivity", " ======>> OnShowHideLayoutToolsBottom: " + state);
        if (state == View.GONE) {
            if (collageManager != null && editorType == EditorType.PHOTO_COLLAGE) {
                collageManager.showItemBorders(false);
                collageManager.setCollageItemContainerIsSelected(null);
            }
            if (!stickerToolsPanel.isPanelShown()) {
                setTopToolsVisible(true);
                return;
            }
        }
        setTopToolsVisible(false);
    }

    /**
     * Same cover-and-centre-crop as refreshOverlayBitmap, applied to filmyHelper's current bitmap.
     */
    public void refreshFilmyBitmap() {
        if (filmyHelper != null) {
            int width = editorType == EditorType.PHOTO_EDITOR ? photoBitmap.getWidth() : AppConstants.canvasSize;
            int height = editorType == EditorType.PHOTO_EDITOR ? photoBitmap.getHeight() : AppConstants.canvasSize;
            if (editorType == EditorType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            }
            Bitmap bitmapFilmy = filmyHelper.getCurrentBitmap();
            if (bitmapFilmy != null) {
                Logger.debug("PhotoEditorActivity", "bitmapFilmy  [" + bitmapFilmy.getWidth() + "][" + bitmapFilmy.getHeight() + "]");
                float bw = (float) width;
                float bh = (((float) bitmapFilmy.getHeight()) * ((float) width)) / ((float) bitmapFilmy.getWidth());
                if (bh < ((float) height)) {
                    bh = (float) height;
                    bw = (((float) bitmapFilmy.getWidth()) * ((float) height)) / ((float) bitmapFilmy.getHeight());
                }
                Logger.debug("PhotoEditorActivity", "new  [" + bw + "][" + bh + "]");
                bitmapFilmy = UiUtils.getInstance().scaleBitmap(bitmapFilmy, (int) bh, (int) bw);
                float x = (bitmapFilmy.getWidth() - width) / 2.0f;
                float y = (bitmapFilmy.getHeight() - height) / 2.0f;
                Logger.debug("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmapFilmy = Bitmap.createBitmap(bitmapFilmy, (int) x, (int) y, width, height);
                Logger.debug("PhotoEditorActivity", "bitmapFilmy final [" + bitmapFilmy.getWidth() + "][" + bitmapFilmy.getHeight() + "]");
                Logger.debug("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                filmyImage.setImageBitmap(bitmapFilmy);
            }
        }
    }

    /**
     * Without premium and with ads not enabled, adPlaceholder replaces logoAnimation before
     * saving.
     */
    @Override
    public void onExportRequested() {
        if (!isPremium && !AdFacade.isEnabled()) {
            logoAnimation.setVisibility(View.GONE);
            adPlaceholder.setVisibility(View.VISIBLE);
        }
        // The selected text's or sticker's frame and handles stay out of the saved picture.
        hideBorders();
        setStickerControls(false);
        saveCurrentPhoto();
    }

    /**
     * Works like onEffectRequested, using request 103 and the blur temp file.
     */
    @Override
    public void onBlurRequested() {
        hideBorders();
        if (PermissionUtils.hasStoragePermission(this)) {
            runFilterTask(ProcessType.BLUR, ".tmp_photo_filter.jpg");
        } else if (Build.VERSION.SDK_INT >= 34) {
            requestPermissions(new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"}, 103);
        } else if (Build.VERSION.SDK_INT == 33) {
            requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 103);
        } else if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 103);
        }
    }

    /**
     * Creates a new text view from info with its border shown. This activity listens for its taps
     * and gestures.
     */
    void addTextSticker(TextInfo info) {
        EditableTextView view = new EditableTextView(this);
        view.setTextInfo(info);
        view.setListener(this);
        view.setBorderVisibility(true);
        stickerContainer.addView(view);
    }

    /**
     * Same cover-and-centre-crop as refreshOverlayBitmap, applied to the filter layer.
     */
    public void refreshFilterBitmap() {
        if (filterHelper != null) {
            int width, height;
            if (editorType == EditorType.PHOTO_FRAME) {
                width = frameWidth;
                height = frameHeight;
            } else {
                if (editorType == EditorType.PHOTO_EDITOR) {
                    width = photoBitmap == null && photoBitmap.getWidth() == 0 && photoBitmap.getHeight() == 0 ? 0 : photoBitmap.getWidth();
                    height = photoBitmap == null && photoBitmap.getWidth() == 0 && photoBitmap.getHeight() == 0 ? 0 : photoBitmap.getHeight();
                } else {
                    // Collage mode uses canvasSize × canvasHeight here.
                    width = AppConstants.canvasSize;
                    height = AppConstants.canvasHeight;
                }
            }
            Bitmap bitmapFilter = filterHelper.getFilteredBitmap();
            if (bitmapFilter != null) {
                Logger.debug("PhotoEditorActivity", "bitmapFilter  [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                float bw = (float) width;
                float bh = (((float) bitmapFilter.getHeight()) * ((float) width)) / ((float) bitmapFilter.getWidth());
                if (bh < ((float) height)) {
                    bh = (float) height;
                    bw = (((float) bitmapFilter.getWidth()) * ((float) height)) / ((float) bitmapFilter.getHeight());
                }
                Logger.debug("PhotoEditorActivity", "new  [" + bw + "][" + bh + "]");
                bitmapFilter = UiUtils.getInstance().scaleBitmap(bitmapFilter, (int) bh, (int) bw);
                float x = (bitmapFilter.getWidth() - width) / 2.0f;
                float y = (bitmapFilter.getHeight() - height) / 2.0f;
                Logger.debug("PhotoEditorActivity", "Position  [" + x + "][" + y + "]");
                bitmapFilter = Bitmap.createBitmap(bitmapFilter, (int) x, (int) y, width, height);
                Logger.debug("PhotoEditorActivity", "bitmapFilter final [" + bitmapFilter.getWidth() + "][" + bitmapFilter.getHeight() + "]");
                Logger.debug("PhotoEditorActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                filterImage.setImageBitmap(bitmapFilter);
            }
        }
    }

    // Picks a sample size that keeps the decoded image within twice the target pixel count.
    public int calculateSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // For example, 4000×3000 with a 1000×750 target: both ratios round to 4. Then 12,000,000 /
        // 16 = 750,000, which is within the 1,500,000 cap, so 4 is returned.
        if (height > targetHeight || width > targetWidth) {
            int halfHeight = Math.round((float) height / targetHeight);
            int halfWidth = Math.round((float) width / targetWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        float totalPixels = width * height;
        // Raises the sample size one at a time until the decoded pixel count fits the cap.
        for (float totalReqPixelsCap = targetWidth * targetHeight * 2; totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap; inSampleSize++) {
        }
        return inSampleSize;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts, and data must then be non-null. Request 101 takes the first
        // picked image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    onNewPhotoPicked(((PickedImage) data.getParcelableArrayListExtra("ImagePickerImages").get(0)).getPath());
                    break;
                case 103:
                    onBlurResult(data);
                    break;
                case 109:
                    onStickerResult(data);
                    break;
                case 111:
                    onCropResult(data);
                    break;
                case 112:
                    onEffectResult(data);
                    break;
            }
        }
        // Cleared after any result, including a cancelled one. onNewPhotoPicked has already read
        // it by this point.
        pendingCollagePick = false;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // ISSHOW true means the intro is still showing. Back then closes the activity outright.
        if (Prefs.getBoolean("ISSHOW", true)) {
            finish();
        } else if (tutorialOverlay.isShown()) {
            tutorialOverlay.dismiss();
        } else {
            // The sticker panel consumes back when it is shown and cancelPanel returns true. While
            // stickerToolsPanel is still null, back does nothing. The other panels follow in a
            // fixed order, and the first one that closes ends the call.
            if (stickerToolsPanel != null && (!stickerToolsPanel.isPanelShown() || !stickerToolsPanel.cancelPanel())) {
                if (frameHelper != null && frameHelper.handleBack()) {
                    return;
                }
                if (cornerSpaceHelper != null && cornerSpaceHelper.dismissIfVisible()) {
                    return;
                }
                if (collageFrameHelper != null && collageFrameHelper.dismissIfShown()) {
                    return;
                }
                if (mainToolsHelper == null || !mainToolsHelper.handleBackPress()) {
                    if (collageHelper == null || !collageHelper.closeIfShown()) {
                        if (filterHelper == null || !filterHelper.dismissIfShown()) {
                            if (overlayHelper == null || !overlayHelper.hideIfVisible()) {
                                if (scratchHelper == null || !scratchHelper.handleBackPress()) {
                                    if (filmyHelper == null || !filmyHelper.dismissIfVisible()) {
                                        // With confirmExit true, photo mode asks through
                                        // ExitDialog and other modes close directly. Any edit
                                        // clears confirmExit. After that the dialog shows in
                                        // every mode.
                                        if (confirmExit) {
                                            if (editorType != EditorType.PHOTO_EDITOR) {
                                                exitScreen();
                                            } else if (!isFinishing()) {
                                                new ExitDialog(this, StyleIds.exitDialogTheme).show();
                                            }
                                        } else if (!isFinishing()) {
                                            new ExitDialog(this, StyleIds.exitDialogTheme).show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the touch overlay clears text and image selection.
        if (v.getId() == ResourceIds.scrollTouchOverlay) {
            hideBorders();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: content view, receivers, views, then the background setup. The
        // panels come last, in onPostExecute. Without extras the screen closes at once.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(AttrIds.enterAnimation, AttrIds.exitAnimation);
        setContentView(ViewIds.activityPhotoEditor);
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(networkReceiver, new IntentFilter("REMOVE_WATERMARK"));
        UiUtils.registerPurchaseReceiver(this, this);
        initViews();
        if (AdFacade.isEnabled()) {
            logoAnimation.setVisibility(View.GONE);
            adPlaceholder.setVisibility(View.GONE);
        }
        logoAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UiUtils.isClickAllowed()) {
                    return;
                }
                showAdAndConfirm();
            }
        });
        // Created before any background task starts, since every AsyncResultListener adds to this list.
        tasks = new ArrayList<>();
        Prefs.putBoolean("isShowFullWhenActivityResult", true);
        Prefs.putBoolean("framechange", false);
        editorType = EditorType.PHOTO_EDITOR;
        final Bundle extras = getIntent().getExtras();
        scrollView = findViewById(ResourceIds.scrollView);
        loadingBar = findViewById(ResourceIds.loadingBar);
        // Any touch on the overlay turns scrolling back on and is consumed.
        scrollTouchOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.setScrollingEnabled(true);
                return true;
            }
        });
        // First-run intro with a looping animation. Skip stores ISSHOW false, so the intro is not
        // shown again and back stops closing the screen directly.
        if (Prefs.getBoolean("ISSHOW", true)) {
            introLayout.setVisibility(View.VISIBLE);
            splashAnimation.setAnimation(DrawableIds.introAnimation);
            splashAnimation.setRepeatCount(-1);
            splashAnimation.playAnimation();
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Prefs.putBoolean("ISSHOW", false);
                    if (introLayout.getVisibility() == View.VISIBLE) {
                        introLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        bannerContainer = findViewById(ResourceIds.bannerContainer);
        shimmerLayout = findViewById(ResourceIds.shimmerLayout);
        AdFacade.loadBannerAd(this, bannerContainer, shimmerLayout, AdPlacements.bannerPhotoFrameActivity, AppDataUtils.BannerSize.BANNER, null);
        if (extras != null) {
            UiUtils.getInstance().showLoadingDialog(this);
            UiUtils.getInstance().runAsyncTask(new AsyncAction() {
                @Override
                public void onPostExecute() {
                    initHelpers();
                    if (collageCallback != null) {
                        collageCallback.onCollageReady();
                    }
                    UiUtils.getInstance().dismissMessageDialog();
                }

                @Override
                public void doInBackground(boolean z) {
                    // Extras are read on the background thread. editorType stays PHOTO_EDITOR
                    // until this assignment.
                    firstTab = (Decoration) extras.getSerializable("BUNDLE_KEY_FIRST_TAB_NAME");
                    isSortTab = extras.getBoolean("IS_SORT_TAB", false);
                    editorType = (EditorType) extras.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");
                    if (editorType == EditorType.PHOTO_EDITOR) {
                        initEditorMode(extras);
                        setTutorialVisible(true);
                    } else if (editorType == EditorType.PHOTO_COLLAGE) {
                        // Posted to the main thread, as frame mode's views are, because
                        // collageManager.init adds the cells and sets their photos.
                        runOnUiThread(() -> initCollageMode(extras));
                        setTutorialVisible(false);
                    } else if (editorType == EditorType.PHOTO_FRAME) {
                        initFrameMode(extras);
                        setTutorialVisible(false);
                    }
                    Logger.debug("PhotoEditorActivity", "typePhotoEditor = " + editorType);
                    Logger.debug("PhotoEditorActivity", "totalCollageItemContainer = " + gridStyle);
                    Logger.debug("PhotoEditorActivity", "indexDefineCollage = " + imageIndex);
                }
            }, new TaskRegistrar());
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.unregisterPurchaseReceiver(this, this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver);
        // Every task recorded through a AsyncResultListener is cancelled; null entries are skipped.
        for (AsyncRunner task : tasks) {
            if (task != null) {
                task.cancel(true);
            }
        }
        tasks.clear();
        // Each helper also cancels its own loading work.
        if (filterHelper != null) {
            filterHelper.cancelTask();
        }
        if (overlayHelper != null) {
            overlayHelper.cancelTask();
        }
        if (scratchHelper != null) {
            scratchHelper.cancelLoad();
        }
        if (filmyHelper != null) {
            filmyHelper.cancelLoading();
        }
        if (collageHelper != null) {
            collageHelper.cancelTask();
        }
    }

    @Override
    public void onDoubleTap(View view) {
        selectDoubleTappedView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 retries the effect step and 103 the blur step, when the first permission was
        // granted.
        if (requestCode == 102) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    runFilterTask(ProcessType.EFFECT, ".tmp_photo.jpg");
                }
            }
            return;
        }
        if (requestCode == 103 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            runFilterTask(ProcessType.BLUR, ".tmp_photo_filter.jpg");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With AppConfig.showLogo, non-premium users see the logo animation restarted on each
        // resume.
        if (AppConfig.showLogo) {
            if (!isPremium) {
                logoLayout.setVisibility(View.VISIBLE);
                logoAnimation.setAnimation("logo_anim.json");
                logoAnimation.playAnimation();
            } else {
                logoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    @Override
    public void onTouchDown(View view) {
    }

    public void onTouchMove(View view) {
    }

    /**
     * Selects the view under the lifted finger.
     */
    @Override
    public void onTouchUp(View view) {
        selectView(view);
    }

    @Override
    public void onDelete() {
    }

    /**
     * Fired from onCreate's onPostExecute when initCollageMode has set it.
     */
    interface CollageReadyCallback {
        void onCollageReady();
    }

    /**
     * Keeps currentSticker and the panels in step with the sticker view. Added, dragged and touched
     * stickers show the sticker tools and hide the main and top tools, and a deleted one sets
     * currentSticker to null.
     */
    class StickerListenerImpl implements StickerView.OnStickerOperationListener {
        @Override
        public void onStickerAdded(StickerItem sticker) {
            currentSticker = stickerView.getCurrentSticker();
            setStickerToolsVisible(true);
            showMainTools(false);
            if (topToolsPanel.isPanelShown()) {
                setTopToolsVisible(false);
            }
        }

        @Override
        public void onStickerDragFinished(StickerItem sticker) {
            Logger.info("PhotoEditorActivity", "onStickerDragFinished: ");
            currentSticker = stickerView.getCurrentSticker();
            setStickerToolsVisible(true);
            showMainTools(false);
            if (topToolsPanel.isPanelShown()) {
                setTopToolsVisible(false);
            }
        }

        @Override
        public void onStickerTouchedDown(StickerItem sticker) {
            Logger.info("PhotoEditorActivity", "onStickerTouchDown");
            // Nothing happens while stickerView.isNoneSticker() is true.
            if (!stickerView.isNoneSticker()) {
                Logger.info("PhotoEditorActivity", "SHOW STICKER TOOLS");
                setToolsVisible(true);
                currentSticker = stickerView.getCurrentSticker();
                setStickerToolsVisible(true);
                showMainTools(false);
                if (topToolsPanel.isPanelShown()) {
                    setTopToolsVisible(false);
                }
            }
        }

        @Override
        public void onStickerDeleted(StickerItem sticker) {
            currentSticker = null;
            // With no sticker left, the sticker panel closes, and so do the top tools if shown.
            // Otherwise only the handles and panel hide.
            if (stickerView.isNoneSticker()) {
                setToolsVisible(false);
                if (topToolsPanel.isPanelShown()) {
                    setTopToolsVisible(false);
                }
            } else {
                setStickerToolsVisible(false);
            }
        }

        @Override
        public void onStickerClicked(StickerItem sticker) {
        }

        @Override
        public void onStickerZoomFinished(StickerItem sticker) {
        }

        @Override
        public void onStickerFlipped(StickerItem sticker) {
        }
    }

    /**
     * Registers onCreate's setup task in tasks so that onDestroy can cancel it.
     */
    class TaskRegistrar implements AsyncResultListener {
        @Override
        public void onResult(AsyncRunner task) {
            PhotoEditorActivity.this.tasks.add(task);
        }
    }

    class CollageReadyAction implements CollageReadyCallback {
        @Override
        public void onCollageReady() {
            ((ViewGroup) frameView.getParent()).removeView(frameView);
            // Collage setup after the panels exist. The frame view has just been removed from the
            // layout, the background panel is made, and every layer is set to a canvasSize square.
            // One photo becomes the background, and the decoded bitmap is then dropped. Several
            // photos get a white background.
            frameView = null;
            frameHelper = new BackgroundPanel(PhotoEditorActivity.this);
            Logger.debug("PhotoEditorActivity", "pathList = " + imagePaths.toString());
            setZoomLayoutSize(AppConstants.canvasSize, AppConstants.canvasSize);
            setBackgroundLayoutSize(AppConstants.canvasSize, AppConstants.canvasSize);
            setStickerSize(AppConstants.canvasSize, AppConstants.canvasSize);
            if (imagePaths.size() == 1) {
                applyBackground(collageBitmap, true);
                collageBitmap = null;
                return;
            }
            setCollageBackgroundColor(Color.WHITE);
        }
    }

    class ZoomGestureListener implements ZoomListener {
        @Override
        public void onTouchUp() {
        }

        @Override
        public void onScaleEnded(float scaleX) {
            Logger.info("PhotoEditorActivity", "onScaleFinished: " + scaleX);
            // These values are kept once the pinch ends. transformPhoto reads lastScale to decide
            // on a reset.
            prevDx = zoomLayout.getPrevDx();
            prevDy = zoomLayout.getPrevDy();
            lastScale = scaleX;
        }

        @Override
        public void onScaleChanged(float scaleX) {
            // Keeps stickerView's zoom scale equal to the pinch scale while it changes.
            stickerView.setZoomLayoutScale(scaleX);
        }

        @Override
        public void onScaleFactorChanged(float scaleX) {
            Logger.info("PhotoEditorActivity", "SCALE FACTOR X: " + scaleX);
        }

        @Override
        public void onTouchDown() {
            Logger.info("PhotoEditorActivity", "onTouchDown");
            // A touch on the photo toggles the panels. An open sticker panel closes, and otherwise
            // the main tools show. Nothing happens before initHelpers has run.
            if (stickerToolsPanel == null) {
                return;
            }
            if (stickerToolsPanel.isPanelShown()) {
                setStickerToolsVisible(false);
            } else {
                showMainTools(true);
            }
        }
    }

    class ImageLoadTask implements UiTask {
        @Override
        public void run() {
            // Runs on the main thread after setPhotoBitmap or showHistoryPhoto.
            photoImage.setImageBitmap(photoBitmap);
            if (filterHelper != null) {
                Logger.info("PhotoEditorActivity", "LIST FILTER IS SHOW >>>>>");
                // refreshFilterBitmap reads photoBitmap's size, so the filter layer follows
                // rotations and undo.
                refreshFilterBitmap();
            }
            // The overlay and scratches layers are cut to the new photo too; a cleared layer gets
            // its placeholder at the new size.
            if (overlayImage.getDrawable() != null) {
                showOverlayLayer(overlayHelper.getOverlayBitmap() != null);
                refreshOverlayBitmap();
            }
            if (scratchImage.getDrawable() != null) {
                showScratchLayer(scratchHelper.getCurrentBitmap() != null);
                refreshScratchBitmap();
            }
        }
    }
}
