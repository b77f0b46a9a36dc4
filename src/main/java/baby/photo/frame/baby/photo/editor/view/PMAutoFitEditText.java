/*
 * Takes the size the EditText has after construction as its largest. On each text or size change,
 * it asks PMAutoResizeTextView.fitSize for the largest size that fits, never going below 8 sp
 * converted to pixels.
 */
package baby.photo.frame.baby.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText that shrinks its text size, down to a floor, until the text fits its box. The size
 * it was given is the largest it uses.
 */
public class PMAutoFitEditText extends EditText {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;

    public PMAutoFitEditText(Context context) {
        this(context, null);
    }

    public PMAutoFitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PMAutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after super, so it is the size set by the style or layout attributes.
        maxTextSize = getTextSize();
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
        // 8 sp becomes pixels through the display's scaled density: at 2.0 it is 16 px.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = PMAutoResizeTextView.fitSize(this, maxTextSize, minSize);
        // A result of 0 means the view has no box yet, and an unchanged size is left alone.
        if (size > 0 && size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
