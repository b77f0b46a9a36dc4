package app.editor.panel;

import android.view.View;

class DownloadCallback implements downloader.DownloadCallback {

    final String folderPath;
    final String fileName;
    final ItemClickListener listener;

    DownloadCallback(ItemClickListener listener, String folderPath, String fileName) {
        this.listener = listener;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }

    // On error, clears the loading state and hides the progress indicator.
    @Override
    public void onError(downloader.DownloadError error) {
        listener.adapter.loading = false;
        listener.holder.downloadProgress.setVisibility(View.GONE);
    }

    // Called when the download has finished: hides the indicators and applies the frame.
    @Override
    public void onDownloadComplete() {
        // loading is cleared first so another item can start a download. folderPath ends with "/",
        // so the joined path is the saved file.
        listener.adapter.loading = false;
        listener.holder.downloadProgress.setVisibility(View.GONE);
        listener.holder.downloadedBadge.setVisibility(View.GONE);
        listener.adapter.callback.onFramePicked(folderPath + fileName, listener.index);
    }
}
