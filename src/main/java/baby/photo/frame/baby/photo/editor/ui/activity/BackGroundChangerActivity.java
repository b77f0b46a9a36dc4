/*
 * Lets the user place a segmented cut-out of a photo over a rotating set of built-in backgrounds,
 * soften its edges, and pass it to the eraser or crop screens. onCreate takes the photo from
 * BitmapHolder into the static originalBitmap and posts startSegmentation. That method scales the
 * photo to the foreground view's size on a worker thread and hands it to segmentForeground, whose
 * ML Kit result becomes foregroundBitmap and is shown in the foreground view. The blur seek bar,
 * the crop and eraser buttons, and onActivityResult all read or replace foregroundBitmap, which
 * stays null until a segmentation succeeds. Static bitmap fields carry images to and from
 * EraserBgActivity and CropActivity.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.AppConfig;
import app.resources.BitmapUtils;

import ads.AdFacade;
import ads.AdPlacements;

import app.helper.UiUtils;

import app.ui.binding.PlayerBinding;
import app.ui.binding.LoadingDialogBinding;

import app.sticker.StickerTouchHandler;

import util.ColorUtil;

import prefs.BitmapHolder;
import prefs.DialogUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.jaltanix.customadstimer.AppDataUtils;

public class BackGroundChangerActivity extends BaseActivity {
    /**
     * Read in onActivityResult after the eraser screen returns RESULT_OK for request 1024; when it
     * is non-null it replaces the foreground.
     */
    public static Bitmap erasedBitmap;
    public static Bitmap originalBitmap;
    /**
     * Last image the blur seek bar put on the foreground: the unblurred cut-out at progress 0,
     * otherwise the applySoftEdges result, which may be null.
     */
    public static Bitmap blurredBitmap;
    /**
     * Static, so it outlives the activity, but onCreate resets it to 1 so each new screen starts
     * on background1; nextBackground steps it from 1 to 6 and then wraps.
     */
    private static int backgroundIndex = 1;
    public static Activity instance;
    /**
     * Lets retrySegmentation start a segmentation only once per activity instance.
     */
    boolean pendingSegmentation = true;
    private PlayerBinding binding;
    /**
     * Starts as originalBitmap in onCreate and is replaced by the view-sized copy in
     * startSegmentation; retrySegmentation proceeds only while it is non-null.
     */
    private Bitmap scaledBitmap;
    private Bitmap cropBitmap;
    private Bitmap foregroundBitmap;
    /**
     * Target size for decoding background drawables, set in onCreate from the display width and
     * from the display height minus dpToPx(this, 120).
     */
    public int backgroundWidth;
    public int backgroundHeight;
    private Context context;
    public SeekBar blurSeekBar;
    private ImageView backgroundView;
    private ImageView foregroundView;
    private MLImageSegmentationAnalyzer segmentationAnalyzer;

    /**
     * Posts the segmentation start in a Runnable on the foreground view.
     */
    private void postSegmentation() {
        Runnable runn = new Runnable() {
            @Override
            public void run() {
                startSegmentation();
            }
        };
        // Posting to the view defers the work until the view's queue runs it, which gives layout a
        // chance to give the view the non-zero size that startSegmentation requires.
        this.foregroundView.post(runn);
    }

    /**
     * Cycles backgroundIndex through 1 to 6 and decodes the matching drawable at backgroundWidth
     * by backgroundHeight; from 6 it goes back to 1 and shows background1. Clearing the image
     * first drops the view's reference to the old bitmap before the new one is decoded. An index
     * outside 1..6 matches no branch and changes nothing.
     */
    private void nextBackground() {
        if (backgroundIndex == 1) {
            backgroundIndex = 2;
            this.backgroundView.setImageBitmap(null);
            this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background2, this.backgroundWidth, this.backgroundHeight));
            return;
        }
        if (backgroundIndex == 2) {
            backgroundIndex = 3;
            this.backgroundView.setImageBitmap(null);
            this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background3, this.backgroundWidth, this.backgroundHeight));
            return;
        }
        if (backgroundIndex == 3) {
            backgroundIndex = 4;
            this.backgroundView.setImageBitmap(null);
            this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background4, this.backgroundWidth, this.backgroundHeight));
            return;
        }
        if (backgroundIndex == 4) {
            backgroundIndex = 5;
            this.backgroundView.setImageBitmap(null);
            this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background5, this.backgroundWidth, this.backgroundHeight));
            return;
        }
        if (backgroundIndex == 5) {
            backgroundIndex = 6;
            this.backgroundView.setImageBitmap(null);
            this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background6, this.backgroundWidth, this.backgroundHeight));
        } else if (backgroundIndex == 6) {
            backgroundIndex = 1;
            this.backgroundView.setImageBitmap(null);
            this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background1, this.backgroundWidth, this.backgroundHeight));
        }
    }

    private void segmentForeground(Bitmap bitmap) {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
        // A new analyzer is built on every call and stored in segmentationAnalyzer, replacing any
        // earlier one.
        this.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        boolean isBitmapAvailable = isValidBitmap(bitmap);
        // A null bitmap skips analysis and only shows the invalidImage toast; the progress layout
        // is left as it was.
        if (isBitmapAvailable) {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            Task<MLImageSegmentation> task = this.segmentationAnalyzer.asyncAnalyseFrame(frame);
            task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                public void handleResult(MLImageSegmentation mlImageSegmentation) {
                    binding.progressLayout.setVisibility(View.GONE);
                    // A success that carries no result takes the same path as a failure.
                    if (mlImageSegmentation != null) {
                        foregroundBitmap = mlImageSegmentation.getForeground();
                        // Storing the cut-out in BitmapHolder.bitmap means a later onCreate of
                        // this screen takes it as originalBitmap instead of the first photo.
                        BitmapHolder.bitmap = foregroundBitmap;
                        foregroundView.setImageBitmap(BitmapHolder.bitmap);
                        foregroundView.setAdjustViewBounds(true);
                    } else {
                        onSegmentationFailed();
                    }
                }

                @Override
                public void onSuccess(MLImageSegmentation segmentation) {
                    handleResult(segmentation);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e1) {
                    binding.progressLayout.setVisibility(View.GONE);
                    onSegmentationFailed();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), StringIds.invalidImage, Toast.LENGTH_SHORT).show();
        }
    }

    private void onSegmentationFailed() {
        binding.progressLayout.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), StringIds.segmentationFailed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call starts scaling and analysis on a new thread. Nothing happens when originalBitmap
     * is null or the foreground view has not been measured yet (width or height 0), so onCreate
     * also schedules a retry.
     */
    private void startSegmentation() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (BackGroundChangerActivity.originalBitmap != null && foregroundView.getWidth() > 0
                        && foregroundView.getHeight() > 0) {
                    scaledBitmap = BitmapUtils.scaleBitmap(context, originalBitmap, foregroundView.getWidth(), foregroundView.getHeight());
                    segmentForeground(scaledBitmap);
                }
            }
        });
        thread.start();
    }

    private boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null;
    }

    private void retrySegmentation() {
        // Runs at most one extra segmentation, and only when scaledBitmap is set, which after
        // onCreate means originalBitmap was available; clearing the flag first stops a second call
        // from starting another.
        if (this.pendingSegmentation && this.scaledBitmap != null) {
            this.pendingSegmentation = false;
            startSegmentation();
        }
    }

    /**
     * Posts the segmentation retry in a Runnable on the foreground view.
     */
    private void postRetry() {
        foregroundView.post(() -> retrySegmentation());
    }

    private void onCropClick(View view) {
        // Returns without acting when UiUtils.isClickAllowed() is false.
        if (!UiUtils.isClickAllowed())
            return;
        handleAction(0);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openCrop() {
        // setImageBitmap wraps its bitmap in a BitmapDrawable, so the cast holds for the
        // segmentation, eraser and blur paths. When the view has no image yet, nothing opens.
        BitmapDrawable drawable = (BitmapDrawable) foregroundView.getDrawable();
        if (drawable != null) {
            cropBitmap = drawable.getBitmap();
            // CropActivity's loadImage reads this field to show the image.
            AppConfig.cachedTextureBitmap = cropBitmap;
            startActivity(new Intent(this, CropActivity.class));
        }
    }

    /**
     * Extracts the alpha of bitmap and draws it blurred with radius i into a bitmap of the same
     * size. It returns that mask shrunk (index 0) and enlarged (index 1) by i pixels on each side.
     * For a 400x600 input and i = 10, index 0 holds the mask scaled to 380x580 and drawn at
     * (10,10), and index 1 holds the mask scaled to 420x620, drawn at (-10,-10) and clipped back
     * to 400x600.
     */
    public Bitmap[] createBlurredMasks(Bitmap bitmap, int i) {
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap bitmap2 = bitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter((float) i, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(bitmap2, 0.0F, 0.0F, paint);
        return new Bitmap[]{shrinkBitmap(bitmap1, i), enlargeBitmap(bitmap1, i)};
    }

    public Bitmap shrinkBitmap(Bitmap bitmap, int i) {
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // When 2*i reaches the width or height, the target size is zero or negative and
        // createScaledBitmap throws; applySoftEdges catches this and returns null.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (i * 2), bitmap.getHeight() - (i * 2), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap1);
        float f = i;
        canvas.drawBitmap(bitmap2, f, f, null);
        return bitmap1;
    }

    public Bitmap enlargeBitmap(Bitmap bitmap, int i) {
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, (i * 2) + bitmap.getWidth(), (i * 2) + bitmap.getHeight(), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap1);
        // The negative offset centres the larger copy, so an i-pixel margin falls off each edge.
        float f = -i;
        canvas.drawBitmap(bitmap2, f, f, null);
        return bitmap1;
    }

    /**
     * Dispatches by code: 0 opens the crop screen, 1 sends the current foreground cut-out to
     * EraserBgActivity, and 2 sends the untouched originalBitmap instead. Both eraser paths use
     * request code 1024, which onActivityResult matches; any other code does nothing.
     */
    void handleAction(int i) {
        Intent i2;
        if (i == 0) {
            openCrop();
        } else if (i == 1) {
            EraserBgActivity.sourceBitmap = foregroundBitmap;
            i2 = new Intent(this, EraserBgActivity.class);
            i2.putExtra(AppConfig.openFromKey, AppConfig.openFromBgEraserKey);
            startActivityForResult(i2, 1024);
        } else if (i == 2) {
            EraserBgActivity.sourceBitmap = originalBitmap;
            i2 = new Intent(this, EraserBgActivity.class);
            i2.putExtra(AppConfig.openFromKey, AppConfig.openFromBgEraserKey);
            startActivityForResult(i2, 1024);
        }
    }

    /**
     * Feathers the cut-out edge with blur radius i. The foreground, scaled to bitmap's size, is
     * kept only where the enlarged blurred mask has alpha, and that result is then kept only where
     * the shrunk blurred mask has alpha, so the output alpha fades in from inside the outline. Any
     * exception or OutOfMemoryError yields null.
     */
    public Bitmap applySoftEdges(Bitmap bitmap, int i) {
        try {
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Bitmap scaledForegroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            Bitmap[] blurAndExtractAlpha = createBlurredMasks(bitmap, i);

            // Draw the enlarged blurred mask to the result bitmap
            Canvas canvas = new Canvas();
            canvas.setBitmap(outputBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(blurAndExtractAlpha[1], 0, 0, paint);

            // Draw the foreground bitmap via `SRC_IN`
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledForegroundBitmap, 0, 0, paint);

            // Draw the shrunk blurred mask into a second bitmap
            Bitmap bitmap3 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(bitmap3);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas2.drawBitmap(blurAndExtractAlpha[0], 0, 0, paint2);

            // Draw the result bitmap over the shrunk mask via `SRC_IN` to obtain the final result.
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(outputBitmap, 0, 0, paint2);
            return bitmap3;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows a loading dialog, runs applySoftEdges on a new thread and dismisses the dialog when
     * that returns; the dismiss listener then shows the result and stores it in blurredBitmap. The
     * one-element array lets the worker pass its result to the listener, because inner classes can
     * capture only final locals.
     */
    public void showBlurDialog(final Bitmap bitmap, final int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(BackGroundChangerActivity.this);
        final LoadingDialogBinding dialog = (LoadingDialogBinding) DataBindingUtil.inflate(layoutInflater, ViewIds.dialogLoading, null, false);
        final Dialog dialog2 = new Dialog(BackGroundChangerActivity.this, StyleIds.loadingDialogStyle);
        if (dialog2.getWindow() != null) {
            // The window is added without focus and made focusable again right after show().
            dialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog2.getWindow().getDecorView().setSystemUiVisibility(4866);
        }
        DialogUtils.setupDialog(dialog2);
        dialog2.setContentView(dialog.getRoot());
        // Because the dialog cannot be cancelled, it closes only through the worker's dismiss
        // call, after resultBitmaps has been filled.
        dialog2.setCancelable(false);
        dialog.messageText.setText(getResources().getString(StringIds.loadingMessage));
        dialog2.show();
        dialog2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        final Bitmap[] resultBitmaps = new Bitmap[1];
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                resultBitmaps[0] = applySoftEdges(bitmap, i);
                dialog2.dismiss();
            }
        };
        new Thread(runnable).start();
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                foregroundView.setImageBitmap(blurredBitmap = resultBitmaps[0]);
            }
        });
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only an eraser result with RESULT_OK is used; a null erasedBitmap leaves the current
        // foreground in place.
        if (i2 == RESULT_OK && i == 1024) {
            Bitmap bitmap = erasedBitmap;
            if (bitmap != null) {
                this.foregroundBitmap = bitmap;
                this.foregroundView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = PlayerBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        instance = this;
        this.context = this;
        Bitmap bitmap = BitmapHolder.bitmap;
        // When the holder is null, the originalBitmap left by an earlier instance is kept, since
        // that field is static.
        if (bitmap != null)
            originalBitmap = bitmap;
        scaledBitmap = originalBitmap;

        this.backgroundView = findViewById(ResourceIds.backgroundImage);
        this.foregroundView = findViewById(ResourceIds.foregroundImage);

        AdFacade.loadBannerAd(this, this.binding.adContainer, this.binding.shimmerInclude.shimmerView, AdPlacements.bannerBgRemoverActivity, AppDataUtils.BannerSize.BANNER, null);


        // After 10 ms a second posted attempt runs, for the case where the first posted run found
        // the view unmeasured.
        new Handler().postDelayed(() -> postRetry(), 10);

        postSegmentation();


        this.foregroundView.setOnTouchListener(new StickerTouchHandler());
        this.blurSeekBar = findViewById(ResourceIds.blurSeekBar);

        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Progress 0 restores the unblurred cut-out without a dialog. Every other value,
                // including each intermediate value while dragging, starts a blur that uses the
                // progress as its radius.
                if (i == 0) {
                    blurredBitmap = foregroundBitmap;
                    foregroundView.setImageBitmap(blurredBitmap);
                    return;
                }
                showBlurDialog(foregroundBitmap, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        this.backgroundWidth = displayMetrics.widthPixels;
        this.backgroundHeight = screenHeight - UiUtils.dpToPx(this, 120);
        backgroundIndex = 1;
        this.backgroundView.setImageBitmap(ColorUtil.decodeBitmap(this, DrawableResIds.background1, this.backgroundWidth, this.backgroundHeight));
        this.binding.cropButton.setOnClickListener(view -> onCropClick(view));
        this.binding.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAction(1);
            }
        });
        this.binding.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAction(2);
            }
        });
        this.binding.changeBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackGroundChangerActivity.this.nextBackground();
            }
        });
        this.binding.backButton.setOnClickListener(view -> onBackClick(view));
    }

}
