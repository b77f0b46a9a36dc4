// Stand-in for the AnyThink (TopOn) ad SDK, which no registry here serves. A loaded native ad;
// the stand-in never loads one, so it is only the type the app's code is written against.
package com.anythink.nativead.api;

import android.view.View;

public abstract class NativeAd {

    public abstract void setNativeEventListener(ATNativeEventListener listener);

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract boolean isNativeExpress();

    public abstract ATNativeMaterial getAdMaterial();

    public abstract void renderAdContainer(ATNativeAdView view, View customView);

    public abstract void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo);
}
