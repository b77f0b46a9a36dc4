/*
 * Downloader posts onDownloadComplete after the rename and onError for any caught exception.
 */
package downloader;

/**
 * The end of a download, reported on the main thread.
 */
public interface DownloadCallback {
    void onDownloadComplete();

    void onError(DownloadError error);
}
