/*
 * Holds no state: a single key-value event is delegated to AnalyticsHelper, while a caller-built
 * Bundle goes straight to Firebase Analytics.
 */
package logging;

import android.content.Context;
import android.os.Bundle;

import app.resources.AnalyticsHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events of the ad layer. An event with one text parameter goes through
 * AnalyticsHelper.logEvent, which already does that job.
 */
public class AnalyticsLogger {

    public static void logEventParam(Context context, String eventName, String paramKey, String paramValue) {
        AnalyticsHelper.logEvent(context, eventName, paramKey, paramValue);
    }

    /**
     * FirebaseAnalytics.getInstance gives the app-wide instance, so no logger object needs to be
     * kept here.
     */
    public static void logEvent(Context context, String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }
}
