// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. A native-ad loader
// that never fills: each request reports onNativeAdLoadFail (no fill) on the main looper, and
// there is never an ad to take.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {

    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError(AdError.NO_FILL, "No fill for " + placementId));
            }
        });
    }

    /** No ad ever loads, so there is none to hand out. */
    public NativeAd getNativeAd() {
        return null;
    }
}
