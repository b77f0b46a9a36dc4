/*
 * Builds a text sticker that can be moved, rotated and resized: a RelativeLayout holds a framed
 * background image and a PMAutoResizeTextView, with delete, rotate and scale handles in three
 * corners. Styling calls change both the text view and fields such as text, textStyle, alignment
 * and the stroke and shadow values. getTextInfoThumbnail copies those fields into a
 * TextComponentItem, and setOnlineTextInfo or setTextInfoThumbnail read them back and re-apply
 * them. Touches on the body go through StickerTouchHandler and a GestureDetector to
 * TextActionListener, while each handle has its own listener. init runs from the constructor and
 * creates the views every other method uses.
 */
package app.sticker;

import app.resources.AnimResIds;
import app.resources.DrawableResIds;
import app.resources.StoragePaths;
import app.helper.UiUtils;
import util.ColorUtil;
import logging.LogUtil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import baby.photo.frame.baby.photo.editor.Model.TextComponentItem;
import baby.photo.frame.baby.photo.editor.view.PMAutoResizeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import poster.model.ThemeFontFileModel;

/**
 * Implements StickerTouchHandler.TouchListener so that the transform handler installed by
 * enableTouch reports touch down and up here, and these reports are forwarded to the
 * TextActionListener.
 */
public class EditableTextView extends RelativeLayout implements StickerTouchHandler.TouchListener {
    /**
     * Layout margins captured on scale ACTION_DOWN; each scale move offsets them by the size
     * change so that the box grows around its center.
     */
    int startLeftMargin;
    int startTopMargin;
    /**
     * Screen width divided by screen height, taken in init; for example, 1080 / 2340 is about 0.46
     * on a portrait screen.
     */
    float screenAspectRatio;
    private ImageView scaleHandle;
    /**
     * Shows the text. Every styling call acts on it, and its content can differ from the text
     * field when HTML tags or letter-spacing spans are applied.
     */
    private PMAutoResizeTextView textView;
    /**
     * Last value passed to setBorderVisibility, returned by getBorderVisibility; the child views
     * themselves hold the actual visibility.
     */
    private boolean borderVisible;
    /**
     * Content size in pixels. The layout size is these values plus 30, matching the 15-pixel
     * border margin on each side. During a scale drag with a tiled background, they briefly hold
     * the full layout size.
     */
    private int boxWidth, boxHeight;

    /**
     * Side of each corner handle in pixels (20 dp). It is also the limit a scale drag must stay
     * above for width and height.
     */
    private int handleSize;
    /**
     * Typeface carried in and out through TextInfo by setTextInfo and getTextInfo; fonts loaded by
     * setTextFont go straight to textView and do not change it.
     */
    Typeface typeface;

    /**
     * Set in setTextColor from getThemeFontStore; setupAppearance re-applies the text color only
     * when this flag and its fontLoading argument are both true.
     */
    private boolean fontStored;


    private RelativeLayout borderLayout;
    private ImageView deleteHandle;
    private ImageView borderIcon;
    private ImageView rotateHandle;
    private Context context;
    /**
     * Left and top margins recorded at the end of a scale drag, also joined into position as
     * "left,top".
     */
    private int savedLeft = 0, savedTop = 0;
    /**
     * Difference between the view's rotation and the finger angle at rotate ACTION_DOWN. Adding it
     * to each later finger angle stops the view from jumping to the finger's angle.
     */
    double rotationOffset;

    /**
     * Receives touch, scale, rotate, double-tap and delete events. Every call site checks it for
     * null, so the sticker works without one.
     */
    private TextActionListener listener = null;
    private View.OnTouchListener scaleTouchListener = new ScaleTouchListener();
    private View.OnTouchListener rotateTouchListener = new RotateTouchListener();
    int defaultFlags = 1794;

    /**
     * Built in initGestureDetectors around DoubleTapListener.
     */
    private GestureDetector doubleTapDetector = null;
    /**
     * Drives GestureListener; both touch modes installed by enableTouch pass their events to it.
     */
    private GestureDetector touchDetector = null;
    /**
     * Style flags that match the HTML tags the toggle methods wrap around text; each toggle reads
     * the other flags to decide which tags to nest.
     */
    private boolean isBold;
    private boolean isCapital;
    private boolean isUnderline;
    private boolean isItalic;

    public int getBgAlpha() {
        return bgAlpha;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Returns the drawable resource name used for the tiled background, or "0" when none is set.
     */
    public String getBgDrawable() {
        return bgDrawable;
    }

    /**
     * Finger angle in degrees around the view's screen center at rotate ACTION_DOWN.
     */
    double startAngle;
    /**
     * View size when a scale drag starts. Each move computes the new size from these values, not
     * from the previous move.
     */
    int startWidth, startHeight;
    /**
     * Display size in pixels, read from the Activity's default display in init.
     */
    int screenWidth, screenHeight;

    /**
     * Result of the last enableTouch call: true only when the transform handler is installed,
     * which the load methods do for lock == 0.
     */
    public boolean touchEnabled = true;

    /**
     * Horizontal and vertical shadow offsets. Every shadow setter re-sends them to applyTextShadow
     * together with shadowProgress and shadowColor.
     */
    private float shadowOffsetX = 0.0f, topBottomShadow = 0.0f;

    /**
     * Raw screen point of the finger at scale ACTION_DOWN; each scale move measures its delta from
     * here.
     */
    int centerX, centerY;
    /**
     * Center of the view's global visible rectangle at rotate ACTION_DOWN, in the same screen
     * coordinates as getRawX and getRawY.
     */
    float centerScreenX = 0.0f, centerScreenY = 0.0f;
    /**
     * ARGB shadow color; setTextShadowColor and setTextShadowOpacity replace its alpha with
     * shadowOpacity.
     */
    private int shadowColor = 0;

    /**
     * Alpha for the shadow color, from 0 to 255 as ColorUtils.setAlphaComponent takes it.
     */
    private int shadowOpacity = 255;

    /**
     * First argument to applyTextShadow, stored and saved unchanged.
     */
    private int shadowProgress = 0;

    int referenceWidth = 1080;

    /**
     * Text opacity on a 0 to 100 scale; setTextAlpha divides it by 100, so 50 gives an alpha of
     * 0.5.
     */
    private int textAlpha = 100;

    private int textColor = Color.BLACK;

    /**
     * Plain text that the style and spacing methods rebuild the display from. toggleBold and
     * toggleUnderline rewrite it from the displayed string, which has no HTML tags.
     */
    private String text = "";

    /**
     * Left and top margins as "left,top", written at the end of a scale drag.
     */
    private String position = "0,0";

    /**
     * Font file name kept for saving; setTextFont sets it only after a font file from the storage
     * paths loads.
     */
    private String fontName = "";

    /**
     * Stroke width in pixels passed to the text view. 0 means unset, and setStrokeFont and
     * setupAppearance replace 0 with 3.
     */
    int textStrokeWidth = 0;

    /**
     * Stored by setSeekTextStrokeWidth and returned by getSeekTextStrokeWidth; no drawing in this
     * view reads it.
     */
    int strokeSeekWidth = 0;

    /**
     * This is the only constructor, and init casts its context to Activity, so the view must be
     * created with an Activity context.
     */
    public EditableTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Invalidates the text view, asks the parent of the hierarchy root for a new layout, then
     * posts another invalidate for a later frame. setStrokeFontDB calls it 100 ms after changing
     * the stroke.
     */
    private void refreshView() {
        textView.invalidate();
        if (textView.getRootView().getParent() != null) {
            textView.getRootView().getParent().requestLayout();
        }
        textView.postInvalidate();
    }

    public int getSeekTextStrokeWidth() {
        return strokeSeekWidth;
    }

    /**
     * Fills a w×h ARGB_8888 bitmap by repeating resource res in both directions. Each call makes a
     * new bitmap of w×h×4 bytes; for example, 300×300 gives 360,000 bytes. w and h must be
     * positive, which setBgDrawable checks before calling.
     */
    private Bitmap createTiledBitmap(Context context, int res, int w, int h) {
        Rect rect = new Rect(0, 0, w, h);
        Paint paint = new Paint();

        BitmapShader fillBMPshader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(), res, new BitmapFactory.Options()),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(fillBMPshader);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        c.drawRect(rect, paint);
        return bitmap;
    }

