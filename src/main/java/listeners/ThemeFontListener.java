/*
 * The category is identified by numeric id; isPro is passed as text.
 */
package listeners;

/**
 * The theme-font screen's host: a theme category was tapped (id, name, is_pro).
 */
public interface ThemeFontListener {
    void openFontChooser(int folderId, String name, String isPro);
}
