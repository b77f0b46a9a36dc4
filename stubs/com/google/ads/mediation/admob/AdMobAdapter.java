// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves. The AdMob mediation
// adapter, named by AdRequest.Builder.addNetworkExtrasBundle as the receiver of the extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
