/*
 * Adapts the downloader's progress listener to a static method of ThemeFontChooserActivity. The
 * callback keeps references to the four int arrays, not copies, so anything that static method
 * writes into them is visible to every other holder of the same arrays. The callback itself stores
 * no progress and only forwards each event.
 */
package progress;

import android.widget.TextView;

import downloader.Downloader;

import poster.store.activities.evmeDor.ThemeFontChooserActivity;

/**
 * Progress of one of a theme font's three downloads; the screen adds the three parts into one
 * percentage.
 */
public class FontProgressCallback implements Downloader.OnProgressListener {
    final ThemeFontChooserActivity activity;
    final int[] fontProgress, totalProgress, imageProgress, maskingProgress;
    final TextView progressText;

    public FontProgressCallback(ThemeFontChooserActivity activity, int[] fontProgress, int[] totalProgress, int[] imageProgress, int[] maskingProgress, TextView progressText) {
        this.activity = activity;
        this.fontProgress = fontProgress;
        this.totalProgress = totalProgress;
        this.imageProgress = imageProgress;
        this.maskingProgress = maskingProgress;
        this.progressText = progressText;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        // The arrays go in font, total, image, masking order, matching the parameters of
        // onFontProgress.
        ThemeFontChooserActivity.onFontProgress(activity, fontProgress, totalProgress, imageProgress, maskingProgress, progressText, downloadedBytes, totalBytes);
    }
}
