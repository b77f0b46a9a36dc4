// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. The close button of a
// native ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
