/*
 * Keeps one shared StoreManager, created on the first getInstance call and reused after that,
 * which holds a single store result listener. setCallback replaces that listener, and the field is
 * package-visible, so code in this package reads it directly.
 */
package store;

import app.store.StoreService;

/**
 * Holds the store's pending result callback; the poster editor clears it before it opens the
 * background store.
 */
public class StoreManager {
    private static StoreManager instance;
    StoreService.ResultListener callback;

    public static StoreManager getInstance() {
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }

    public void setCallback(StoreService.ResultListener callback) {
        this.callback = callback;
    }
}
