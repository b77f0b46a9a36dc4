/*
 * Hands the caller the runner once it has started.
 */
package callbacks;

/**
 * Gets the runner that UiUtils.runAsyncTask started, so the caller can cancel it.
 */
public interface AsyncResultListener {
    /**
     * Keep the runner to cancel work that is still running.
     */
    void onResult(AsyncRunner runner);
}
