/*
 * Lets the user erase parts of a bitmap that a caller places in the static sourceBitmap field, and
 * hands the edited image back through BackGroundChangerActivity.erasedBitmap. onCreate measures
 * the canvas, wires the buttons, seek bars and tool list, then posts a short delayed task that
 * shows a background and calls loadImageWithDialog. That method pads the source and fits it to the
 * canvas on a worker thread; when its progress dialog is dismissed, initDrawingView puts the
 * result into an EraserView. Tool clicks switch the view's mode and the visible slider panel, and
 * saveResult undoes the padding and fitting before applying the mask to workingBitmap.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.AttrIds;
import app.resources.DrawableResIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import app.helper.UiUtils;

import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.ProgressDialogBinding;

import sticker.EraserView;
import app.sticker.StickerTouchHandler;

import util.ColorUtil;

import prefs.DialogUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import baby.photo.frame.baby.photo.editor.Model.DataGenerator;
import baby.photo.frame.baby.photo.editor.Model.OptionTool;

import app.ui.adapter.ToolAdapter;

import java.util.List;

public class EraserBgActivity extends BaseActivity implements View.OnClickListener {
    private PlayerControlsBinding binding;
    /**
     * Stays null until initDrawingView runs, so onClick, the seek bar listeners and the tool
     * listener all check it first.
     */
    public EraserView drawingView;
    /**
     * Set in onCreate from the display metrics; every fit-to-screen resize and background decode
     * targets this size.
     */
    public int canvasWidth;
    public int canvasHeight;
    private String extraValue;
    ToolAdapter optionAdapter;
    /**
     * Size of the unpadded source, recorded on the loader thread; saveResult uses it to restore
     * the output to the original size.
     */
    public static int imageWidth;
    public static int imageHeight;
    /**
     * Mutable copy of the unpadded source taken before sourceBitmap is replaced; buildMaskBitmap
     * draws it and saveResult uses it as the base for applyMask.
     */
    public Bitmap workingBitmap;
    /**
     * Supplied by the caller before launch, then replaced by the padded, canvas-fitted version,
     * and recycled once the drawing view and preview have been built.
     */
    public static Bitmap sourceBitmap;
    /**
     * overlayBitmap is set by switchPreviewImage to a full-size decode of the current background.
     */
    public static Bitmap resultBitmap, overlayBitmap;
    public boolean firstRun = true;
    public Animation zoomInAnimation, zoomOutAnimation, rotateAnimation;

    /**
     * Built by buildMaskBitmap from the padded image without the tint, fitted to the canvas and
     * repeated in both directions.
     */
    public static BitmapShader tileShader;
    /**
     * Selects which of six backgrounds is showing, from 1 to 6; onCreate resets it to 1.
     */
    public static int stepIndex = 1;

    /**
     * Written by the loader thread and read by the dialog's dismiss listener to choose between
     * finishing and building the editor.
     */
    public boolean loadFailed = false;
    /**
     * Holds the tinted mask from buildMaskBitmap; it is added under the drawing view but kept
     * hidden.
     */
    ImageView previewView;


    /**
     * If the drawing view returns no bitmap, the activity closes without setting a result;
     * otherwise the image is mapped back to the original size and handed on.
     */
    private void saveResult() {
        resultBitmap = drawingView.getFinalBitmap();
        if (resultBitmap != null) {
            try {
                int dpToPx = UiUtils.dpToPx(this, 42);
                // The drawing view's bitmap is fitted to the canvas, so it is first scaled back to
                // the padded size. If dpToPx gives 126 and the image is 1000x800, it becomes
                // 1252x1052, the 126 px border is cropped away and the result is scaled to exactly
                // 1000x800.
                Bitmap createBitmap2 = ColorUtil.resizeBitmap(resultBitmap, imageWidth + dpToPx + dpToPx, imageHeight + dpToPx + dpToPx);
                resultBitmap = createBitmap2;
                // Strip the padding margin added around the image before scaling back to its original size
                resultBitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(createBitmap2, dpToPx, dpToPx, resultBitmap.getWidth() - (dpToPx + dpToPx), resultBitmap.getHeight() - (dpToPx + dpToPx)), imageWidth, imageHeight, true);
                // applyMask combines the erased image with workingBitmap; the result is published
                // to BackGroundChangerActivity.erasedBitmap and setResult(-1) reports RESULT_OK to
                // the caller.
                BackGroundChangerActivity.erasedBitmap = resultBitmap = ColorUtil.applyMask(workingBitmap, resultBitmap);
                setResult(-1);
                finish();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }


    /**
     * Advances stepIndex through 1 to 6 and wraps around: at 6 it shows the first background and
     * goes back to 1. Each step clears the image view before setting a copy decoded at canvas
     * size, and keeps an unscaled decode in overlayBitmap.
     */
    private void switchPreviewImage() {
        if (stepIndex == 1) {
            stepIndex = 2;
            binding.backgroundImage.setImageBitmap(null);
            binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(this, DrawableResIds.eraserBgSecond, canvasWidth, canvasHeight));
            overlayBitmap = ColorUtil.decodeResource(this, DrawableResIds.eraserBgSecond);
        } else if (stepIndex == 2) {
            stepIndex = 3;
            binding.backgroundImage.setImageBitmap(null);
            binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(this, DrawableResIds.eraserBgThird, canvasWidth, canvasHeight));
            overlayBitmap = ColorUtil.decodeResource(this, DrawableResIds.eraserBgThird);
        } else if (stepIndex == 3) {
            stepIndex = 4;
            binding.backgroundImage.setImageBitmap(null);
            binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(this, DrawableResIds.eraserBgFourth, canvasWidth, canvasHeight));
            overlayBitmap = ColorUtil.decodeResource(this, DrawableResIds.eraserBgFourth);
        } else if (stepIndex == 4) {
            stepIndex = 5;
            binding.backgroundImage.setImageBitmap(null);
            binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(this, DrawableResIds.eraserBgFifth, canvasWidth, canvasHeight));
            overlayBitmap = ColorUtil.decodeResource(this, DrawableResIds.eraserBgFifth);
        } else if (stepIndex == 5) {
            stepIndex = 6;
            binding.backgroundImage.setImageBitmap(null);
            binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(this, DrawableResIds.eraserBgSixth, canvasWidth, canvasHeight));
            overlayBitmap = ColorUtil.decodeResource(this, DrawableResIds.eraserBgSixth);
        } else if (stepIndex == 6) {
            stepIndex = 1;
            binding.backgroundImage.setImageBitmap(null);
            binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(this, DrawableResIds.eraserBgFirst, canvasWidth, canvasHeight));
            overlayBitmap = ColorUtil.decodeResource(this, DrawableResIds.eraserBgFirst);
        }
    }


    /**
     * Three offset sliders share one mapping: offset = progress - 150, so progress 150 means no
     * offset and progress 100 gives -50. Radius is progress + 2, so progress 0 still gives 2.
     * Threshold is only applied when the user releases the slider, so it runs once per drag rather
     * than at every step.
     */
    private void setupSeekBarListeners() {
        binding.eraseOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (drawingView != null) {
                    // The null check ignores slider moves made before the image has finished
                    // loading.
                    drawingView.setOffset(i - 150);
                    drawingView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.autoOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (drawingView != null) {
                    drawingView.setOffset(i - 150);
                    drawingView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.lassoOffsetSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (drawingView != null) {
                    drawingView.setOffset(i - 150);
                    drawingView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (drawingView != null) {
                    drawingView.setRadius(i + 2);
                    drawingView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Because the threshold is applied only in onStopTrackingTouch, the setProgress(20) call
        // in initDrawingView does not trigger applyThreshold.
        binding.thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (drawingView != null) {
                    drawingView.setThreshold(seekBar.getProgress() + 10);
                    drawingView.applyThreshold();
                }
            }
        });
    }

    /**
     * Changes the icon and the enabled state together, so the undo and redo icons match whether
     * the buttons can be pressed.
     */
    private static void setImageAndEnabled(ImageView imageView, int i, boolean z) {
        imageView.setImageResource(i);
        imageView.setEnabled(z);
    }

    /**
     * Draws the working image into two padded canvases of the same size as the loader's padded
     * source. The first also gets a translucent colored rectangle over the image area; the second
     * does not and becomes tileShader. Both are fitted to the canvas, and the tinted one is
     * returned. The argument only supplies the pixel config. For a 1000x800 image with a 126 px
     * margin, both canvases are 1252x1052. Any exception or OutOfMemoryError returns null.
     */
    public Bitmap buildMaskBitmap(Bitmap bitmap) {
        try {
            Paint paint = new Paint();
            paint.setColor(-16711936);
            // setAlpha after setColor replaces only the alpha of that color, so the tint is drawn
            // at 80 of 255.
            paint.setAlpha(80);
            int dpToPx = UiUtils.dpToPx(this, 42);
            Bitmap createBitmap = Bitmap.createBitmap(imageWidth + dpToPx + dpToPx, imageHeight + dpToPx + dpToPx, bitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(0);
            float f = (float) dpToPx;
            canvas.drawBitmap(workingBitmap, f, f, null);
            // The rectangle covers only the image, not the transparent margin around it.
            canvas.drawRect(f, f, (float) (dpToPx + imageWidth), (float) (dpToPx + imageHeight), paint);
            Bitmap createBitmap1 = Bitmap.createBitmap(imageWidth + dpToPx + dpToPx, imageHeight + dpToPx + dpToPx, bitmap.getConfig());
            Canvas canvas2 = new Canvas(createBitmap1);
            canvas2.drawColor(0);
            canvas2.drawBitmap(workingBitmap, f, f, null);
            tileShader = new BitmapShader(ColorUtil.resizeBitmap(createBitmap1, canvasWidth, canvasHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            return ColorUtil.resizeBitmap(createBitmap, canvasWidth, canvasHeight);
        } catch (Exception | OutOfMemoryError unused) {
            return null;
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled and does the bitmap work on a new thread.
     * The thread dismisses the dialog in every path, and the dismiss listener then either reports
     * a failure or builds the editor, so the drawing view is only created after loading ends.
     */
    public void loadImageWithDialog() {
        loadFailed = false;
        final ProgressDialogBinding inflate = (ProgressDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), ViewIds.progressDialog, null, false);
        final Dialog dialog = new Dialog(this, StyleIds.dialogTheme);
        if (dialog.getWindow() != null) {
            // The not-focusable flag is set before show() and cleared right after, so it applies
            // only while the dialog window is being shown.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(4866);
        }
        DialogUtils.setupDialog(dialog);
        dialog.setContentView(inflate.getRoot());
        dialog.setCancelable(false);
        inflate.textMessage.setText(getResources().getString(StringIds.loadingMessage));
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A missing source is not an exception: it sets loadFailed so the dismiss
                    // listener shows the error message and closes the activity.
                    if (sourceBitmap == null) {
                        loadFailed = true;
                    } else {
                        // Copied before sourceBitmap is replaced below, so workingBitmap keeps the
                        // original unpadded pixels and size.
                        workingBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                        int dpToPx = UiUtils.dpToPx(EraserBgActivity.this, 42);
                        imageWidth = sourceBitmap.getWidth();
                        imageHeight = sourceBitmap.getHeight();
                        // Pad the source image with a transparent margin on every side
                        Bitmap createBitmap = Bitmap.createBitmap(imageWidth + dpToPx + dpToPx, imageHeight + dpToPx + dpToPx, sourceBitmap.getConfig());
                        Canvas canvas = new Canvas(createBitmap);
                        canvas.drawColor(0);
                        canvas.drawBitmap(sourceBitmap, (float) dpToPx, (float) dpToPx, null);
                        sourceBitmap = createBitmap;
                        // Resizes when the padded image is larger than the canvas in either
                        // dimension, or smaller in both. On a 1080x1800 canvas, 1252x1052 is
                        // resized because it is too wide, 600x900 is resized because it is smaller
                        // in both, and 600x1800 is kept unchanged.
                        if (createBitmap.getWidth() > canvasWidth || sourceBitmap.getHeight() > canvasHeight || (sourceBitmap.getWidth() < canvasWidth && sourceBitmap.getHeight() < canvasHeight)) {
                            sourceBitmap = ColorUtil.resizeBitmap(sourceBitmap, canvasWidth, canvasHeight);
                        }
                    }
                    // The one-second pause keeps the dialog on screen at least that long, even
                    // when loading is fast.
                    Thread.sleep(1000);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    loadFailed = true;
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        }).start();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // After a failure the activity shows a message and finishes; on success it clears
                // the AppConfig cached values before building the editor.
                if (loadFailed) {
                    Toast.makeText(EraserBgActivity.this, EraserBgActivity.this.getResources().getString(StringIds.loadFailedMessage), Toast.LENGTH_SHORT).show();
                    EraserBgActivity.this.finish();
                    return;
                }

                AppConfig.cachedText = "";
                AppConfig.cachedExtra = "";
                AppConfig.cachedObject = null;

                initDrawingView();
            }
        });
    }

    /**
     * Posts the icon and enabled-state change to the UI thread, so EraserView callbacks can call
     * it from any thread.
     */
    public void updateButtonState(int buttonIndex, ImageView imageView, int drawableResId, boolean enabled) {
        runOnUiThread(() -> setImageAndEnabled(imageView, drawableResId, enabled));
    }

    /**
     * Must run after loading succeeds, because it reads the padded sourceBitmap and workingBitmap
     * and then recycles sourceBitmap.
     */
    public void initDrawingView() {
        drawingView = new EraserView(this);

        previewView = new ImageView(this);


        // Both setImageBitmap here and buildMaskBitmap on the next line read sourceBitmap, so they
        // must come before the recycle call further down.
        drawingView.setImageBitmap(sourceBitmap);
        previewView.setImageBitmap(buildMaskBitmap(sourceBitmap));
        drawingView.invalidate();
        drawingView.setDrawingEnabled(true);
        binding.editorContainer.setOnTouchListener(null);
        // Mode 1 matches tool 0, so the editor opens with the same settings as selecting the first
        // tool.
        drawingView.setMODE(1);
        drawingView.invalidate();
        // drawingView now exists, so these setProgress calls fire the listeners: the offset bar
        // shows the view's own offset plus 150, and radius 18 becomes 20.
        binding.eraseOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
        binding.radiusSeekBar.setProgress(18);
        binding.thresholdSeekBar.setProgress(20);

        // Clearing the container and resetting its scale means a reload starts from an empty,
        // unscaled container.
        binding.editorContainer.removeAllViews();
        binding.editorContainer.setScaleX(1);
        binding.editorContainer.setScaleY(1);
        // The hidden preview is added first, so the drawing view sits on top and receives the
        // touches.
        binding.editorContainer.addView(this.previewView);
        binding.editorContainer.addView(drawingView);
        drawingView.invalidate();

        previewView.setVisibility(View.GONE);
        // Maps each undo and redo availability change to the matching enabled or disabled icon and
        // button state.
        drawingView.setUndoRedoListener(new EraserView.UndoRedoListener() {

            @Override
            public void onUndoStateChanged(boolean z, int i) {
                EraserBgActivity eraserBgActivity = EraserBgActivity.this;
                eraserBgActivity.updateButtonState(i, eraserBgActivity.binding.undoButton, z ? DrawableResIds.undoEnabledIcon : DrawableResIds.undoDisabledIcon, z);
            }

            @Override
            public void onRedoStateChanged(boolean z, int i) {
                EraserBgActivity eraserBgActivity = EraserBgActivity.this;
                eraserBgActivity.updateButtonState(i, eraserBgActivity.binding.redoButton, z ? DrawableResIds.redoEnabledIcon : DrawableResIds.redoDisabledIcon, z);
            }
        });

        sourceBitmap.recycle();
        drawingView.setActionListener(new EraserView.ActionListener() {

            @Override
            public void onActionStarted(int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onActionEnded(int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Until the drawing view exists, only the back button does anything; every other id shows a
     * not-ready message.
     */
    @Override
    public void onClick(View view) {
        Thread thread;
        int id = view.getId();
        if (this.drawingView == null && id != ResourceIds.backButton) {
            Toast.makeText(this, getResources().getString(StringIds.imageNotReadyMessage), Toast.LENGTH_SHORT).show();
            return;
        } else if (id == ResourceIds.backButton) {
            onBackPressed();
            return;
        } else if (id == ResourceIds.undoButtonId) {
            // Undo and redo are posted to the UI thread from a short worker thread that then
            // sleeps 500 ms.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drawingView.undo();
                            }
                        });
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (id == ResourceIds.redoButtonId) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drawingView.redo();
                            }
                        });
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (id == ResourceIds.insideButton) {
            // Chooses whether erasing applies inside or outside the selection, and stops any
            // animation on both icons.
            this.drawingView.setEraseInside(true);
            binding.insideIcon.clearAnimation();
            binding.outsideIcon.clearAnimation();
            return;
        } else if (id == ResourceIds.outsideButton) {
            this.drawingView.setEraseInside(false);
            binding.insideIcon.clearAnimation();
            binding.outsideIcon.clearAnimation();
            return;
        } else if (id == ResourceIds.saveButton) {
            saveResult();
            return;
        } else {
            return;
        }
        // Only the undo and redo branches reach this point; every other branch has already
        // returned.
        thread.start();
    }

    /**
     * Ids for the top bar and lasso buttons all route to onClick; the background toggle and the
     * tool list get their own listeners.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = PlayerControlsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        // The top bar and lasso buttons go to onClick, which tells them apart by id.
        for (int buttonId : new int[]{ResourceIds.backButton, ResourceIds.undoButtonId, ResourceIds.redoButtonId, ResourceIds.insideButton, ResourceIds.outsideButton, ResourceIds.saveButton}) {
            findViewById(buttonId).setOnClickListener(this);
        }
        extraValue = getIntent().getStringExtra(AppConfig.openFromKey);

        this.zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.zoomIn);
        this.zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.zoomOut);
        this.rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AttrIds.rotate);

        setupSeekBarListeners();

        // Because this is set before the delayed task runs, that task shows eraserBgFirst, which
        // matches stepIndex 1.
        firstRun = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        canvasWidth = displayMetrics.widthPixels;
        // The canvas is the full screen width and the screen height minus 120 dp; a 2340 px tall
        // screen at 3 px per dp gives 2340 - 360 = 1980.
        canvasHeight = i - UiUtils.dpToPx(EraserBgActivity.this, 120);

        stepIndex = 1;

        // Posted to the container, so the background decode and the loading dialog start after
        // onCreate has returned.
        binding.editorContainer.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (firstRun) {
                    binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(EraserBgActivity.this, DrawableResIds.eraserBgFourth, canvasWidth, canvasHeight));
                } else {
                    binding.backgroundImage.setImageBitmap(ColorUtil.decodeScaledResource(EraserBgActivity.this, DrawableResIds.eraserBgFirst, canvasWidth, canvasHeight));
                }

                loadImageWithDialog();
            }
        }, 10);

        View imageView = findViewById(ResourceIds.backgroundToggleButton);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPreviewImage();
            }
        });



        binding.toolsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.toolsRecycler.setHasFixedSize(true);
        final List<OptionTool> eraserOption = DataGenerator.getEraserOption(this);
        optionAdapter = new ToolAdapter(this, eraserOption);
        binding.toolsRecycler.setAdapter(optionAdapter);
        // Tool positions map to view modes: 0 is mode 1 with the erase panel, 1 is mode 2 with the
        // auto panel, 2 is mode 3 with the lasso panel, 3 is mode 4 with the erase panel. Position
        // 4 turns drawing off, sets mode 0 and hands container touches to StickerTouchHandler.
        // Clicks are ignored before the drawing view exists.
        optionAdapter.setToolListener(new ToolAdapter.ToolClickListener() {
            @Override
            public void onToolClick(int i, View view) {
                if (drawingView != null) {
                    if (i == 0) {
                        drawingView.setDrawingEnabled(true);
                        binding.editorContainer.setOnTouchListener(null);
                        drawingView.setMODE(1);
                        drawingView.invalidate();
                        binding.eraseOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
                        binding.eraseLayout.setVisibility(View.VISIBLE);
                        binding.autoLayout.setVisibility(View.GONE);
                    } else if (i == 1) {
                        drawingView.setDrawingEnabled(true);
                        binding.editorContainer.setOnTouchListener(null);
                        drawingView.setMODE(2);
                        drawingView.invalidate();
                        binding.autoOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
                        binding.eraseLayout.setVisibility(View.GONE);
                        binding.autoLayout.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        drawingView.setDrawingEnabled(true);
                        binding.editorContainer.setOnTouchListener(null);
                        drawingView.setMODE(3);
                        drawingView.invalidate();
                        binding.lassoOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
                        binding.eraseLayout.setVisibility(View.GONE);
                        binding.autoLayout.setVisibility(View.GONE);
                        binding.lassoLayout.setVisibility(View.VISIBLE);
                        // Returns early so the shared step after the branches does not hide the
                        // lasso panel it just showed.
                        return;
                    } else if (i == 3) {
                        drawingView.setDrawingEnabled(true);
                        binding.editorContainer.setOnTouchListener(null);
                        drawingView.setMODE(4);
                        drawingView.invalidate();
                        binding.eraseOffsetSeekBar.setProgress(drawingView.getOffset() + 150);
                        binding.eraseLayout.setVisibility(View.VISIBLE);
                        binding.autoLayout.setVisibility(View.GONE);
                    } else if (i == 4) {
                        Toast.makeText(EraserBgActivity.this,"click",Toast.LENGTH_SHORT).show();
                        drawingView.setDrawingEnabled(false);
                        binding.editorContainer.setOnTouchListener(new StickerTouchHandler());
                        drawingView.setMODE(0);
                        drawingView.invalidate();
                        binding.eraseLayout.setVisibility(View.GONE);
                        binding.autoLayout.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                    // Every tool except the lasso ends here, hiding the lasso panel.
                    binding.lassoLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * sourceBitmap is static, so it is recycled and cleared here; a later launch sees null unless
     * the caller sets it again.
     */
    @Override
    public void onDestroy() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        try {
            // The drawing view's loading dialog is dismissed only when the activity is not
            // finishing; a drawing view that was never created ends in the NullPointerException
            // handler.
            if (!isFinishing()) {
                Dialog dialog = drawingView.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    drawingView.loadingDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }
}
