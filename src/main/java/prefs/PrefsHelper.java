/*
 * A thin forwarder: saveBoolean passes the key and the boxed value straight to
 * UiUtils.savePreference and checks neither.
 */
package prefs;

import android.content.Context;

import app.helper.UiUtils;

/**
 * Boolean flags of the screens, kept in the app settings file that UiUtils.savePreference writes.
 */
public class PrefsHelper {

    public static void saveBoolean(Context context, String key, Boolean value) {
        UiUtils.savePreference(context, key, value);
    }
}
