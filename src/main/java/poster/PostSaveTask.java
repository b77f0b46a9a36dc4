/*
 * Runs on the UI thread after SaveImageTask has written the file. If the file exists, it reports
 * the path to resultCallback, returns RESULT_OK with "profile" set to "no", finishes the activity
 * and stops the executor.
 */
package poster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

class PostSaveTask implements Runnable {
    final SaveImageTask saveImageTask;

    PostSaveTask(SaveImageTask saveImageTask) {
        this.saveImageTask = saveImageTask;
    }

    @Override
    public void run() {
        // If the file is missing, nothing happens, so the screen stays open and the executor keeps
        // running.
        if (saveImageTask.outputFile.exists()) {
            if (saveImageTask.activity.resultCallback != null) {
                saveImageTask.activity.resultCallback.onStickerChosen(0, 0, saveImageTask.outputFile.getPath());
            }

            Bundle bundle = new Bundle();

            bundle.putString("profile", "no");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            saveImageTask.activity.setResult(Activity.RESULT_OK, intent);
            saveImageTask.activity.finish();
            saveImageTask.executor.shutdownNow();
        }
    }
}
