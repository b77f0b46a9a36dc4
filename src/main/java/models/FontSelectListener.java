/*
 * Receives the loaded Typeface itself rather than a name or index.
 */
package models;

import android.graphics.Typeface;

/** Told which font was tapped in the font list. */
public interface FontSelectListener {
    void onFontSelected(Typeface typeface);
}
