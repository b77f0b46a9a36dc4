/*
 * isPro comes as a String, not a boolean, so implementers must interpret it.
 */
package fontlisteners;

/**
 * The font screen's host: a font store category was tapped (id, name, is_pro).
 */
public interface FontFolderListener {
    void openFontChooser(int folderId, String fontName, String isPro);
}
