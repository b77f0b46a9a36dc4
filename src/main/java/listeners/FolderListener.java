/*
 * Implemented by the host; isPro arrives as text, not as a boolean.
 */
package listeners;

/**
 * The store screen's host: a store folder was tapped (folder, title, item count, is_pro).
 */
public interface FolderListener {
    void onFolderOpen(String folderPath, String title, int totalCount, String isPro);
}
