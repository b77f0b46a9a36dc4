// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. A splash (app-open)
// ad that never fills: each load reports onNoAdError (no fill) on the main looper.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The timeout is dropped: no load ever times out here, so onAdLoadTimeout never comes, unlike
     * in the SDK.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this(context, placementId, listener);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(new AdError(AdError.NO_FILL, "No fill for " + placementId));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show(Activity activity, ViewGroup container) {
    }
}
