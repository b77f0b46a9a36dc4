/*
 * Static pass-throughs to android.util.Log, one per level, so callers need no tag of their own for
 * the one-argument forms.
 */
package app.helper;

import android.util.Log;

/**
 * Log lines under a tag; log(msg) alone uses the tag "Logger".
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d("Logger", msg);
    }

    /**
     * Same level as log; only the name differs.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg) {
        Log.e("Logger", msg);
    }
}
