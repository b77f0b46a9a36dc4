package baby.photo.frame.baby.photo.editor.ui.activity;

import app.helper.UiUtils;
import app.resources.DimenResIds;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.ViewIds;

import databinding.CutOutFramesBinding;

import callbacks.ColorPickListener;
import callbacks.LoadingCallback;
import callbacks.ViewStateListener;
import app.adapter.ColorAdapter;
import app.adapter.DrawableAdapter;
import app.adapter.FontAdapter;
import app.adapter.ImageChoiceAdapter;
import app.adapter.ShapeImageAdapter;
import adapter.StickerAdapter;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import models.ModelCallback;

import prefs.DialogUtils;

import app.sticker.EditableTextView;
import sticker.StickerView2;

import observers.StateObserver;

/**
 * Edits text and sticker children of relativeLayout15; a child counts as selected when
 * getBorderVisibility() is true, and every apply/adjust method acts only on selected children.
 */
public class CutOutFramesActivity extends BaseActivity implements StickerView2.StickerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener,ViewStateListener, LoadingCallback, ColorPickListener,  ModelCallback, EditableTextView.TextActionListener, StateObserver {
    public static Bitmap overlayBitmap;
    /**
     * Used as the Context for color lookups in highlightTab and showTextTools.
     */
    public static CutOutFramesActivity instance;
    private ExecutorService backgroundExecutor;
    ColorAdapter mainAdapter;
    private Handler mainHandler;
    ColorAdapter shadowAdapter;
    ColorAdapter outlineAdapter;
    ColorAdapter backgroundAdapter;
    Animation animationIn;
    Animation animationOut;
    Animation animationFade;
    boolean isEdited;
    Uri imageUri;
    private CutOutFramesBinding binding;
    public Bitmap backgroundBitmap2;
    DrawableAdapter drawableAdapter;
    private Bitmap previewBitmap;
    FontAdapter fontAdapter;
    ShapeImageAdapter shapeAdapter;
    ImageChoiceAdapter imageChoiceAdapter;
    StickerAdapter stickerAdapter;
    int backgroundColor;
    int shadowColor;
    int outlineColor;
    int fillColor;
    int textColor;
    int selectedOpacity;
    int selectedTab;
    int glowRadius;
    int cropX;
    int selectedFont;
    int selectedShape;
    int selectedFrame;
    int animationDuration;
    int selectedImage;
    int scaleStep;
    int outlineWidth;
    String backgroundDrawable;
    String aspectRatio;
    String fontPath;
    boolean isBackgroundToggled;
    boolean isColorSelected;
    boolean isAlignToggled;
    boolean isCropping;

