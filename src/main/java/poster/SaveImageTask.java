/*
 * Runs on the single-thread executor and writes the bitmap to the output file as PNG, creating the
 * file if needed. It then posts PostSaveTask to the UI thread to finish the activity.
 */
package poster;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

import logging.LogUtil;

class SaveImageTask implements Runnable {
    final BabyCropActivityTwo activity;
    final File outputFile;
    final Bitmap bitmap;
    final ExecutorService executor;

    SaveImageTask(BabyCropActivityTwo activity, File file,
                  Bitmap bitmap, ExecutorService executorService) {
        this.activity = activity;
        this.outputFile = file;
        this.bitmap = bitmap;
        this.executor = executorService;
    }

    @Override
    public void run() {
        try {
            if (!this.outputFile.exists()) {
                this.outputFile.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(this.outputFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            activity.runOnUiThread(new PostSaveTask(this));

        } catch (Exception e) {
            LogUtil.error("", getClass().getName() + " --> " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}
