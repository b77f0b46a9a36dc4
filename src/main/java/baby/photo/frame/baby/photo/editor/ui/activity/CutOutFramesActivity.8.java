package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.AppConfig;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.helper.UiUtils;
import app.ui.binding.PlayerScreenBinding;
import sticker.StickerView2;
import app.sticker.EditableTextView;
import callbacks.EditorListener;
import callbacks.CanvasListener;
import callbacks.PanelListener;
import picker.SelectionListener;
import actions.ActionListener;
import session.SessionManager;
import media.MediaItem;
import logging.LogUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import poster.BabyCropActivityTwo;

public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, EditorListener,
        CanvasListener, PanelListener, SelectionListener, EditableTextView.TextActionListener, ActionListener {
    private final String logTag = "CutOutFramesActivity";
    private final int accentColor = Color.parseColor("#4149b6");
    /**
     * This field is static, so one bitmap is shared by every instance and stays referenced after
     * this activity is finished.
     */
    public static Bitmap cachedBitmap;
    private PlayerScreenBinding binding;
    float baseSize;
    float defaultHeight;
    boolean isCameraRequested;
    boolean hasPendingResult = false;


    /**
     * Each control is made both non-clickable and disabled, so neither touch nor other input
     * triggers it.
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
     * Hides the panel and resets the canvas and border width to 1 before applying the broadcast's
     * extras, the same extras path request 4 uses.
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

    View activeView = null;
    private ViewGroup rootContainer;
    Animation fadeOutAnimation;
    float scaleValue;


    float textRotation = 0.0F;
    int backgroundColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    int outlineColor = Color.BLACK;
    int fillColor = Color.parseColor("#ffffff");
    int textColor = Color.parseColor("#ffffff");
    int selectedOpacity = Color.parseColor("#ffffff");
    String[] colorPalette = {

            "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b",
            "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"

    };

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, which is why the
     * launchers are created as field initializers.
     */
    private final ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCropResult(this, result));

    private final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGalleryResult(this, result));

    private final ActivityResultLauncher<Intent> loaderThree =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onLoaderResult(this, result));

    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCameraResult(this, result));

    int selectedTab = 0;
    int brushSize = 0;
    int glowRadius = 0;
    int blurLevel = 0;
    int cropX = 0;
    int cropY = 0;
    int alphaValue = 80;
    int bgAlpha = 0;
    int borderWidth = 1;
    int colorIndex = 0;
    int shadowProgress = 0;
    int rotationAngle = 90;
    int flipState = 0;
    int textAlpha = 100;
    int animationDuration = 750;
    int animDuration = 500;
    int offsetX = 0;
    int scaleStep = 1;
    int outlineWidth = 35;
    int aspectWidth = 0;
    int aspectHeight = 0;
    int cropLeft = 0;
    int cropTop = 0;
    int cropRotation = 0;
    String fontFamilyKey = "o0";
    String backgroundDrawable = "0";
    String fontName = "";
    String backgroundKey = "";
    String currentDrawableId = "";
    String aspectRatio = "";
    String colorKey = "";
    String lastSelection = null;
    boolean isDirty = false;
    boolean heightValid = false;
    boolean isFirstLaunch = true;
    boolean hasTextInput = true;
    boolean isBackgroundToggled = false;
    boolean isColorSelected = false;
    boolean isAlignToggled = false;
    boolean isCropping = false;
    boolean isCropping2 = false;
    boolean isEditingText = false;
    boolean hasViewsLoaded = false;
    boolean isDirty2 = true;
    boolean isAnimating = true;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    BroadcastReceiver resultReceiver = new ResultBroadcastReceiver();

    List components = new ArrayList();
    ArrayList textItems = new ArrayList();
    ArrayList imageItems = new ArrayList();
    ArrayList galleryPaths = new ArrayList();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Null data is let through only for 905, 4 and 908, so the 909 and 11 branches below
            // can read data without a null check. Any other request code with null data falls to
            // the error dialog.
            if (data != null || requestCode == 905 || requestCode == 4 || requestCode == 908) {
                // A result was accepted, so the error dialog in the else branch is not shown for
                // it.
                hasPendingResult = false;
                if (requestCode == 908) {
                    Bundle bundle;
                    if (data != null) {
                        bundle = data.getExtras();
                    } else {
                        bundle = null;
                    }
                    // When the result carries no extras, the item keeps its own defaults and the
                    // editor fields keep their current values.
                    TextComponentItem textComponentItem = new TextComponentItem();


                    if (bundle != null) {
                        textComponentItem.setPosX(bundle.getFloat("X", 0f));
                        textComponentItem.setPosY(bundle.getFloat("Y", 0f));
                        // Width and height default to 200 dp, converted to pixels for this screen.
                        textComponentItem.setWidth(bundle.getInt("wi",
                                UiUtils.dpToPx(this, 200)));
                        textComponentItem.setHeight(bundle.getInt("he",
                                UiUtils.dpToPx(this, 200)));
                        textComponentItem.setText(bundle.getString("text", ""));
                        textComponentItem.setFontName(bundle.getString("fontName", ""));
                        // The color is kept on the item as the decimal text of its packed int,
                        // e.g. opaque white becomes "-1".
                        textComponentItem.setTextColor(String.valueOf(bundle.getInt("tColor", Color.parseColor("#4149b6"))));
                        textComponentItem.setTEXT_ALPHA(bundle.getInt("tAlpha", 100));
                        textComponentItem.setShadowColor(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                        textComponentItem.setShadowProg(bundle.getInt("shadowProg", 5));
                        textComponentItem.setBG_DRAWABLE(bundle.getString("bgDrawable", "0"));
                        // The item gets the rotation cut down to whole degrees. The textRotation
                        // field below keeps the float.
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


                    // This cast expects the last child of relativeLayout15 to be an
                    // EditableTextView. The flag is cleared so the next text result adds a new
                    // view instead of overwriting this one.
                    if (isEditingText) {
                        // Editing updates the most recently added text view
                        ((EditableTextView) binding.relativeLayout15.getChildAt(binding.relativeLayout15.getChildCount() - 1)).setTextInfoThumbnail(textComponentItem);
                        ((EditableTextView) binding.relativeLayout15.getChildAt(binding.relativeLayout15.getChildCount() - 1)).setBorderVisibility(true);
                        isEditingText = false;
                    } else {
                        // A new text starts with the sliders reset to 100, 5 and 255.
                        binding.seekBar12.setProgress(100);
                        binding.seekBar5.setProgress(5);
                        binding.seekBar4.setProgress(255);

                        EditableTextView editableTextView = new EditableTextView(this);
                        // The view is attached before it gets its content, id and listener.
                        binding.relativeLayout15.addView(editableTextView);
                        editableTextView.setTextInfoThumbnail(textComponentItem);
                        // A generated id keeps each added text view distinct from the other
                        // children.
                        editableTextView.setId(View.generateViewId());
                        editableTextView.setListener(this);
                        editableTextView.setBorderVisibility(true);
                    }
                    // The panel slides in only when it is hidden, so a second result does not
                    // replay the animation.
                    if (binding.relativeLayout12.getVisibility() == View.GONE) {
                        highlightColorTab(0);
                        binding.relativeLayout5.setVisibility(View.VISIBLE);
                        binding.relativeLayout13.setVisibility(View.GONE);
                        // Starting at the panel's own height and ending at 0 slides it up from
                        // below its final place.
                        TranslateAnimation anim = new TranslateAnimation(0, 0, binding.relativeLayout12.getHeight(), 0);
                        anim.setDuration(750L);
                        binding.relativeLayout12.startAnimation(anim);
                        binding.relativeLayout12.setVisibility(View.VISIBLE);
                        binding.relativeLayout10.setVisibility(View.VISIBLE);
                        fitCanvasToBottom();
                    }

                }
                if (requestCode == 907) {
                    MediaItem photoMedia = null;

                    List<MediaItem> photoList = SessionManager.getInstance().getSelectedItems();
                    if (photoList != null) {
                        // Only the first selected item is used.
                        photoMedia = photoList.get(0);
                    }
                    if (photoMedia != null) {
                        try {
                            String getType = getFileExtension(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(photoMedia.getPath())));
                            // The extension is compared case-sensitively. A GIF goes straight in
                            // as a sticker and skips cropping. Any exception here, including a
                            // null extension, ends in the empty catch.
                            if (getType.equals("gif")) {
                                onStickerChosen(0, 0, photoMedia.getPath());
                            } else {
                                String ratio = "";
                                // With no aspect set the crop screen gets an empty ratio.
                                // Otherwise it gets "w:h", e.g. 4 and 3 give "4:3".
                                if (aspectWidth == 0 && aspectHeight == 0) {
                                    ratio = "";
                                } else {
                                    ratio = aspectWidth + ":" + aspectHeight;
                                }

                                // The bitmap goes to the crop screen through this static field
                                // rather than the intent, so it must be set before startActivity.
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
                        int value = UiUtils.dpToPx(this, binding.imageView2.getWidth());
                        int value2 = UiUtils.dpToPx(this, binding.imageView2.getHeight());
                        // The positive-size guard also keeps the division below safe. Two zero
                        // sides would give a gcd of 0, and dividing by it would fail.
                        if (value > 0 && value2 > 0) {

                            // Both sides are reduced by their gcd, e.g. 1080 x 720 has gcd 360 and
                            // gives "3:2".
                            int gcd = BigInteger.valueOf(value).gcd(BigInteger.valueOf(value2)).intValue();
                            int value3 = value / gcd;
                            int value4 = value2 / gcd;
                            ratio = value3 + ":" + value4;

                            // As in the sticker path, the scaled image reaches the crop screen
                            // through a static field that is set before the launch.
                            AppConfig.cachedOverlayBitmap = UiUtils.loadScaledBitmap(this, data.getData(), binding.imageView2.getWidth(), binding.imageView2.getHeight());
                            Intent suggestionIntent = new Intent(this, BabyCropActivityTwo.class);
                            suggestionIntent.putExtra("value", "image");
                            suggestionIntent.putExtra("fromStore", true);
                            suggestionIntent.putExtra("ratio", ratio);
                            startActivity(suggestionIntent);
                            // The panel is closed only when the crop screen was actually launched.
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
                        String filePath = intent.getStringExtra("finalBackgroundPath");
                        if (filePath != null) {
                            // A null or empty path does nothing and shows no error.
                            if (!filePath.equals("")) {
                                String ratio = "";
                                int value = UiUtils.dpToPx(this, binding.imageView2.getWidth());
                                int value2 = UiUtils.dpToPx(this, binding.imageView2.getHeight());
                                // This uses the same gcd reduction as the 909 branch. The crop is
                                // skipped while the image view has no size.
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
                        readIntentExtras(data);

                    }

                }

            } else {
                // The error dialog appears only for a RESULT_OK with null data and an unexpected
                // request code.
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
            // When the text editor is cancelled, edit mode is dropped, so the next text result is
            // added as a new view.
            if (requestCode == 908) {
                isEditingText = false;
            }

        }
    }

    private int overlayAlpha = 0;

    private boolean isPanelVisible = false;
    private boolean isFirstSetup = false;

    @Override
    public void onBackPressed() {
        // The shared selection is cleared on every back press, before any panel is closed.
        SessionManager.getInstance().setSelectedItems(null);
        rootContainer = findViewById(ResourceIds.root);
        // Back closes one layer at a time: the text panel first, then the other panels in the
        // order checked below. A text input dialog is shown when nothing else is open.
        if (binding.relativeLayout12.getVisibility() == View.VISIBLE) {
            if (binding.relativeLayout10.getVisibility() == View.VISIBLE) {
                closeTextPanel();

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


                            // The panel slides left by its right edge, so it ends fully off
                            // screen.
                            binding.frameLayout1.animate()
                                    .translationX(-binding.frameLayout1.getRight())
                                    .setDuration(200L)
                                    .setInterpolator(new AccelerateInterpolator())
                                    .start();

                            // Hide the panel once the slide-out animation has finished
                            new Handler()
                                    .postDelayed(() -> {
                                        // Runs on the handler of the current thread's looper, the
                                        // main thread here.
                                        hidePanel();
                                    }, 200L);
                        } else {
                            showTextInputDialog();

                        }

                    }
                }
            }

        }


    }


}
