/*
 * Splits one job between a worker thread and the main thread.
 */
package callbacks;

/**
 * Work for UiUtils.runAsyncTask: doInBackground runs on a worker thread (cancelled tells whether
 * the task was cancelled before it started), then onPostExecute runs on the main thread.
 */
public interface AsyncAction {
    /**
     * Runs off the main thread, so it must not touch views; results for the UI are applied in
     * onPostExecute.
     */
    void doInBackground(boolean cancelled);

    void onPostExecute();
}
