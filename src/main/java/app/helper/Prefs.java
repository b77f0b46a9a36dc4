/*
 * One static SharedPreferences handle shared by every method. Any get or put before the first
 * Prefs is constructed throws NullPointerException, and a later constructor call replaces the
 * handle.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings. Creating one (MainApplication does it first) opens the preferences
 * file; the static methods then read and write it from anywhere.
 */
public class Prefs {

    private static SharedPreferences preferences;

    public Prefs(Context context) {
        // Opens the package name plus "_preferences", the same file PreferenceManager's default
        // preferences use, in private mode.
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // a put already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static void save(String key, String value) {
        // The same write as putString under another name.
        putString(key, value);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public static void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
