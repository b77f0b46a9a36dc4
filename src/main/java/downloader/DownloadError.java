/*
 * Downloader wraps other caught exceptions in this, using their toString as the message.
 */
package downloader;

/**
 * Why a download failed: the HTTP status or the I/O error, as its message.
 */
public class DownloadError extends Exception {

    public DownloadError(String message) {
        super(message);
    }
}
