/*
 * Handles the two outcomes of a font download that FontChooserActivity started. Either outcome
 * hides the row's progress views. On success it also has the media scanner index the saved file,
 * may return the file's path as the activity result and close the screen, and then shows a toast
 * and rebinds the list.
 */
package poster.store.activities.fonts;

import app.resources.StringIds;

import downloader.DownloadError;

import downloader.DownloadCallback;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Listener for one font download. It holds the progress views of the row that started it, so it
 * can hide them when the download ends.
 */
class FontDownloadCallback
implements DownloadCallback {
    /**
     * The owning screen; the callbacks use its activity, adapter, setResult and finish.
     */
    final FontChooserActivity outer;
    final boolean keepLocal;
    final TextView progressText;
    final ProgressBar progressBar;
    final File targetFile;
    final String name;
    final String folder;
    final String ext;
    private static void onScanCompleted(String string, Uri uri) {
    }

    @Override
    public void onError(DownloadError error) {
        // A failure only shows a short toast and hides the progress views; no result is set and
        // the screen stays open.
        Toast.makeText(this.outer.activity, StringIds.downloadFailed, Toast.LENGTH_SHORT).show();
        this.progressBar.setVisibility(View.GONE);
        this.progressText.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadComplete() {
        this.progressBar.setVisibility(View.GONE);
        this.progressText.setVisibility(View.GONE);
        // The scan makes the new file visible to the media store. The completion callback does
        // nothing.
        MediaScannerConnection.scanFile(this.outer.activity, new String[]{this.targetFile.getAbsolutePath()}, null, FontDownloadCallback::onScanCompleted);
        // keepLocal is the fileCanDelete flag, so only free fonts return a path and finish. The
        // toast and adapter refresh below still run after finish().
        if (this.keepLocal) {
            Intent resultIntent = new Intent();
            // The returned path is rebuilt from folder, name and ext rather than read from
            // targetFile. For example, folder "/x/fonts", name "abc" and ext "ttf" give
            // "/x/fonts/abc.ttf", so the two match only if the caller built targetFile the same
            // way.
            resultIntent.putExtra("finalPath", this.folder + "/" + this.name + "." + this.ext);
            // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees success and can read
            // the finalPath extra.
            this.outer.setResult(-1, resultIntent);
            this.outer.finish();
        }
        Toast.makeText(this.outer.activity, StringIds.downloadComplete, Toast.LENGTH_SHORT).show();
        // Rebinds every row of the screen's list once the download is done.
        this.outer.adapter.notifyDataSetChanged();
    }

    FontDownloadCallback(FontChooserActivity outer, ProgressBar progressBar, TextView progressText, File targetFile, boolean keepLocal, String folder, String name, String ext) {
        this.outer = outer;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.targetFile = targetFile;
        this.keepLocal = keepLocal;
        this.folder = folder;
        this.name = name;
        this.ext = ext;
    }
}
