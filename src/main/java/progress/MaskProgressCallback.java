/*
 * Relays progress of the mask download to a static method of ThemeFontChooserActivity together
 * with the shared int arrays and the progress text. Because the arrays are held by reference,
 * updates made through this callback are visible to the other callbacks and the screen if they
 * hold the same arrays. The callback keeps no state beyond these references.
 */
package progress;

import android.widget.TextView;

import downloader.Downloader;

import poster.store.activities.evmeDor.ThemeFontChooserActivity;

/**
 * Progress of one of a theme font's three downloads; the screen adds the three parts into one
 * percentage.
 */
public class MaskProgressCallback implements Downloader.OnProgressListener {
    final ThemeFontChooserActivity activity;
    final int[] maskingProgress, totalProgress, fontProgress, imageProgress;
    final TextView progressText;

    public MaskProgressCallback(ThemeFontChooserActivity activity, int[] maskingProgress, int[] totalProgress, int[] fontProgress, int[] imageProgress, TextView progressText) {
        this.activity = activity;
        this.maskingProgress = maskingProgress;
        this.totalProgress = totalProgress;
        this.fontProgress = fontProgress;
        this.imageProgress = imageProgress;
        this.progressText = progressText;
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        // maskingProgress comes first, followed by total, font and image; the order differs from
        // the two sibling callbacks.
        ThemeFontChooserActivity.onMaskingProgress(activity, maskingProgress, totalProgress, fontProgress, imageProgress, progressText, downloadedBytes, totalBytes);
    }
}
