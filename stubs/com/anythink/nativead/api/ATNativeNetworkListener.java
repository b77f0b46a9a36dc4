// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. Native-ad load events.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
