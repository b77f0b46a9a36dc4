/*
 * A TypefaceSpan that draws its text with a given Typeface and fakes bold or italic when the
 * paint's current style asks for one the typeface lacks. updateDrawState and updateMeasureState
 * apply the same change, so measured widths match the drawn text.
 */
package app.resources;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

  private final Typeface typeface;

  public StyledTypefaceSpan(String family, Typeface typeface) {
    super(family);
    this.typeface = typeface;
  }

  private void applyTypeface(Paint paint, Typeface typeface) {
    Typeface tf = paint.getTypeface();
    int oldStyle = tf == null ? 0 : tf.getStyle();
    // Keeps the style bits the old typeface had and the new one lacks. For example, old
    // BOLD_ITALIC (3) with a new BOLD (1) gives 3 & ~1 = 2, so only italic is faked with a skew of
    // -0.25.
    int newStyle = oldStyle & ~typeface.getStyle();
    if ((newStyle & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }
    if ((newStyle & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }
    paint.setTypeface(typeface);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyTypeface(ds, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypeface(paint, typeface);
  }
}
