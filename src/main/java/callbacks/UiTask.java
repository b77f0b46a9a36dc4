package callbacks;

/**
 * Work posted to the main thread with UiUtils.postOnMainThread.
 */
public interface UiTask {
    /**
     * Runs on the main thread, so it may touch views.
     */
    void run();
}
