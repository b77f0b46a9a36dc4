/*
 * The chosen font arrives as a plain path string.
 */
package fontlisteners;

/**
 * The font screen's host: a saved font file was chosen.
 */
public interface FontSelectionListener {
    void onFontSelected(String path);
}