    // Removes duplicates in place, keeping the first occurrence order.
    public static ArrayList removeDuplicates(ArrayList listToFilter) {
        // The set has to be built before clear(), since it copies from the same list. Equality
        // uses equals/hashCode, so [a, b, a, c] becomes [a, b, c] and the same list object is
        // returned.
        LinkedHashSet set = new LinkedHashSet<>(listToFilter);
        listToFilter.clear();
        listToFilter.addAll(set);
        return listToFilter;
    }
    /**
     * val is a drawable resource id decoded at full size on every call; isBackground is not read.
     * A failed decode yields null, which clears the image.
     */
    void showFrameImage(int val, boolean isBackground) {
        binding.imageView4.setVisibility(View.VISIBLE);
        binding.imageView4.setImageBitmap(BitmapFactory.decodeResource(getResources(), val));
    }
    /**
     * Applies to every selected child of relativeLayout15 and records the last color; with nothing
     * selected, neither the views nor the fields change.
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

    void applyTextStrokeColor(int color) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            if (binding.relativeLayout15.getChildAt(i) instanceof EditableTextView) {
                EditableTextView editableTextView = (EditableTextView) binding.relativeLayout15.getChildAt(i);
                if (((EditableTextView) binding.relativeLayout15.getChildAt(i)).getBorderVisibility()) {
                    // The color is passed as its decimal string, so opaque red 0xFFFF0000 is sent
                    // as "-65536".
                    editableTextView.setTextStrokeColor(String.valueOf(color));
                    outlineColor = color;
                }
            }
        }
    }

    void applyBackgroundColor(int color) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            if (binding.relativeLayout15.getChildAt(i) instanceof EditableTextView) {
                EditableTextView textView = (EditableTextView) this.binding.relativeLayout15.getChildAt(i);
                if (textView.getBorderVisibility()) {
                    EditableTextView stView = textView;
                    // Alpha is taken from seekBar4's current position, so a new color keeps the
                    // opacity the slider shows.
                    stView.setBgAlpha(binding.seekBar4.getProgress());
                    stView.setBgColor(color);
                    backgroundColor = color;
                    backgroundDrawable = "0";
                }
            }
        }
    }

    /**
     * Only "incrX", "decX", "incrY" and "decY" move anything; any other string is ignored. "incrY"
     * moves down, following screen coordinates. A null string throws only once a selected child is
     * reached.
     */
    void adjustStickerPosition(String str) {
        for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
            View childAt = binding.relativeLayout15.getChildAt(i);
            // Only children whose border is visible, i.e. the selected ones, are moved; text views
            // use nudge* and stickers use move*.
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
     * Euclid's algorithm by recursion: gcd2(1920, 1080) steps through (1080, 840), (840, 240),
     * (240, 120), (120, 0) and returns 120. gcd2(0, 0) returns 0, and because Java's % keeps the
     * dividend's sign, negative inputs can give a negative result, e.g. gcd2(4, -6) is -2.
     */
    public int gcd2(int n1, int n2) {
        if (n2 != 0) {
            return gcd2(n2, n1 % n2);
        }
        return n1;
    }

    public void syncStrokeProgress() {
        if (binding.relativeLayout15.getChildCount() != 0) {
            for (int i = 0; i < binding.relativeLayout15.getChildCount(); i++) {
                View childAt = binding.relativeLayout15.getChildAt(i);
                if ((childAt instanceof EditableTextView) && ((EditableTextView) childAt).getBorderVisibility()) {
                    EditableTextView editView = (EditableTextView) childAt;
                    if (editView.getTextStrokeWidth() == 0) {
                        // A stroke width of 0 is treated as unset, so the bar is first seeded from
                        // outlineWidth; setProgress clamps to the bar's range, so the value read
                        // back can differ from outlineWidth.
                        binding.seekBar11.setProgress(outlineWidth);
                        // The cast binds before the division, so this is integer progress*7/70,
                        // i.e. progress/10 truncated: progress 25 gives 175/70 = 2, and anything
                        // below 10 gives 0.
                        int prog = (int) (binding.seekBar11.getProgress() * 7.0f) / 70;
                        editView.setTextStrokeWidth(prog);
                        editView.setSeekTextStrokeWidth(outlineWidth);
                    } else if (scaleStep == 1) {
                        editView.setTextStrokeWidth(editView.getTextStrokeWidth());
                        editView.setSeekTextStrokeWidth(editView.getSeekTextStrokeWidth());
                        // Inverse of the seek-to-width mapping: width 2 gives 140/7 = 20, so a bar
                        // at 25 comes back as 20 after a round trip.
                        int prog2 = (int) (editView.getTextStrokeWidth() * 70.0f) / 7;
                        binding.seekBar11.setProgress(prog2);
                    }
                }
            }
        }
    }

    private void applyStrokeColor(int index) {
        if (stickerAdapter != null) {
            // Choosing the index already stored does nothing, so tapping the selected swatch again
            // does not reapply it; with no adapter the index is not stored either.
            if (selectedTab != index) {
                selectedTab = index;
                stickerAdapter.setSelectedPosition(selectedTab);
                applyHueToSelected(index);
            }
        }
    }

    private void applyTextColor(int index, int color) {
        if (mainAdapter != null) {
            // glowRadius holds the selected swatch position for mainAdapter here.
            if (glowRadius != index) {
                glowRadius = index;
                mainAdapter.setSelectedPosition(glowRadius);
                applyTextAndFrameColor(color);
            }
        }
    }

    void applyWindowFlags() {
        View decorView = getWindow().getDecorView();
        if (getWindow() != null) {
            // Content is drawn behind the system bars, so layouts get no inset space for them.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(getWindow(), decorView);
            windowController.hide(WindowInsetsCompat.Type.systemBars());
            // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: a swipe shows the bars briefly and they
            // hide again.
            windowController.setSystemBarsBehavior(2);
        }
    }

    private void bindClickListeners() {
        this.binding.linearLayout23.setOnClickListener(v -> onLinearLayout23Click(v));
        this.binding.relativeLayout5.setOnClickListener(v -> onRelativeLayout5Click(v));
        this.binding.relativeLayout13.setOnClickListener(v -> onRelativeLayout13Click(v));
        this.binding.seekBar8.setOnClickListener(v -> onSeekBar8Click(v));
        this.binding.seekBar9.setOnClickListener(v -> onSeekBar9Click(v));
        this.binding.seekBar12.setOnClickListener(v -> onSeekBar12Click(v));
        this.binding.seekBar10.setOnClickListener(v -> onSeekBar10Click(v));
        this.binding.seekBar11.setOnClickListener(v -> onSeekBar11Click(v));
        this.binding.seekBar4.setOnClickListener(v -> onSeekBar4Click(v));
        this.binding.seekBar6.setOnClickListener(v -> onSeekBar6Click(v));
        this.binding.seekBar2.setOnClickListener(v -> onSeekBar2Click(v));
    }

    private void decreaseYOffset(View view) {
        adjustStickerPosition("decY");
    }

    private void increaseYOffset(View view) {
        adjustStickerPosition("incrY");
    }

    public void highlightTab(int index) {
        // Colors are read through the static instance, so it must be assigned before this runs.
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

        // Tab numbers do not follow view numbering (3 is view 39, 5 is view 35), so this mapping
        // must be kept in step with the layout. Indexes outside 1 to 10 only reset and highlight
        // nothing.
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

    @Override
    public void hideLoadingViews() {
        binding.lottieAnimationView1.setVisibility(View.GONE);
        binding.relativeLayout2.setVisibility(View.GONE);
    }

    private void resetToolIcons() {
        binding.appCompatImageView2.setImageResource(DrawableResIds.iconColor);
        binding.appCompatImageView1.setImageResource(DrawableResIds.iconBackground);
        binding.appCompatImageView22.setImageResource(DrawableResIds.iconCrop);
        binding.appCompatImageView9.setImageResource(DrawableResIds.iconAlign);
        // Icons and toggle flags are reset together so that no tool shows an active flag with an
        // idle icon.
        isColorSelected = false;
        isBackgroundToggled = false;
        isCropping = false;
        isAlignToggled = false;
    }

    private void setShadowColorIndex(int index, int color) {
        if (shadowAdapter != null) {
            // cropX holds the selected swatch position for shadowAdapter here.
            if (cropX != index) {
                cropX = index;
                shadowAdapter.setSelectedPosition(cropX);
                applyTextShadowColor(color);
            }
        }
    }

    private void showCloseDialog() {
        final Dialog alertDialog = new Dialog(this, StyleIds.styleDialogTheme);
        DialogUtils.setupDialog(alertDialog);
        // Back or an outside tap dismisses; only the ok button closes the activity.
        alertDialog.setCancelable(true);
        final CutOutFramesActivity screen = this;
        alertDialog.setContentView(ViewIds.dialogLayout);
        Button TV_ok = (Button) alertDialog.findViewById(ResourceIds.closeButton);
        Button TV_cancel = (Button) alertDialog.findViewById(ResourceIds.dismissButton);
        TV_ok.setOnClickListener(v -> screen.closeActivity(v));
        TV_cancel.setOnClickListener(v -> dismissDialog(alertDialog, v));
        alertDialog.show();
    }

    private void selectTextBackground(View view, int index) {
        // The view is not read; index 3 selects "text_bg_3".
        applyBgDrawableToSelected("text_bg_" + index);
    }

    public void updateStickerLayout() {
        // Width and height are copied from the current size, so this must run after
        // relativeLayout11 has been laid out; before that both are 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(binding.relativeLayout11.getWidth(), binding.relativeLayout11.getHeight());
        // Any ratio other than null, "", "9:16" or "3:4" is centered both ways (rule 13 is
        // CENTER_IN_PARENT); the tall ratios are centered horizontally only and placed by the top
        // margin below.
        if (aspectRatio != null && !aspectRatio.equals("") && !aspectRatio.equals("9:16") && !aspectRatio.equals("3:4")) {
            params.addRule(13);

        } else {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        }
        int pad = getResources().getDimensionPixelSize(DimenResIds.panelOffset);
        // Room left for the frame: with relativeLayout3 at 1000 px and a 200 px offset this is
        // 800.
        float adjustedHeight = ((float) binding.relativeLayout3.getHeight() - pad);
        // If the frame fits, the spare height becomes the top margin (frame 600 gives 200) and it
        // is scaled to 0.98; otherwise it keeps a 20 px margin and is scaled to fit, e.g. 800/900
        // ≈ 0.89.
        if (adjustedHeight > (float) binding.relativeLayout11.getHeight()) {
            float margin = (adjustedHeight - (float) binding.relativeLayout11.getHeight());
            int topMargin = (int) margin;
            params.setMargins(0, topMargin, 0, 0);
            animateViewScale(binding.relativeLayout11, 0.98f, animationDuration);
        } else {
            params.setMargins(0, 20, 0, 0);
            // Skips the scale while the height is still 0, which would make the ratio infinite.
            if (binding.relativeLayout11.getHeight() > 0) {
                animateViewScale(binding.relativeLayout11, (adjustedHeight / (float) binding.relativeLayout11.getHeight()), animationDuration);
            }
        }
        binding.relativeLayout11.setLayoutParams(params);
        binding.relativeLayout11.requestLayout();
    }

    public void showTextTools() {
        enableToolbarButtons();
        binding.linearLayout7.setVisibility(View.VISIBLE);
        // Leaves the first tab highlighted, as highlightTab(1) would.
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
        // Posted so scrolling runs on a later pass of the main loop, after linearLayout7 has
        // become visible.
        binding.rootView.post(() -> scrollToTop());
    }

    public void releaseResources() {
        // The executor is stopped before the bitmaps below are recycled, so tasks still running
        // are given up to 30 s to finish first; this blocks the calling thread for that long.
        if (backgroundExecutor != null && mainHandler != null) {
            try {
                backgroundExecutor.shutdown();
                backgroundExecutor.awaitTermination(30, TimeUnit.SECONDS);
                mainHandler.removeCallbacks(null);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            // Each bitmap is nulled after recycling, so a second call skips it instead of
            // recycling twice.
            previewBitmap = null;
        }

        if (backgroundBitmap2 != null && !backgroundBitmap2.isRecycled()) {
            backgroundBitmap2.recycle();
            backgroundBitmap2 = null;
        }

        // overlayBitmap is static, so recycling it here clears it for every user of the field, not
        // just this screen.
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }

        // These calls only request finalization and collection; the runtime decides whether
        // anything runs.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    void showSaveDialog() {
        if (!isFinishing()) {
            final Dialog alertDialog = new Dialog(this, StyleIds.styleDialogTheme);
            if (alertDialog.getWindow() != null) {
                // Not focusable while showing, so the dialog does not bring the hidden system bars
                // back; the flag is cleared after show() so the button still takes input.
                alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // immersive sticky, hidden navigation, full screen stable layout
                alertDialog.getWindow().getDecorView().setSystemUiVisibility(5890);
            }
            DialogUtils.setupDialog(alertDialog);
            alertDialog.setContentView(ViewIds.confirmDialogLayout);

            // Back and outside taps do nothing; only primaryAction closes this dialog.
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

            final CutOutFramesActivity screen = this;
            primaryAction.setOnClickListener(v -> screen.dismissDialogClearFlags(alertDialog, v));

            // Checked again just before show() so the dialog is not attached to an activity window
            // that is going away.
            if (!isFinishing() && !isDestroyed()) {
                alertDialog.show();
            }

            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