    /**
     * Must run before enableTouch, because both touch modes pass events to touchDetector.
     */
    private void initGestureDetectors() {
        doubleTapDetector = new GestureDetector(context, new DoubleTapListener());
        touchDetector = new GestureDetector(context, new GestureListener());
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isCapital() {
        return isCapital;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    /**
     * Flips bold and rebuilds the display by wrapping text in <b> plus any active <i> and <u>
     * tags, parsed with Html.fromHtml. text is then reset to the displayed string, which has no
     * tags, so repeated toggles do not stack tags. textStyle becomes 1 when bold turns on and 0
     * when it turns off, whatever the other flags are.
     */
    public void toggleBold() {
        if (isBold) {
            isBold = false;
            if (isUnderline && isItalic) {
                textView.setText(Html.fromHtml("<i><u>" + text + "</u></i>"));
            } else if (isUnderline) {
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            } else if (isItalic) {
                textView.setText(Html.fromHtml("<i>" + text + "</i>"));
            } else {
                // With no other style active, any literal <b> and </b> left in text are removed
                // before parsing.
                textView.setText(Html.fromHtml(text.replace("<b>", "").replace("</b>", "")));
            }

            text = textView.getText().toString();
            textStyle = 0;
        } else {
            isBold = true;
            textStyle = 1;
            if (isUnderline && isItalic) {
                textView.setText(Html.fromHtml("<i><u><b>" + text + "</b></u></i>"));
            } else if (isUnderline) {
                textView.setText(Html.fromHtml("<u><b>" + text + "</b></u>"));
            } else if (isItalic) {
                textView.setText(Html.fromHtml("<i><b>" + text + "</b></i>"));
            } else {
                textView.setText(Html.fromHtml("<b>" + text + "</b>"));
            }
            text = textView.getText().toString();
        }
    }

    /**
     * Flips upper case. text is case-converted, set plain and read back, then re-wrapped in the
     * tags for the active bold, italic and underline flags. With none of those flags on, the plain
     * converted text stays and the method returns early. textStyle is not changed.
     */
    public void toggleCapital() {
        if (isCapital) {
            isCapital = false;

            // The case change works on the text field, not on the displayed (possibly letter-spaced)
            // string, and the style tags are then put back.
            textView.setText(text.toLowerCase());
            text = textView.getText().toString();
            if (isBold && isUnderline && isItalic) {
                textView.setText(Html.fromHtml("<i><b><u>" + text + "</u></b></i>"));
            } else if (isBold && isUnderline) {
                textView.setText(Html.fromHtml("<b><u>" + text + "</b></u>"));
            } else if (isBold && isItalic) {
                textView.setText(Html.fromHtml("<b><i>" + text + "</b></i>"));
            } else if (isItalic && isUnderline) {
                textView.setText(Html.fromHtml("<i><u>" + text + "</i></u>"));
            } else if (isBold) {
                textView.setText(Html.fromHtml("<b>" + text + "</b>"));
            } else if (isUnderline) {
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            } else if (isItalic) {
                textView.setText(Html.fromHtml("<i>" + text + "</i>"));
            } else {
                return;
            }
        } else {
            isCapital = true;

            textView.setText(text.toUpperCase());
            text = textView.getText().toString();
            if (isBold && isUnderline && isItalic) {
                textView.setText(Html.fromHtml("<i><b><u>" + text + "</u></b></i>"));
            } else if (isBold && isUnderline) {
                textView.setText(Html.fromHtml("<b><u>" + text + "</b></u>"));
            } else if (isBold && isItalic) {
                textView.setText(Html.fromHtml("<b><i>" + text + "</b></i>"));
            } else if (isItalic && isUnderline) {
                textView.setText(Html.fromHtml("<i><u>" + text + "</i></u>"));
            } else if (isBold) {
                textView.setText(Html.fromHtml("<b>" + text + "</b>"));
            } else if (isUnderline) {
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            } else if (isItalic) {
                textView.setText(Html.fromHtml("<i>" + text + "</i>"));
            } else {
                return;
            }
        }
    }

    /**
     * Each align method sets the text gravity and stores the code that saved items carry.
     */
    public void alignCenter() {
        textView.setGravity(Gravity.CENTER);
        alignment = 0;
    }

    /**
     * Returns the x position last read from a saved item, not the current getX(), so drags and
     * nudges do not change it.
     */
    public float getxposition() {
        return posX;
    }

    public float getyposition() {
        return posY;
    }

    float lineSpacing;

    float posX, posY;

    /**
     * 0 lets the sticker be transformed. Any other value makes the load methods call
     * enableTouch(false), which installs the gesture-only listener.
     */
    int lock;

    /**
     * Returns boxWidth, the content width without the 30-pixel frame.
     */
    public int getWi() {
        return boxWidth;
    }

    public int getHei() {
        return boxHeight;
    }

    /**
     * With true, a new StickerTouchHandler with transforms enabled becomes the touch listener and
     * reports back through onTouchDown and onTouchUp. With false, events go only to touchDetector,
     * so taps and double-taps still reach the listener but no transform handler runs. The return
     * value mirrors needTouch and is stored in touchEnabled.
     */
    public boolean enableTouch(boolean needTouch) {
        if (needTouch) {
            setOnTouchListener(new StickerTouchHandler().setTransformEnabled(true).setTouchListener(this).setGestureDetector(touchDetector));
            return true;
        } else {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return touchDetector.onTouchEvent(event);
                }
            });
        }
        return false;
    }

    /**
     * Flips italic and re-wraps text in the tags for the active flags. Unlike toggleBold and
     * toggleUnderline, it leaves text as it was. textStyle becomes 2 when italic turns on and 0
     * when it turns off.
     */
    public void toggleItalic() {
        if (isItalic) {
            isItalic = false;
            if (isBold && isUnderline) {
                textView.setText(Html.fromHtml("<u><b>" + text + "</b></u>"));
            } else if (isBold) {
                textView.setText(Html.fromHtml("<b>" + text + "</b>"));
            } else if (isUnderline) {
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            } else {
                textView.setText(Html.fromHtml(text.replace("<i>", "").replace("</i>", "")));
            }
            textStyle = 0;
        } else {
            isItalic = true;
            if (isBold && isUnderline) {
                textView.setText(Html.fromHtml("<u><b><i>" + text + "</i></b></u>"));
            } else if (isBold) {
                textView.setText(Html.fromHtml("<b><i>" + text + "</i></b>"));
            } else if (isUnderline) {
                textView.setText(Html.fromHtml("<u><i>" + text + "</i></u>"));
            } else {
                textView.setText(Html.fromHtml("<i>" + text + "</i>"));
            }
            textStyle = 2;
        }
    }

    public int getLock() {
        return lock;
    }

    public void alignLeft() {
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        alignment = 1;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public EditableTextView setListener(TextActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void alignRight() {
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        alignment = 2;
    }

    /**
     * Sends touch down and then touch up for this view, the same pair a real tap produces, without
     * any MotionEvent.
     */
    public void performTap() {
        if (listener != null) {
            listener.onTouchDown(this);
            listener.onTouchUp(this);
        }
    }

    /**
     * Called by StickerTouchHandler through TouchListener; forwards the view it reports to the
     * listener.
     */
    @Override
    public void onTouchDown(View view) {
        if (listener != null) {
            listener.onTouchDown(view);
        }
    }

    @Override
    public void onTouchUp(View view) {
        if (listener != null) {
            listener.onTouchUp(view);
        }
    }

    /**
     * View rotation at rotate ACTION_DOWN, from which rotationOffset is computed.
     */
    double initialRotation;

    /**
     * Spaces letters by putting a non-breaking space between each pair of characters and scaling
     * each space with ScaleXSpan((1 + letterSpacing) / 10). For "abc" and letterSpacing 4, the
     * built string has length 5, spans cover indices 1 and 3, and each gap is drawn at half width.
     * Even letterSpacing 0 inserts gaps, at 0.1 width. The display is rebuilt from text, so any
     * HTML styling on the view is replaced, while text itself keeps no gaps.
     */
    public void applyLetterSpacing(float letterSpacing) {
        if (text != null) {


            String charLetter;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                charLetter = "" + text.charAt(i);
                stringBuilder.append(charLetter);
                if (i + 1 < text.length()) {
                    stringBuilder.append("\u00A0");
                }
            }

            // Scale only the inserted non-breaking spaces (odd positions)
            SpannableString finalText = new SpannableString(stringBuilder.toString());
            // A string of zero or one character has no gaps, so no span is set.
            if (stringBuilder.toString().length() > 1) {
                for (int i = 1; i < stringBuilder.toString().length(); i += 2) {
                    finalText.setSpan(new ScaleXSpan((1 + letterSpacing) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            textView.setText(finalText, TextView.BufferType.SPANNABLE);
            this.letterSpacing = letterSpacing;
            textView.invalidate();

            if (textView.getParent() != null) {
                textView.getParent().requestLayout();
            }
        }
    }

    /**
     * Adds lineSpacingExtra pixels between lines with a multiplier of 1 and keeps the value for
     * saving. It then redraws and asks the parent for a new layout, because the text height can
     * change.
     */
    public void applyLineSpacing(float lineSpacingExtra) {
        textView.setLineSpacing(lineSpacingExtra, 1);
        this.lineSpacing = lineSpacingExtra;
        textView.invalidate();
        if (textView.getParent() != null) {
            textView.getParent().requestLayout();
        }
    }

    /**
     * Stroke color as a decimal ARGB integer string, such as String.valueOf(Color.BLACK), parsed
     * with Integer.parseInt wherever it is applied; empty means unset.
     */
    String strokeColor = "";

    /**
     * Moves the view two pixels left through its x translation. The nudge methods leave layout
     * margins and posX unchanged.
     */
    public void nudgeLeft() {
        setX(getX() - 2);
    }

    public void nudgeUp() {
        setY(getY() - 2);
    }

    /**
     * Uses the system display density, not the given context. The result is truncated: 20 dp at
     * density 2.75 gives (int) 55.0 = 55.
     */
    public int dpToPx(Context context, int dp) {
        context.getResources();

        int px = (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        return px;
    }

    /**
     * Applies the stroke style named by the string parameter. An unset stroke color defaults to
     * black and a width of 0 to 3. DotStroke, DashStroke and LineStroke then set dash patterns
     * 5/5, 10/5 and 10/0 in that color and width. Any other name keeps the old stroke but is still
     * stored in strokeFont and saved.
     */
    public void setStrokeFont(String context) {

        this.strokeFont = context;

        if (strokeColor == null || strokeColor.equals("")) {
            strokeColor = String.valueOf(Color.BLACK);
        }
        if (textStrokeWidth == 0) {
            textStrokeWidth = 3;
        }

        if (context != null) {
            switch (context) {
                case "DotStroke":
                    textView.requestLayout();
                    textView.setDashStroke(5f, 5f, 0f, Integer.parseInt(strokeColor), textStrokeWidth);
                    textView.invalidate();
                    if (textView.getParent() != null) {
                        textView.getParent().requestLayout();
                    }
                    break;
                case "DashStroke":
                    textView.requestLayout();
                    textView.setDashStroke(10f, 5f, 0f, Integer.parseInt(strokeColor), textStrokeWidth);
                    textView.invalidate();
                    if (textView.getParent() != null) {
                        textView.getParent().requestLayout();
                    }
                    break;
                case "LineStroke":
                    textView.requestLayout();
                    textView.setDashStroke(10f, 0f, 0f, Integer.parseInt(strokeColor), textStrokeWidth);
                    textView.invalidate();
                    if (textView.getParent() != null) {
                        textView.getParent().requestLayout();
                    }
                    break;
            }
            textView.postInvalidate();
        }

    }

    /**
     * Re-applies a saved stroke style during loading, using strokeColor and textStrokeWidth as
     * already read from the item, without the defaults that setStrokeFont fills in. The redraw is
     * posted 100 ms later through a Handler on the calling thread's looper, so the call must come
     * from a thread that has a looper, such as the main thread.
     */
    public void setStrokeFontDB(String context) {

        if (context != null) {
            switch (context) {
                case "DotStroke":
                    getRootView().requestLayout();
                    textView.setDashStroke(5f, 5f, 0f, Integer.parseInt(strokeColor), textStrokeWidth);
                    break;
                case "DashStroke":
                    getRootView().requestLayout();
                    textView.setDashStroke(10f, 5f, 0f, Integer.parseInt(strokeColor), textStrokeWidth);
                    break;
                case "LineStroke":
                    getRootView().requestLayout();
                    textView.setDashStroke(10f, 0f, 0f, Integer.parseInt(strokeColor), textStrokeWidth);
                    break;
            }

            new Handler().postDelayed(this::refreshView, 100);
        }
    }

    /**
     * Name of the stroke style last set: DotStroke, DashStroke or LineStroke apply a stroke, and
     * an empty string is the initial value.
     */
    String strokeFont = "";

    public void setSeekTextStrokeWidth(int strokeProg) {
        this.strokeSeekWidth = strokeProg;
    }

    /**
     * First looks the name up in the theme font list from UiUtils.loadEvmeDor. The first entry
     * whose font contains the name makes UiUtils.loadThemeTypeface supply the typeface and ends
     * the method without touching fontName. Otherwise five storage locations are checked, and if
     * any file exists, file2 to file5 are tried in order, with file1 in the app font directory
     * used last. fontName changes only when a file typeface loads. Null or empty names do nothing.
     */
    public void setTextFont(String fontURI) {
        if (fontURI != null && !fontURI.equals("")) {

            ArrayList<ThemeFontFileModel> themeFontFileModels = UiUtils.loadEvmeDor(context);
            if (themeFontFileModels != null && themeFontFileModels.size() > 0) {
                for (int i = 0; i < themeFontFileModels.size(); i++) {
                    if (themeFontFileModels.get(i).getFont().contains(fontURI)) {
                        Typeface fontTypeface = UiUtils.loadThemeTypeface(context, fontURI);
                        if (fontTypeface != null && textView != null) {
                            textView.setTypeface(fontTypeface);
                        }
                        return;
                    }
                }
            }
            try {
                File file1 = new File(StoragePaths.getFontDir(context), fontURI);
                File file2 = new File(StoragePaths.fontsDirPath + fontURI);
                File file3 = new File(StoragePaths.fontsFolderPath + fontURI);
                File file4 = new File(StoragePaths.packDirPath + fontURI);
                File file5 = new File(StoragePaths.sharePath + fontURI);

                if (textView != null) {

                    if (file1.exists() || file2.exists() || file3.exists() || file4.exists() || file5.exists()) {

                        try {
                            if (file2.exists()) {
                                textView.setTypeface(Typeface.createFromFile(file2));
                            } else if (file3.exists()) {
                                textView.setTypeface(Typeface.createFromFile(file3));
                            } else if (file4.exists()) {
                                textView.setTypeface(Typeface.createFromFile(file4));
                            } else if (file5.exists()) {
                                textView.setTypeface(Typeface.createFromFile(file5));
                            } else {
                                textView.setTypeface(Typeface.createFromFile(file1));
                            }
                            this.fontName = fontURI;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            } catch (Exception e) {
                LogUtil.debug("AutofitTextRel", "setTextFont: ");
            }
        }


    }


    /**
     * Measures the screen, then creates and lays out the children. The border layout fills the
     * view inset by 15 pixels and holds the background image and the text. The border icon is
     * inset by 14 pixels, and the delete, rotate and scale handles sit at the top-left,
     * bottom-left and bottom-right corners. The view's own layout params start at 100×100 dp.
     * Listeners, animations and the gesture detectors are set up last.
     */
    public void init(Context c) {
        this.context = c;
        // A context that is not an Activity throws ClassCastException here; the window manager is
        // reached through the Activity.
        Activity activity = (Activity) c;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        screenAspectRatio = (float) screenWidth / screenHeight;
        textView = new PMAutoResizeTextView(this.context);
        scaleHandle = new ImageView(this.context);
        borderLayout = new RelativeLayout(this.context);
        borderIcon = new ImageView(this.context);
        backgroundView = new ImageView(this.context);
        deleteHandle = new ImageView(this.context);
        rotateHandle = new ImageView(this.context);
        handleSize = dpToPx(this.context, 20);
        boxWidth = dpToPx(this.context, 100);
        boxHeight = dpToPx(this.context, 100);
        scaleHandle.setImageResource(DrawableResIds.ic_scale);
        // Resource 0 leaves the background image empty until setBgColor or setBgDrawable fills it.
        backgroundView.setImageResource(0);
        rotateHandle.setImageResource(DrawableResIds.ic_rotate);
        deleteHandle.setImageResource(DrawableResIds.ic_delete);
        borderIcon.setImageResource(DrawableResIds.ic_border);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(boxWidth, boxHeight);

        RelativeLayout.LayoutParams scaleHandleParams = new RelativeLayout.LayoutParams(handleSize, handleSize);
        scaleHandleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scaleHandleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        RelativeLayout.LayoutParams rotateHandleParams = new RelativeLayout.LayoutParams(handleSize, handleSize);
        rotateHandleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rotateHandleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // -1 is MATCH_PARENT; the text fills the border layout apart from a 2-pixel margin on each
        // side.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -1);
        textParams.addRule(RelativeLayout.END_OF);
        textParams.setMargins(2, 2, 2, 2);

        RelativeLayout.LayoutParams crossParams = new RelativeLayout.LayoutParams(handleSize, handleSize);
        crossParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        crossParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(-1, -1);
        borderParams.setMargins(15, 15, 15, 15);

        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(-1, -1);

        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(-1, -1);
        iconParam.setMargins(14, 14, 14, 14);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        setLayoutParams(layoutParams);
        addView(borderLayout, borderParams);
        addView(borderIcon, iconParam);
        borderLayout.addView(backgroundView, bgParams);
        borderLayout.addView(textView, textParams);

        addView(deleteHandle, crossParams);
        addView(rotateHandle, rotateHandleParams);
        addView(scaleHandle, scaleHandleParams);

        // Tags let these two children be looked up by tag.
        borderLayout.setTag("border_iv");
        scaleHandle.setTag("scale_iv");
        textView.setText(text);
        textView.setTextColor(textColor);
        // Starts the text at size 500 with a minimum of 0 and leaves further sizing to
        // PMAutoResizeTextView.
        textView.setTextSize(500);
        textView.setGravity(Gravity.CENTER);
        textView.setMinTextSize(0f);
        deleteHandle.setOnClickListener(new DeleteClickListener());
        rotateHandle.setOnTouchListener(rotateTouchListener);
        scaleHandle.setOnTouchListener(scaleTouchListener);

        showAnimation = AnimationUtils.loadAnimation(getContext(), AnimResIds.view_action_show);
        deleteAnimation = AnimationUtils.loadAnimation(getContext(), AnimResIds.view_action_hide);

        initGestureDetectors();

        touchEnabled = enableTouch(true);
    }

    public int getTextAlpha() {
        return this.textAlpha;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Snapshot for TextInfo: text, alignment, color, textStyle, typeface and bgColor, which
     * setTextInfo reads back.
     */
    public TextInfo getTextInfo() {
        TextInfo textInfo = new TextInfo();
        textInfo.setText(text);
        textInfo.setAlignment(alignment);
        textInfo.setTextColor(textColor);
        textInfo.setTextStyle(textStyle);
        textInfo.setTypeface(typeface);
        textInfo.setBackgroundColor(bgColor);
        return textInfo;
    }

    /**
     * Copies the full state into a TextComponentItem for saving. Position comes from the current
     * getX and getY, size excludes the 30-pixel frame, and the color is a decimal integer string.
     * Rotation and spacings are truncated to int, so a rotation of 45.7 saves as 45. Each style
     * flag is saved as 1 or 0.
     */
    public TextComponentItem getTextInfoThumbnail() {
        TextComponentItem textComponentItem = new TextComponentItem();
        textComponentItem.setPosX(getX());
        textComponentItem.setPosY(getY());
        textComponentItem.setWidth(boxWidth);
        textComponentItem.setHeight(boxHeight);
        textComponentItem.setText(text);
        textComponentItem.setTextStyle(textStyle);
        textComponentItem.setFontName(fontName);
        textComponentItem.setTextColor(String.valueOf(textColor));
        textComponentItem.setTEXT_ALPHA(textAlpha);

        textComponentItem.setShadowColor(shadowColor);
        textComponentItem.setShadowProg(shadowProgress);

        textComponentItem.setBG_DRAWABLE(bgDrawable);
        textComponentItem.setBG_ALPHA(bgAlpha);
        textComponentItem.setRotation((int) getRotation());
        textComponentItem.setLatterSpacing((int) letterSpacing);
        textComponentItem.setLineSpacing((int) lineSpacing);
        textComponentItem.setAlignmentStyle(alignment);
        textComponentItem.setLock(lock);
        textComponentItem.setTag(tag);
        textComponentItem.setTextStroke(strokeFont);
        textComponentItem.setTextStrokeWidth(textStrokeWidth);
        textComponentItem.setTextStrokeColor(strokeColor);

        if (isBold){
            textComponentItem.setTextIsBold(1);
        }else
            textComponentItem.setTextIsBold(0);
        if (isCapital){
            textComponentItem.setTextIsCapital(1);
        }else
            textComponentItem.setTextIsCapital(0);
        if (isItalic){
            textComponentItem.setTextIsItalic(1);
        }else
            textComponentItem.setTextIsItalic(0);
        if (isUnderline){
            textComponentItem.setTextIsUnderline(1);
        }else
            textComponentItem.setTextIsUnderline(0);

        return textComponentItem;
    }

    public int getTextShadowColor() {
        return this.shadowColor;
    }

    public int getTextShadowOpacity() {
        return shadowOpacity;
    }

    public int getTextShadowProg() {
        return shadowProgress;
    }

    /**
     * The float pixel size is truncated to a whole number.
     */
    public int getTextSize() {
        return (int) textView.getTextSize();
    }

    public int getTextStrokeWidth() {
        return textStrokeWidth;
    }

    public float getLinespacing() {
        return lineSpacing;
    }

    public float getLetterspacing() {
        return letterSpacing;
    }

    public String getFontName() {
        return fontName;
    }

    public String getStrokeFont() {
        return strokeFont;
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /**
     * Returns the displayed string, which includes the non-breaking spaces added by
     * applyLetterSpacing, unlike the text field.
     */
    public String getText() {
        return textView.getText().toString();
    }


    /**
     * Shows the background color or tiled drawable behind the text, inside the border layout.
     */
    private ImageView backgroundView;

    /**
     * Loaded in init; deleteAnimation plays on the text and background before the view is removed.
     */
    Animation deleteAnimation, showAnimation;

    public void nudgeDown() {
        setY(getY() + 2);
    }

    /**
     * Timestamp string from the saved item. setOnlineTextInfo compares it with cutoffDate to
     * choose how spacing and style are restored.
     */
    String updatedAt;
    public void nudgeRight() {
        setX(getX() + 2);

    }

    /**
     * Copied from the item by setOnlineTextInfo and written back by getTextInfoThumbnail.
     */
    String tag = "";

    /**
     * Background alpha from 0 to 255.
     */
    private int bgAlpha = 255;

    private int bgColor = 0;

    /**
     * Scales the 0 to 255 alpha to the view's 0 to 1 range, so 128 gives about 0.502. It fades the
     * background image and color, not the text.
     */
    public void setBgAlpha(int alpha) {
        backgroundView.setAlpha(alpha / 255f);
        bgAlpha = alpha;
    }

    /**
     * Alignment code: 0 center, 1 left, 2 right.
     */
    int alignment;

    /**
     * A color and a tiled drawable exclude each other: setting a color marks bgDrawable as "0" and
     * clears the image, and setBgDrawable resets bgColor to 0.
     */
    public void setBgColor(int bgColor) {
        bgDrawable = "0";
        this.bgColor = bgColor;
        backgroundView.setImageBitmap(null);
        backgroundView.setBackgroundColor(bgColor);
    }

    private String bgDrawable = "0";

    /**
     * Looks the name up as a drawable resource in this app's package and tiles it over the content
     * size. The bitmap is built only when both dimensions are positive, but the name is stored
     * either way. bgColor becomes 0, so the background color is cleared.
     */
    public void setBgDrawable(String drawableName) {
        bgDrawable = drawableName;
        bgColor = 0;
        if (boxWidth > 0 && boxHeight > 0) {
            backgroundView.setImageBitmap(createTiledBitmap(context, getResources().getIdentifier(drawableName, "drawable", context.getPackageName()), boxWidth, boxHeight));
        }
        backgroundView.setBackgroundColor(bgColor);
    }

    /**
     * Shows or hides the three handles and the border icon. The border layout holding the text
     * stays visible in both cases, and hiding also clears this view's background resource.
     */
    public void setBorderVisibility(boolean borderVisibleFlag) {
        borderVisible = borderVisibleFlag;
        if (!borderVisibleFlag) {
            borderLayout.setVisibility(View.VISIBLE);
            scaleHandle.setVisibility(View.GONE);
            deleteHandle.setVisibility(View.GONE);
            rotateHandle.setVisibility(View.GONE);
            borderIcon.setVisibility(View.GONE);
            setBackgroundResource(0);
            return;
        }
        borderLayout.getVisibility();
        borderLayout.setVisibility(View.VISIBLE);
        scaleHandle.setVisibility(View.VISIBLE);
        deleteHandle.setVisibility(View.VISIBLE);
        rotateHandle.setVisibility(View.VISIBLE);
        borderIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the horizontal offset, then re-applies the whole shadow.
     */
    public void setLeftRightShadow(float x) {

        this.shadowOffsetX = x;
        textView.applyTextShadow(this.shadowProgress, this.shadowOffsetX, this.topBottomShadow, this.shadowColor);
    }

    /**
     * Stores the flag only; the touch mode changes when a load method calls enableTouch.
     */
    public void setLock(int lockFlag) {
        lock = lockFlag;
    }

    /**
     * Restores a sticker from a TextComponentItem whose text color is a string for
     * Color.parseColor. The fields are copied first, and then font, color, alpha and shadow are
     * applied. Spacing and style are restored according to updatedAt versus cutoffDate, followed
     * by alignment, touch mode, background, rotation, size and position. bgColor is not read from
     * the item, so its current value is applied.
     */
    public void setOnlineTextInfo(TextComponentItem textComponentItem) {

        LogUtil.debug("set PMText value", textComponentItem.getPosY() + " ," + textComponentItem.getPosY() + " ," + textComponentItem.getWidth() + " ," + textComponentItem.getHeight());

        boxWidth = textComponentItem.getWidth();
        boxHeight = textComponentItem.getHeight();
        fontName = textComponentItem.getFontName();
        String textColorString = textComponentItem.getTextColor();
        // For example, "#FF0000" gives red, while a string that ColorUtil rejects gives
        // Color.BLACK.
        textColor = ColorUtil.isValidColor(textColorString) ? Color.parseColor(textColorString) : Color.BLACK;
        textAlpha = textComponentItem.getTEXT_ALPHA();
        this.shadowColor = textComponentItem.getShadowColor();
        this.shadowProgress = textComponentItem.getShadowProg();

        bgDrawable = textComponentItem.getBG_DRAWABLE();
        bgAlpha = textComponentItem.getBG_ALPHA();
        textStyle = textComponentItem.getTextStyle();
        letterSpacing = textComponentItem.getLatterSpacing();
        lineSpacing = textComponentItem.getLineSpacing();
        updatedAt = textComponentItem.getUpdatedAt();

        this.posX = textComponentItem.getPosX();
        this.posY = textComponentItem.getPosY();
        lock = textComponentItem.getLock();

        alignment = textComponentItem.getAlignmentStyle();
        tag = textComponentItem.getTag();
        strokeFont = textComponentItem.getTextStroke();
        textStrokeWidth = textComponentItem.getTextStrokeWidth();
        strokeColor = textComponentItem.getTextStrokeColor();

        text = textComponentItem.getText();

        setTextFont(fontName);
        setTextColor(textColor);
        setTextAlpha(textAlpha);
        setTextShadowColor(shadowColor);
        setTextShadowProg(shadowProgress);


        // updatedAt is parsed as year-month-day and cutoffDate as day/month/year, both with the
        // device locale.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date1 = formatter1.parse(updatedAt);
            Date finalDate = formatter.parse(cutoffDate);
            // Items newer than the cutoff restore one thing only: letter spacing if positive, else
            // line spacing if positive, else the single style in textStyle.
            if (date1 != null && date1.after(finalDate)) {
                if (letterSpacing > 0 || lineSpacing > 0) {

                    if (letterSpacing > 0) {
                        applyLetterSpacing(letterSpacing);
                    } else {
                        applyLineSpacing(lineSpacing);

                        // Setting plain text after the line spacing leaves no style on this item.
                        setText(text);
                    }

                } else {
                    if (textStyle == 1) {
                        isBold = true;
                        textView.setText(Html.fromHtml("<b>" + text + "</b>"));
                    } else if (textStyle == 2) {
                        isItalic = true;
                        textView.setText(Html.fromHtml("<i>" + text + "</i>"));
                    } else if (textStyle == 3) {
                        isUnderline = true;
                        textView.setText(Html.fromHtml("<u>" + text + "</u>"));
                    } else {
                        isBold = false;
                        isItalic = false;
                        isUnderline = false;
                        setText(text);
                    }
                }
            } else {
                // Older items get their style first and then both spacings. applyLetterSpacing
                // rebuilds the display from plain text, so the style tags no longer show.
                if (textStyle == 1) {
                    isBold = true;
                    textView.setText(Html.fromHtml("<b>" + text + "</b>"));
                } else if (textStyle == 2) {
                    isItalic = true;
                    textView.setText(Html.fromHtml("<i>" + text + "</i>"));
                } else if (textStyle == 3) {
                    isUnderline = true;
                    textView.setText(Html.fromHtml("<u>" + text + "</u>"));
                } else {
                    isBold = false;
                    isItalic = false;
                    isUnderline = false;
                    setText(text);
                }
                applyLetterSpacing(letterSpacing);
                applyLineSpacing(lineSpacing);
            }

        } catch (ParseException e) {
            e.printStackTrace();

            if (letterSpacing > 0 || lineSpacing > 0) {
                if (letterSpacing > 0) {
                    applyLetterSpacing(letterSpacing);
                } else {
                    applyLineSpacing(lineSpacing);

                    setText(text);
                }
            } else {
                if (textStyle == 1) {
                    isBold = true;
                    textView.setText(Html.fromHtml("<b>" + text + "</b>"));
                } else if (textStyle == 2) {
                    isItalic = true;
                    textView.setText(Html.fromHtml("<i>" + text + "</i>"));
                } else if (textStyle == 3) {
                    isUnderline = true;
                    textView.setText(Html.fromHtml("<u>" + text + "</u>"));
                } else {
                    isBold = false;
                    isItalic = false;
                    isUnderline = false;
                    setText(text);
                }
            }
        }


        // Codes outside 0 to 2 leave the gravity unchanged.
        if (alignment == 1) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (alignment == 0) {
            textView.setGravity(Gravity.CENTER);
        } else if (alignment == 2) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        if (lock == 0) {
            touchEnabled = enableTouch(true);
        } else {
            touchEnabled = enableTouch(false);
        }

        // A zero bgColor makes the background transparent instead of calling setBgColor, which
        // would also reset bgDrawable.
        if (bgColor != 0) {
            setBgColor(bgColor);
        } else backgroundView.setBackgroundColor(Color.TRANSPARENT);
        if (bgDrawable.equals("0")) {
            backgroundView.setImageBitmap(null);
        } else {
            setBgDrawable(bgDrawable);
        }
        setBgAlpha(bgAlpha);
        setRotation(textComponentItem.getRotation());
        // The layout size is the content size plus 30 pixels, the two 15-pixel border margins; the
        // scale handler subtracts the same 30.
        getLayoutParams().width = boxWidth + 30;
        getLayoutParams().height = boxHeight + 30;

        // setX and setY place the view through translation, after the size is set.
        setX(textComponentItem.getPosX());
        setY(textComponentItem.getPosY());
    }


    /**
     * Parses "x&y" into the two shadow offsets; for example, "2.5&-1" gives 2.5 and -1. The split
     * limit of 2 keeps any further '&' in the second part, so "1&2&3" fails to parse and resets
     * both offsets to 0. Null or empty input keeps the offsets, but the shadow is re-applied
     * either way.
     */
    public void setShadowDirection(String shadowDirection) {
        String[] values;
        if (shadowDirection != null && !shadowDirection.equals("")) {
            values = shadowDirection.split("&", 2);
            try {
                this.shadowOffsetX = Float.parseFloat(values[0]);
                this.topBottomShadow = Float.parseFloat(values[1]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                shadowOffsetX = 0;
                topBottomShadow = 0;
            }
        }
        textView.applyTextShadow(this.shadowProgress, this.shadowOffsetX, this.topBottomShadow, this.shadowColor);

    }

    /**
     * Sets the display and the text field together; the style and spacing methods work from the
     * field.
     */
    public void setText(String text) {
        textView.setText(text);
        this.text = text;
    }

    public void setTextAlpha(int textAlpha) {
        textView.setAlpha(textAlpha / 100f);
        this.textAlpha = textAlpha;
    }

    /**
     * Day/month/year timestamp compared with each item's updatedAt in setOnlineTextInfo.
     */
    String cutoffDate = "04/04/2019 12:00:00";

    /**
     * Last value given to applyLetterSpacing or read from an item. It is saved as an int, so 2.5
     * saves as 2.
     */
    float letterSpacing;

    /**
     * Also removes any texture drawable set by setupAppearance, so the plain color shows, and
     * records in fontStored whether backgroundPath is non-null.
     */
    public void setTextColor(int c) {
        fontStored = getThemeFontStore();
        textView.setForegroundDrawable(null);
        textView.setTextColor(c);
        textColor = c;
    }

    /**
     * True whenever backgroundPath is non-null, including its initial empty string.
     */
    public boolean getThemeFontStore() {
        return backgroundPath != null;
    }

    public void setTextFontFromStore(String fontData) {
        try {
            this.fontName = fontData.substring(fontData.lastIndexOf("/") + 1);
            if (fontData.contains("file:///")) {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "theme_font/" + this.fontName);
                this.textView.setTypeface(tf);
            } else {
                File file = new File(fontData);
                this.textView.setTypeface(Typeface.createFromFile(file));
            }
        } catch (Exception e) {
            LogUtil.debug("AutofitTextRel", "setTextFont: ");
        }
    }


    /**
     * Last arguments given to setupAppearance, kept so that setTextInfoThumbnail can apply the
     * same look again.
     */
    String backgroundPath = "";
    String backgroundName = "";
    String shadowColorHex = "";
    String outlineColorHex = "";


    public void setupAppearance(String path, String name, String shadowColor, String outlineColor, boolean fontLoading) {

        this.backgroundPath = path;
        this.backgroundName = name;
        this.shadowColorHex = shadowColor;
        this.outlineColorHex = outlineColor;

        if (path != null) {
            if (path.contains("file:///")) {
                // Uses the application context, so the load follows the application's lifecycle
                // rather than the Activity's.
                Glide.with(context.getApplicationContext()).load(Uri.parse(path)).into(new CustomTarget() {
                    public void applyDrawable(Drawable resource, Transition transition) {
                        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        textView.setForegroundDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        applyDrawable((Drawable) resource, transition);
                    }

                });

            } else {
                Drawable d = Drawable.createFromPath(path);
                this.textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                this.textView.setForegroundDrawable(d);
            }
        }

        // Accepts # followed by exactly 3, 6 or 8 lowercase hex digits, because matches() needs
        // the whole string to fit. "#ABC" in capitals does not match.
        Pattern pattern = Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})");
        if (shadowColor != null && !shadowColor.equals("")) {
            if (pattern.matcher(shadowColor).matches()) {
                textView.clearOuterStrokes();
                shadowColor = expandShortHex(shadowColor);

                // An existing stroke color takes priority over the hex value, and a width of 0
                // becomes 3 in either case. With no stroke color set, the hex color is used and
                // stored in strokeColor as a decimal integer string for later calls.
                if (strokeColor != null && !strokeColor.equals("")) {

                    if (textStrokeWidth != 0) {
                        textView.addOuterStroke(textStrokeWidth, Integer.parseInt(strokeColor));
                    } else {
                        textView.addOuterStroke(3f, Integer.parseInt(strokeColor));
                        textStrokeWidth = 3;
                    }
                } else {
                    if (textStrokeWidth != 0) {
                        textView.addOuterStroke(textStrokeWidth, Color.parseColor(shadowColor));
                    } else {
                        textView.addOuterStroke(3f, Color.parseColor(shadowColor));
                        textStrokeWidth = 3;
                    }

                    strokeColor = String.valueOf(Color.parseColor(shadowColor));
                }

                textView.postInvalidate();
            }
        } else {
            textView.clearOuterStrokes();
            textView.invalidate();
        }

        if (outlineColor != null && !outlineColor.equals("")) {
            if (pattern.matcher(outlineColor).matches()) {
                textView.clearOuterShadows();
                outlineColor = expandShortHex(outlineColor);
                textView.addOuterShadow(10f, 0f, 0f, Color.parseColor(outlineColor));
            }
        } else {
            textView.clearOuterShadows();
        }

        // fontStored comes from the previous setTextColor call, not from the path stored above.
        if (fontLoading && fontStored) {
            setTextColor(textColor);
        }
    }

    /**
     * Style code: 0 none, 1 bold, 2 italic, 3 underline, and 4 strike-through in setTextInfo. Only
     * one code is kept, so combinations are tracked by the boolean flags.
     */
    int textStyle;

    /**
     * Doubles each digit of a 4-character #rgb string, so "#a1c" becomes "#aa11cc". Any other
     * length, including #rrggbb and #aarrggbb, is returned unchanged for Color.parseColor.
     */
    private static String expandShortHex(String hex) {
        if (hex.length() != 4) {
            return hex;
        }
        return "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
    }

    /**
     * Flips underline and re-wraps text in <u> plus any active bold and italic tags. text is then
     * reset to the tag-free displayed string, and textStyle becomes 3 when underline turns on and
     * 0 when it turns off.
     */
    public void toggleUnderline() {
        if (isUnderline) {
            isUnderline = false;
            if (isBold && isItalic) {
                textView.setText(Html.fromHtml("<i><b>" + text + "</b></i>"));
            } else if (isBold) {
                textView.setText(Html.fromHtml("<b>" + text + "</b>"));
            } else if (isItalic) {
                textView.setText(Html.fromHtml("<i>" + text + "</i>"));
            } else {
                textView.setText(Html.fromHtml(text.replace("<u>", "").replace("</u>", "")));

            }
            text = textView.getText().toString();
            textStyle = 0;
        } else {
            isUnderline = true;
            if (isBold && isItalic) {
                textView.setText(Html.fromHtml("<i><b><u>" + text + "</u></b></i>"));
            } else if (isBold) {
                textView.setText(Html.fromHtml("<b><u>" + text + "</u></b>"));
            } else if (isItalic) {
                textView.setText(Html.fromHtml("<i><u>" + text + "</u></i>"));
            } else {
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            }
            text = textView.getText().toString();
            textStyle = 3;
        }
    }

    /**
     * Restores from a TextInfo. The background color goes on the text view itself, not on
     * backgroundView as in setBgColor. Styles 1 to 3 clear strike-through and wrap the text in one
     * tag, style 4 adds strike-through over the plain text set just before, and other codes set
     * the plain text again. The boolean style flags are not changed.
     */
    public void setTextInfo(TextInfo textInfo) {
        text = textInfo.getText();
        alignment = textInfo.getAlignment();
        textStyle = textInfo.getTextStyle();
        textColor = textInfo.getTextColor();
        typeface = textInfo.getTypeface();
        bgColor = textInfo.getBackgroundColor();

        textView.setTextColor(textColor);
        textView.setBackgroundColor(bgColor);
        textView.setText(text);
        textView.setTypeface(typeface);

        if (textStyle == 1) {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(Html.fromHtml("<b>" + text + "</b>"));
        } else if (textStyle == 2) {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(Html.fromHtml("<i>" + text + "</i>"));
        } else if (textStyle == 3) {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(Html.fromHtml("<u>" + text + "</u>"));
        } else if (textStyle == 4) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setText(text);
        }
        if (alignment == 1) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (alignment == 0) {
            textView.setGravity(Gravity.CENTER);
        } else if (alignment == 2) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    /**
     * Restores from a saved TextComponentItem whose text color is a decimal integer string; a
     * value that fails to parse keeps the current color. Font, color, shadow and the last
     * setupAppearance arguments are applied first, and then spacing or a single style. Next, the
     * four style flags are cleared and switched on from the item in the order bold, capital,
     * italic, underline. Touch mode, alignment, background, rotation, size and position come last.
     */
    public void setTextInfoThumbnail(TextComponentItem textComponentItem) {

        posX = textComponentItem.getPosX();
        posY = textComponentItem.getPosY();
        boxWidth = textComponentItem.getWidth();
        boxHeight = textComponentItem.getHeight();
        text = textComponentItem.getText();
        fontName = textComponentItem.getFontName();
        try {
            textColor = Integer.parseInt(textComponentItem.getTextColor());
        } catch (Exception e) {
            LogUtil.error("", "");
        }
        textAlpha = textComponentItem.getTEXT_ALPHA();
        shadowColor = textComponentItem.getShadowColor();
        shadowProgress = textComponentItem.getShadowProg();
        bgDrawable = textComponentItem.getBG_DRAWABLE();
        bgAlpha = textComponentItem.getBG_ALPHA();
        textStyle = textComponentItem.getTextStyle();
        lineSpacing = textComponentItem.getLineSpacing();
        letterSpacing = textComponentItem.getLatterSpacing();

        alignment = textComponentItem.getAlignmentStyle();
        posX = textComponentItem.getPosX();
        posY = textComponentItem.getPosY();
        lock = textComponentItem.getLock();

        strokeFont = textComponentItem.getTextStroke();

        textStrokeWidth = textComponentItem.getTextStrokeWidth();
        strokeColor = textComponentItem.getTextStrokeColor();

        setTextFont(fontName);
        setTextColor(textColor);
        setTextAlpha(textAlpha);
        setTextShadowColor(shadowColor);
        setTextShadowProg(shadowProgress);
        setupAppearance(backgroundPath, backgroundName, shadowColorHex, outlineColorHex, true);

        setStrokeFontDB(strokeFont);
        if (letterSpacing > 0 || lineSpacing > 0) {
            if (letterSpacing > 0) {
                applyLetterSpacing(letterSpacing);
            } else {
                applyLineSpacing(lineSpacing);

                setText(text);
            }
        } else {
            if (textStyle == 1) {
                isBold = true;
                textView.setText(Html.fromHtml("<b>" + text + "</b>"));
            } else if (textStyle == 2) {
                isItalic = true;
                textView.setText(Html.fromHtml("<i>" + text + "</i>"));
            } else if (textStyle == 3) {
                isUnderline = true;
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            } else {
                isBold = false;
                isItalic = false;
                isUnderline = false;
                setText(text);
            }

        }

        // Each flag is cleared just before its toggle, so that the toggle turns it on. toggleBold
        // and toggleUnderline reset text to the tag-free displayed string, which the later toggles
        // wrap again.
        int textIsBold = textComponentItem.getTextIsBold();
        isBold = false;
        if (textIsBold == 1) {
            toggleBold();
        }

        int textIsCapital = textComponentItem.getTextIsCapital();
        isCapital = false;
        if (textIsCapital == 1) {
            toggleCapital();
        }
        int textIsItalic = textComponentItem.getTextIsItalic();
        isItalic = false;
        if (textIsItalic == 1) {
            toggleItalic();
        }
        int textIsUnderline = textComponentItem.getTextIsUnderline();
        isUnderline = false;
        if (textIsUnderline == 1) {
            toggleUnderline();
        }

        if (lock == 0) {
            touchEnabled = enableTouch(true);
        } else {
            touchEnabled = enableTouch(false);
        }

        if (alignment == 1) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (alignment == 0) {
            textView.setGravity(Gravity.CENTER);
        } else if (alignment == 2) {
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        if (bgColor != 0) {
            setBgColor(bgColor);
        } else backgroundView.setBackgroundColor(Color.TRANSPARENT);
        if (bgDrawable.equals("0")) {
            backgroundView.setImageBitmap(null);
        } else {
            setBgDrawable(bgDrawable);
        }
        setBgAlpha(bgAlpha);
        setRotation(textComponentItem.getRotation());
        getLayoutParams().width = boxWidth + 30;
        getLayoutParams().height = boxHeight + 30;

        setX(textComponentItem.getPosX());
        setY(textComponentItem.getPosY());

        LogUtil.error("AutofitTextRel", "Position Load time: X=== " + textComponentItem.getPosX() + "Y=== " + textComponentItem.getPosY());
    }

    /**
     * The given color's alpha is replaced by shadowOpacity before the shadow is re-applied; for
     * example, 0xFF112233 with opacity 128 becomes 0x80112233.
     */
    public void setTextShadowColor(int shaderColor) {
        this.shadowColor = shaderColor;
        this.shadowColor = ColorUtils.setAlphaComponent(shaderColor, shadowOpacity);
        textView.applyTextShadow(this.shadowProgress, this.shadowOffsetX, this.topBottomShadow, this.shadowColor);

    }

    /**
     * Replaces only the alpha of the current shadow color, so opacity and color can be set in
     * either order.
     */
    public void setTextShadowOpacity(int opacity) {
        this.shadowOpacity = opacity;
        this.shadowColor = ColorUtils.setAlphaComponent(this.shadowColor, opacity);
        textView.applyTextShadow(this.shadowProgress, this.shadowOffsetX, this.topBottomShadow, this.shadowColor);

    }

    public void setTextShadowProg(int shadowProgress) {
        this.shadowProgress = shadowProgress;
        textView.applyTextShadow(this.shadowProgress, this.shadowOffsetX, this.topBottomShadow, this.shadowColor);
    }

    int textSizePx;

    /**
     * Stores the size and passes it on only when it differs from the text view's current size in
     * pixels.
     */
    public void setTextSize(int textSizePx) {
        this.textSizePx = textSizePx;

        if (textSizePx != textView.getTextSize()) {
            textView.setTextSize(textSizePx);
        }

    }

    /**
     * Expects a decimal ARGB integer string. Null or empty is stored but leaves the text view's
     * stroke color as it was, and a non-numeric string throws NumberFormatException from
     * Integer.parseInt.
     */
    public void setTextStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
        if (strokeColor != null) {
            if (!strokeColor.equals("")) {
                textView.setStrokeColor(Integer.parseInt(this.strokeColor));
            }
        }

        textView.postInvalidate();
    }

    /**
     * Sets the width and redraws, also asking the parent for a new layout because the text bounds
     * can change.
     */
    public void setTextStrokeWidth(int textStroke) {
        this.textStrokeWidth = textStroke;
        textView.requestLayout();
        textView.setStrokeWidth(textStroke);
        textView.invalidate();
        if (textView.getParent() != null) {
            textView.getParent().requestLayout();
        }
    }

    /**
     * Changes only the vertical offset and re-applies the whole shadow.
     */
    public void setTopBottomShadow(float y) {

        this.topBottomShadow = y;
        textView.applyTextShadow(this.shadowProgress, this.shadowOffsetX, y, this.shadowColor);
    }


    /**
     * Callbacks from the sticker: onDelete from the delete handle; rotate and scale down, move and
     * up from the handle listeners; onDoubleTap from the gesture detectors; and onTouchDown and
     * onTouchUp from taps and StickerTouchHandler.
     */
    public interface TextActionListener {
        void onDelete();

        void onDoubleTap(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    /**
     * Starts the hide animation on the text and background, hides the handles and calls onDelete
     * at once. The view is removed from its parent only when the animation ends, using the parent
     * captured at click time.
     */
    class DeleteClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            final ViewGroup parent = (ViewGroup) getParent();
            // The animation object is shared, so each click replaces the previous animation
            // listener.
            deleteAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.removeView(EditableTextView.this);
                }
            });
            textView.startAnimation(deleteAnimation);
            backgroundView.startAnimation(deleteAnimation);
            setBorderVisibility(false);
            if (listener != null) {
                listener.onDelete();
            }
        }
    }

    /**
     * Consumes every down and double-tap event and reports each double tap to the listener.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                listener.onDoubleTap(EditableTextView.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }

    /**
     * onDown returns true so that the detector keeps receiving the rest of the gesture, and it
     * reports touch down. onSingleTapUp reports touch up, while onDoubleTap reports a double tap
     * but returns false.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (listener != null) {
                listener.onDoubleTap(EditableTextView.this);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (listener != null) {
                setListener(listener);
                listener.onTouchDown(EditableTextView.this);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onTouchUp(EditableTextView.this);
            }
            return true;
        }
    }

    /**
     * Rotates the sticker to follow the finger around its center. On down, it stores the screen
     * center and rotationOffset = rotation − finger angle, and each move sets the rotation to
     * finger angle + rotationOffset. Example: at rotation 0 with the finger 100 pixels right of
     * center, atan2(0, −100) gives 180°, so the offset is −180. Moving the finger straight below
     * the center gives −90°, so the rotation becomes −270, a quarter turn clockwise.
     */
    class RotateTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The handle's parent is this sticker. Stopping interception on it also passes up to
            // every ancestor, so enclosing containers do not take over the drag.
            EditableTextView viewRoot = (EditableTextView) view.getParent();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (viewRoot != null) {
                    viewRoot.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateDown(EditableTextView.this);
                }
                Rect r = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(r);
                centerScreenX = r.exactCenterX();
                centerScreenY = r.exactCenterY();
                initialRotation = ((View) view.getParent()).getRotation();
                startAngle = Math.atan2(centerScreenY - event.getRawY(), centerScreenX - event.getRawX()) * 180.0 / Math.PI;
                rotationOffset = initialRotation - startAngle;
            } else if (action == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    listener.onRotateUp(EditableTextView.this);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (viewRoot != null) {
                    viewRoot.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onRotateMove(EditableTextView.this);
                }
                angle = Math.atan2(centerScreenY - event.getRawY(), centerScreenX - event.getRawX()) * 180.0 / Math.PI;
                ((View) view.getParent()).setRotation((float) (angle + rotationOffset));
                ((View) view.getParent()).invalidate();
                ((View) view.getParent()).requestLayout();

            }
            // Returning true keeps the move and up events coming to this handle.
            return true;
        }
    }

    /**
     * Finger angle in degrees from the latest rotate move.
     */
    double angle;

    /**
     * Resizes the sticker around its center from the bottom-right handle. Each move projects the
     * finger's offset from its down point onto the sticker's rotated axes, grows width and height
     * by twice those amounts, and moves the left and top margins back by the same amounts. Example
     * at rotation 0: a 300×200 start with the finger moved (30, 40) gives deltaW 30 and deltaH 40,
     * so the size becomes 360×280 and the margins drop by 30 and 40.
     */
    class ScaleTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            EditableTextView viewRoot = (EditableTextView) view.getParent();
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            // LayoutParams here means RelativeLayout.LayoutParams, the type that init sets.
            LayoutParams relParams = (LayoutParams) getLayoutParams();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (viewRoot != null) {
                    viewRoot.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onScaleDown(EditableTextView.this);
                }
                invalidate();
                centerX = rawX;
                centerY = rawY;
                startWidth = getWidth();
                startHeight = getHeight();
                getLocationOnScreen(new int[2]);
                startLeftMargin = relParams.leftMargin;
                startTopMargin = relParams.topMargin;
            } else if (action == MotionEvent.ACTION_UP) {
                // Subtracting 30 turns the layout size back into the content size, matching the
                // +30 added on load.
                boxWidth = getLayoutParams().width - 30;
                boxHeight = getLayoutParams().height - 30;
                savedLeft = ((LayoutParams) getLayoutParams()).leftMargin;
                savedTop = ((LayoutParams) getLayoutParams()).topMargin;
                position = savedLeft + "," + savedTop;
                if (listener != null) {
                    listener.onScaleUp(EditableTextView.this);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (viewRoot != null) {
                    viewRoot.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onScaleMove(EditableTextView.this);
                }
                float touchAngle = (float) Math.toDegrees(Math.atan2(rawY - centerY, rawX - centerX));
                // touchAngle − rotation is the finger direction in the sticker's own frame. At
                // rotation 90 the offset (30, 40) gives cos(−36.87°)·50 = 40 and sin·50 = −30, so
                // the width grows by 80 and the height shrinks by 60.
                if (touchAngle < 0.0f) {
                    touchAngle += 360.0f;
                }
                int deltaX = rawX - centerX;
                int deltaY = rawY - centerY;
                int deltaYSquared = deltaY * deltaY;
                int deltaW = (int) (Math.sqrt(deltaX * deltaX + deltaYSquared) * Math.cos(Math.toRadians(touchAngle - getRotation())));
                int deltaH = (int) (Math.sqrt(deltaX * deltaX + deltaYSquared) * Math.sin(Math.toRadians(touchAngle - getRotation())));
                int newWidth = (deltaW * 2) + startWidth;
                int newHeight = (deltaH * 2) + startHeight;
                // Each axis changes only while its new size stays above handleSize; the other axis
                // may still change on the same move.
                if (newWidth > handleSize) {
                    relParams.width = newWidth;
                    relParams.leftMargin = startLeftMargin - deltaW;
                }
                if (newHeight > handleSize) {
                    relParams.height = newHeight;
                    relParams.topMargin = startTopMargin - deltaH;
                }
                setLayoutParams(relParams);
                // A tiled background is rebuilt at the new size on every move. boxWidth and
                // boxHeight hold the full layout size until ACTION_UP subtracts the 30.
                if (!bgDrawable.equals("0")) {
                    boxWidth = getLayoutParams().width;
                    boxHeight = getLayoutParams().height;
                    setBgDrawable(bgDrawable);
                }
            }
            return true;
        }
    }


}
