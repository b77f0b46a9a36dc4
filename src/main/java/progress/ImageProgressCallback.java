/*
 * Turns each progress event of the image download into a call to a static method of
 * ThemeFontChooserActivity. The callback holds the same kinds of int arrays by reference, so
 * values written during the call reach whoever else holds those arrays. The callback keeps no
 * count of its own.
 */
package progress;

import android.widget.TextView;

import downloader.Downloader;

import poster.store.activities.evmeDor.ThemeFontChooserActivity;

/**
 * Progress of one of a theme font's three downloads; the screen adds the three parts into one
 * percentage.
 */
public class ImageProgressCallback implements Downloader.OnProgressListener {
    final ThemeFontChooserActivity activity;
    final int[] imageProgress, totalProgress, fontProgress, maskingProgress;
    final TextView progressText;

    public ImageProgressCallback(ThemeFontChooserActivity activity, int[] imageProgress, int[] totalProgress, int[] fontProgress, int[] maskingProgress, TextView progressText) {
        this.activity = activity;
        this.imageProgress = imageProgress;
        this.totalProgress = totalProgress;
        this.fontProgress = fontProgress;
        this.maskingProgress = maskingProgress;
        this.progressText = progressText;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        // Here imageProgress goes first, so onImageProgress receives image, total, font, masking,
        // in that order.
        ThemeFontChooserActivity.onImageProgress(activity, imageProgress, totalProgress, fontProgress, maskingProgress, progressText, downloadedBytes, totalBytes);
    }
}
