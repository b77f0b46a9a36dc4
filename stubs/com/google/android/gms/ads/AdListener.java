// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves. Banner events;
// each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdSwipeGestureClicked() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
