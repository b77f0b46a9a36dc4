/*
 * Keeps a Handler and a pending Runnable so that a delayed callback can be withdrawn. Instances
 * come only from create(). cancel() removes the callback when both fields are set, then clears
 * them, so a repeated cancel only logs.
 */
package app.resources;

import android.os.Handler;

import app.helper.Logger;

public class TimeoutHelper {
    private Handler handler;
    private Runnable timeoutCallback;
    private long timeoutMillis = 3000;

    private TimeoutHelper() {
    }

    public static TimeoutHelper create() {
        return new TimeoutHelper();
    }

    public void cancel() {
        Logger.log("TimeoutUtils","Remove CallBack");
        if (handler != null && timeoutCallback != null) {
            handler.removeCallbacks(timeoutCallback);
        }
        handler = null;
        timeoutCallback = null;
    }

}
