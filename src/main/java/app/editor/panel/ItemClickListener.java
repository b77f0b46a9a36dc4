/*
 * Handles a tap on one frame row. If the PNG is cached, it goes straight to the adapter's
 * FrameListener. Otherwise, when online and no other download is running, the frame is downloaded
 * into the app's files directory and DownloadCallback applies it. The adapter's loading flag
 * allows one download at a time across all rows.
 */
package app.editor.panel;

import app.helper.UiUtils;

import downloader.Downloader;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Handles a tap on a frame thumbnail in {@link FrameRatioPanel}.
 *
 * <p>If the frame is already cached locally it is applied immediately;
 * otherwise it is downloaded first.
 */
class ItemClickListener implements View.OnClickListener {

    final File file;
    final int index;
    final FrameRatioPanel.FrameAdapter adapter;
    final FrameRatioPanel.FrameAdapter.FrameViewHolder holder;
    final String localPath;
    final String fullUrl;

    ItemClickListener(FrameRatioPanel.FrameAdapter adapter, File file, String localPath,
                      int index, FrameRatioPanel.FrameAdapter.FrameViewHolder holder, String fullUrl) {
        this.adapter = adapter;
        this.file = file;
        this.localPath = localPath;
        this.index = index;
        this.holder = holder;
        this.fullUrl = fullUrl;
    }

    private static void onProgress(long bytesRead, long contentLength) { }

    @Override
    public void onClick(View v2) {
        // The File is built at bind time but exists() is checked at tap time, so a frame
        // downloaded since the bind is applied directly.
        if (file.exists()) {
            // Frame already on disk — apply it immediately
            this.adapter.callback.onFramePicked(localPath, index);
        } else if (UiUtils.getInstance().isNetworkConnected(this.adapter.activity)) {
            // Start background download
            if (!this.adapter.loading) {
                // Set before the download starts and cleared only by DownloadCallback, so further
                // taps on any row show the wait toast until this download ends.
                this.adapter.loading = true;
                this.holder.downloadedBadge.setVisibility(View.VISIBLE);

                String targetDir = String.format(Locale.getDefault(),
                        this.adapter.activity.getFilesDir().getAbsolutePath() + "/" + this.adapter.folderName + "/");
                File targetFile = new File(targetDir);
                if (!targetFile.exists()) {
                    // mkdir creates only this last directory level inside the app's files
                    // directory.
                    targetFile.mkdir();
                }
                // Uses the same 1-based name as the cache path built in bindItem; for example,
                // index 4 becomes ".image_5.png".
                String fileName = ".image_" + (index + 1) + ".png";
                holder.downloadProgress.setVisibility(View.VISIBLE);

                Downloader.download(fullUrl, targetFile.getPath(), fileName)
                        .build()
                        .setOnProgressListener((bytesRead, contentLength) -> onProgress(bytesRead, contentLength))
                        .start(new DownloadCallback(this, targetDir, fileName));
            } else {
                Toast.makeText(this.adapter.activity, "Please wait while 1 Frame downloading", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a network connection nothing is downloaded and the loading flag is left
            // unchanged.
            UiUtils.showSpinnerDialog(this.adapter.activity);
        }
    }
}
