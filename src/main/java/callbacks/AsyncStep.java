/*
 * Splits one job into a background half and a main-thread half for AsyncRunner.
 */
package callbacks;

/**
 * One step run by AsyncRunner: onBackground on the worker thread, onPostExecute back on the main
 * thread. The step takes no input (UiUtils passes null).
 */
public abstract class AsyncStep {

    /**
     * params is neither read nor stored.
     */
    protected AsyncStep(Object params) {
    }

    public abstract void onBackground();

    public abstract void onPostExecute();
}
