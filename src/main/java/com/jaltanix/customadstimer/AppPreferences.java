/*
 * A thin wrapper over one SharedPreferences file, shared by every class in the ad package through
 * static calls.
 */
package com.jaltanix.customadstimer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad layer's own stored values: app data, ad config, premium flag, referrer and retention.
 * They live in one preferences file named by the application key given to init.
 */
public class AppPreferences {

    /**
     * Null until init runs; any get or put before init throws NullPointerException.
     */
    static SharedPreferences preferences;

    public static void init(Context context, String appKey) {
        // The application context is used, so the preferences do not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(appKey, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        // Missing keys give false, 0 and 0L, so stored flags and numbers read as off or zero until
        // they are written.
        return preferences.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk later, so an immediate
        // read sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
