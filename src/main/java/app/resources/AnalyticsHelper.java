/*
 * Sends one Firebase Analytics event, adding a single string parameter only when both the key and
 * the value are non-empty.
 */
package app.resources;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsHelper {

    public static void logEvent(Context context, String eventName, String paramKey, String paramValue) {
        // A null context or a null or empty event name logs nothing and raises no error.
        if (context != null && eventName != null && !eventName.equals("")) {
            // A missing key or value does not drop the event; it is logged with no parameters.
            if (paramKey == null || paramKey.equals("") || paramValue == null || paramValue.equals("")) {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(paramKey, paramValue);
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
        }
    }
}
