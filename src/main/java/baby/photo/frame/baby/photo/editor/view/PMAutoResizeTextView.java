/*
 * Fits the text by trying sizes on a copied paint until a StaticLayout of the text fits the padded
 * box. It keeps the largest size apart from the fitted one, so longer or shorter text, or a larger
 * box, can go back up. onDraw paints the same text several times through TextView's own onDraw,
 * changing the paint and text colour between passes: outer shadows, outer strokes, the dashed
 * stroke and finally the fill. The drawing flag stops the colour changes inside those passes from
 * scheduling new draws. fitSize is shared with PMAutoFitEditText.
 */
package baby.photo.frame.baby.photo.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.helper.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that shrinks its text, down to the minimum size, until it fits its box; the size it
 * was given is the largest it uses. Around the text it can draw outer strokes, one (dashed)
 * stroke and outer shadows, and it can fill the letters with a drawable instead of the colour.
 */
public class PMAutoResizeTextView extends TextView {

    /**
     * The size the caller asked for, in px; fitting only ever goes below it.
     */
    private float maxTextSize;
    /**
     * 0 by default, which fitText raises to a floor of 1 px.
     */
    private float minTextSize;
    private boolean drawing;

    /**
     * Each entry is {width, colour}, drawn in the order added.
     */
    private final List<float[]> outerStrokes = new ArrayList<>();
    /**
     * Each entry is {radius, dx, dy, colour}.
     */
    private final List<float[]> outerShadows = new ArrayList<>();
    private float dashOn, dashOff, dashPhase;
    private int strokeColor;
    private int strokeWidth;
    private Drawable foregroundDrawable;

    public PMAutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    /** The constructor a layout inflates the view with (the layer list's rows). */
    public PMAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        fitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Kept in px: setTextSize(SP, 20) at scaled density 2 sets the largest size to 40 px
        // before fitting.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(unit, size);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        // Runs from the super constructor too, before maxTextSize is set.
        if (maxTextSize == 0) {
            return;
        }
        float size = fitSize(this, maxTextSize, Math.max(1f, minTextSize));
        if (size > 0 && size != getTextSize()) {
            // Calls super rather than this class's setTextSize, so the fitted size does not
            // replace maxTextSize.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * The largest size from maxSize down (a tenth at a time, not below floor) at which the view's
     * text fits its box, or 0 while the view has no box yet.
     */
    static float fitSize(TextView view, float maxSize, float floor) {
        // The box is the view minus its compound padding, which includes any compound drawables.
        int width = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        int height = view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) {
            return 0;
        }
        CharSequence text = view.getText();
        // A copy, so trying sizes leaves the view's own paint untouched.
        TextPaint paint = new TextPaint(view.getPaint());
        float size = maxSize;
        while (size > floor) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
            if (layout.getHeight() <= height) {
                break;
            }
            // Each try is 90% of the last and clamps at floor; the loop then stops even if the
            // text still does not fit. With maxSize 10 and floor 8, it tries 10, 9 and 8.1, then
            // returns 8 without testing it.
            size = Math.max(floor, size * 0.9f);
        }
        return size;
    }

    /** A stroke along the letters: dashes of on px with gaps of off px (off 0 draws it whole). */
    public void setDashStroke(float on, float off, float phase, int color, int width) {
        dashOn = on;
        dashOff = off;
        dashPhase = phase;
        strokeColor = color;
        strokeWidth = width;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    /** The text's own shadow: blur radius progress (0 removes it), offset and colour. */
    public void applyTextShadow(int progress, float dx, float dy, int color) {
        setShadowLayer(progress, dx, dy, color);
    }

    public void addOuterStroke(float width, int color) {
        outerStrokes.add(new float[]{width, color});
        invalidate();
    }

    public void clearOuterStrokes() {
        outerStrokes.clear();
        invalidate();
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        outerShadows.add(new float[]{radius, dx, dy, color});
        invalidate();
    }

    public void clearOuterShadows() {
        outerShadows.clear();
        invalidate();
    }

    /** Fills the letters with the drawable; null goes back to the text colour. */
    public void setForegroundDrawable(Drawable drawable) {
        foregroundDrawable = drawable;
        invalidate();
    }

    @Override
    public void invalidate() {
        // The passes in onDraw change the text colour, which would otherwise ask for another draw.
        if (!drawing) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        int fillColor = getCurrentTextColor();
        // From here, the setTextColor calls must not schedule another draw.
        drawing = true;
        for (float[] shadow : outerShadows) {
            // Each shadow pass draws the text in the shadow's colour with that shadow, beneath
            // everything drawn later.
            paint.setShadowLayer(shadow[0], shadow[1], shadow[2], (int) shadow[3]);
            setTextColor((int) shadow[3]);
            super.onDraw(canvas);
        }
        // The view's own shadow is restored for the passes that follow.
        paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
        paint.setStyle(Paint.Style.STROKE);
        // Strokes draw in the order added, each over the last, so a wide stroke added after a
        // narrow one hides it.
        for (float[] stroke : outerStrokes) {
            paint.setStrokeWidth(stroke[0]);
            setTextColor((int) stroke[1]);
            super.onDraw(canvas);
        }
        if (strokeWidth > 0) {
            paint.setStrokeWidth(strokeWidth);
            // An off value of 0 or less draws the stroke whole.
            paint.setPathEffect(dashOff > 0 ? new DashPathEffect(new float[]{dashOn, dashOff}, dashPhase) : null);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setPathEffect(null);
        }
        paint.setStyle(Paint.Style.FILL);
        // The stroke settings are reset so the fill pass draws plain letters.
        paint.setStrokeWidth(0);
        setTextColor(fillColor);
        if (foregroundDrawable != null && getWidth() > 0 && getHeight() > 0) {
            // The drawable is redrawn into a bitmap of the view's size on every draw and used as a
            // shader for the fill pass.
            Bitmap texture = FileUtils.drawableToBitmap(foregroundDrawable, getWidth(), getHeight());
            paint.setShader(new BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
        // Cleared so the shadow and stroke passes of the next draw are not textured.
        paint.setShader(null);
        drawing = false;
    }
}
