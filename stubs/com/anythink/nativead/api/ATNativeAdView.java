// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. The container a
// native ad is drawn in: a plain FrameLayout.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
