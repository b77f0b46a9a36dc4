/*
 * Reports a colour swatch tap from ColorAdapter.
 */
package callbacks;

/**
 * Told by ColorAdapter which swatch was tapped: its position and its parsed colour.
 */
public interface ColorSelectListener {
    void onColorSelected(int position, int color);
}
