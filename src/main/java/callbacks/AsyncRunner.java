/*
 * An AsyncTask that runs the first AsyncStep passed to execute in the background, then hands that
 * same step back for its main-thread half.
 */
package callbacks;

import android.os.AsyncTask;

/**
 * Runs an AsyncStep. A cancelled runner skips the step's onPostExecute.
 */
public class AsyncRunner extends AsyncTask<AsyncStep, Void, AsyncStep> {

    @Override
    protected AsyncStep doInBackground(AsyncStep... steps) {
        // Only steps[0] is used, so execute needs at least one step; any others are ignored.
        steps[0].onBackground();
        return steps[0];
    }

    @Override
    protected void onPostExecute(AsyncStep step) {
        step.onPostExecute();
    }
}
