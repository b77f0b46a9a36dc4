/*
 * Wraps StoreService.showLoadingDialog for one activity so a network callback can post the error
 * dialog with runOnUiThread.
 */
package app.store;

import android.app.Activity;

class ErrorDialogTask implements Runnable {
    final StoreService storeService;
    final Activity activity;

    ErrorDialogTask(StoreService storeService, Activity activity) {
        this.storeService = storeService;
        this.activity = activity;
    }

    @Override
    public void run() {
        storeService.showLoadingDialog(activity);
    }
}
