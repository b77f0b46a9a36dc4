/*
 * All five paths arrive in one call, so the host can hand them back together as it finishes.
 */
package listeners;

/**
 * The theme-font screen's host: a saved theme font was chosen; its paths and colours go back to
 * the editor.
 */
public interface ThemeFontHost {
    void finishWithResult(String fontFilePath, String themeFilePath, String themeThumbPath, String borderThemeThumbPath, String shadowThemeThumbPath);
}
