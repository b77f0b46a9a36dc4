/*
 * All instances share one cached thread pool. Each instance keeps a fixed url, directory and file
 * name, plus an optional listener that is read on every chunk. run opens the connection, checks
 * the status, streams the body in 8 KB chunks to the temp file and moves it into place. Every path
 * through run disconnects in finally.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one URL into a file: download(url, dirPath, fileName).build(), then an optional
 * setOnProgressListener, then start(callback). The transfer runs on a worker thread into
 * "fileName.temp", which is renamed to fileName when it is complete; progress and the result are
 * posted to the main thread. A failed download leaves no file behind.
 */
public class Downloader {

    public interface OnProgressListener {
        void onProgress(long downloadedBytes, long totalBytes);
    }

    /**
     * A cached pool reuses idle threads and creates new ones as needed, so several downloads can
     * run at once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnProgressListener progressListener;

    private Downloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static Downloader download(String url, String dirPath, String fileName) {
        return new Downloader(url, dirPath, fileName);
    }

    public Downloader build() {
        return this;
    }

    public Downloader setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void start(DownloadCallback callback) {
        executor.execute(() -> run(callback));
    }

    private void run(DownloadCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File dir = new File(dirPath);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            // The mkdirs result is not checked; a directory that cannot be made shows up as an
            // error when the temp file is opened.
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15000 ms for connecting and 15000 ms per read; a timeout lands in the catch and is
            // reported as an error.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Only 200 succeeds; for example, a 404 becomes a DownloadError with message HTTP 404.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadError("HTTP " + code);
            }
            // This is -1 when the server sends no length, and the listener then receives -1 as the
            // total.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (progressListener != null) {
                        // done changes on each pass of the loop, so the lambda needs this final
                        // copy of its current value.
                        long current = done;
                        mainHandler.post(() -> progressListener.onProgress(current, total));
                    }
                }
            }
            File target = new File(dir, fileName);
            // Any earlier file is removed first so the rename does not depend on the platform
            // replacing an existing target.
            target.delete();
            if (!temp.renameTo(target)) {
                throw new DownloadError("Cannot rename " + temp + " to " + target);
            }
            mainHandler.post(callback::onDownloadComplete);
        } catch (Exception e) {
            // This also runs when the rename fails, deleting the complete temp file after the old
            // target was already removed.
            temp.delete();
            // A DownloadError keeps its own message; anything else is wrapped using its toString.
            DownloadError error = e instanceof DownloadError ? (DownloadError) e : new DownloadError(String.valueOf(e));
            mainHandler.post(() -> callback.onError(error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
