/*
 * Loads and shows ads from the TopOn (AnyThink) SDK, covering interstitial, rewarded, splash,
 * app-open, banner and native formats, plus banners from Google Mobile Ads, and steps through up
 * to three placement keys per format. Each format keeps a static AdPlacementLevel that picks which
 * of its three keys the next request uses. A load failure advances that level and calls the same
 * loader again. A failure at THIRD resets it to FIRST and falls back by hiding the slot, showing a
 * fallback container or notifying a callback, while a load or show resets it to FIRST.
 * Interstitials share interstitialIdle, interstitialTimerDone, skipIntervalTimer and a
 * CountDownTimer that gate both loading and pacing. The static adShowing is read by
 * AppOpenManagerTopOn so an app-open ad is not stacked over another full-screen ad, and
 * impressions from every format go through trackAdImpression. All of this state is static, so
 * every caller of one format shares a single level and a single ad object.
 */
package com.jaltanix.customadstimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.AnalyticsLogger;
import logging.LogUtil;
import logging.NetworkChecker;

/**
 * TopOn ad-network helper. Loads and shows TopOn ads (and AdMob banners), falling back
 * through up to three placement ids when a load fails.
 */
abstract class AdClassTopOn {

    // region Interstitial ad state
    static ATInterstitial interstitialAd = null, interstitialSpare;
    /**
     * True while no interstitial request is pending and no loaded ad is waiting to be shown. Both
     * loaders set it to false before requesting and back to true on a load failure or on show, so
     * a load call made while an ad is pending is skipped.
     */
    static boolean interstitialIdle = true;
    /**
     * Pacing gate for interstitial shows. It is false while a CountDownTimer from
     * startInterstitialTimer is running and true once the timer finishes. It starts true, so the
     * first loaded ad can be shown without waiting.
     */
    static boolean interstitialTimerDone = true;
    /**
     * Set by loadInterstitialAd when it is given a non-positive interval. It lets
     * showInterstitialAd ignore the timer for one show attempt and stops the load listener from
     * starting a timer. showInterstitialAd clears it after each attempt.
     */
    static boolean skipIntervalTimer = false;
    /**
     * Length of the interstitial pause in milliseconds. The default of 30000 is 30 seconds, and an
     * interstitialTime of 45 replaces it with 45 × 1000L = 45000.
     */
    static long interstitialIntervalMs = 30000;
    /**
     * Index of the placement key for the next interstitial request. It is shared by both
     * interstitial loaders, so a fallback started by one of them continues through the other.
     */
    static AdPlacementLevel interstitialLevel = AdPlacementLevel.FIRST;
    static AdPlacementLevel spareLevel = AdPlacementLevel.FIRST;
    // endregion

    // region Banner ad state
    static boolean adsEnabled = true;
    /**
     * When true, trackAdImpression also logs an ad_impression event with revenue data. It is set
     * only through setImpressionTracking.
     */
    static boolean impressionTracking = false;
    static AdPlacementLevel bannerLevel = AdPlacementLevel.FIRST;

    /**
     * Key level for TopOn banners in loadBannerAd. It is separate from the level for Google
     * banners, so failures on one network do not move the other network's chain.
     */
    static AdPlacementLevel topOnBannerLevel = AdPlacementLevel.FIRST;
    /**
     * Key level for Google Mobile Ads banners in loadAdMobBanner.
     */
    static AdPlacementLevel admobBannerLevel = AdPlacementLevel.FIRST;
    static AdPlacementLevel bannerSlotLevel = AdPlacementLevel.FIRST;
    // endregion

    // region Native ad state
    static NativeAd nativeAd;
    /**
     * Holds the most recent ATNative created by either native loader. Each request overwrites it,
     * so it does not identify which row or container a response belongs to. That is why the
     * listeners read the ad through their own local holder.
     */
    static ATNative nativeLoader = null, nativeLoaderSpare;
    /**
     * Key level for loadNativeAd, which is a single-container native ad.
     */
    static AdPlacementLevel nativeLevel = AdPlacementLevel.FIRST;
    /**
     * Key level for loadRecyclerNativeAd. It is shared by all rows, so a failure in one row also
     * moves the key used by the next row's request.
     */
    static AdPlacementLevel nativeListLevel = AdPlacementLevel.FIRST;
    // endregion

    // region Reward ad state
    static ATRewardVideoAd rewardAd;
    /**
     * Set by the onReward callback and read when the rewarded ad closes, to choose between
     * onFinished(true) and onFinished(false). It is cleared after a rewarded close and after a
     * play failure.
     */
    static boolean blnOnReward = false;
    /**
     * Key level for rewarded ads. A successful load resets it, and resetAndLoadRewardAd forces it
     * back to FIRST.
     */
    static AdPlacementLevel rewardLevel = AdPlacementLevel.FIRST;
    // endregion

    // region Splash / app-open state
    static ATSplashAd splashAd;
    /**
     * Allows a new splash load when true. It is false from the moment a request starts until a
     * failure or a show. It stays false after a load, so loadSplashAd does nothing while a loaded
     * splash waits to be shown.
     */
    static boolean splashReady = true;
    /**
     * Key level for loadSplashAd.
     */
    static AdPlacementLevel splashLevel = AdPlacementLevel.FIRST;
    // endregion

    // region Shared state
    static AdPlacementLevel collapsibleLevel = AdPlacementLevel.FIRST;
    /**
     * True while an interstitial, rewarded or splash ad from this class is on screen. It is set in
     * the show callbacks and cleared on close, on dismiss or on a play failure.
     * AppOpenManagerTopOn.tryShowAppOpen reads it to skip the app-open ad.
     */
    static boolean adShowing = false;
    // endregion

    // region Callback & analytics state
    static AppDataUtils.AdEventCallback interstitialCallback;
    /**
     * Gates every request, load, fail and show event sent to AnalyticsLogger. Nothing here assigns
     * it, so it keeps its default of false unless set elsewhere.
     */
    static boolean analyticsEnabled;
    // endregion

    // region Enums
    enum AdPlacementLevel {
        /**
         * Order of the fallback chain: FIRST uses adKey, SECOND uses adKeySecond, THIRD uses
         * adKeyThird. After THIRD the chain wraps back to FIRST.
         */
        FIRST,
        SECOND,
        THIRD
    }
    // endregion

    // region Recycler native ads
    static void loadRecyclerNativeAd(Activity activity, ViewGroup adContainer, View parent, String adKey, String adKeySecond, String adKeyThird, int resource, List list, int index, AppDataUtils.NativeAdCallback adNativeCallback) {
        // Fills the ad slot for one row of a list. The list entry at index acts as that row's
        // state: null means all three keys failed, an ATNativeAdView means the row already has an
        // ad, and anything else means the row still needs an ad. A premium user, being offline, or
        // a null activity or container skips the request and goes to hideAdContainer.
        if (activity != null && !AdConfig.isPremiumUser() && NetworkChecker.isOnline(activity) && adContainer != null) {
            // An index outside the list returns without touching any view and without calling the
            // callback. The same happens when the list is empty or null.
            if (list == null || list.isEmpty() || list.size() <= index) {
                return;
            }

            // A null entry was written by an earlier load that failed on all three keys. Only the
            // parent is hidden, and no new request is made for this row.
            if (list.get(index) == null) {
                if (parent != null)
                    parent.setVisibility(View.GONE);
                return;
            }

            // The row already holds a loaded ad view, so no second request is made for it, for
            // example when the row is bound again while scrolling.
            if (list.get(index) instanceof ATNativeAdView) {
                LogUtil.log("", "");
                return;
            }

            // The parent becomes visible while the request is pending. The load and failure paths
            // hide it again.
            if (parent != null)
                parent.setVisibility(View.VISIBLE);
            // Empties the container before the request so views left over from a previous bind do
            // not stay visible.
            adContainer.removeAllViews();

            // Picks the key for the current nativeListLevel. A null key becomes "", which is still
            // sent to the SDK and normally fails, moving the chain to the next key.
            String showKey = "";
            switch (nativeListLevel) {
                case FIRST:
                    showKey = adKey != null ? adKey : "";
                    break;
                case SECOND:
                    showKey = adKeySecond != null ? adKeySecond : "";
                    break;
                case THIRD:
                    showKey = adKeyThird != null ? adKeyThird : "";
                    break;
            }
            // A final copy so the listener can put the key in its log lines.
            final String finalShowKey = showKey;

            try {
                // A one-element holder, because the listener is built before the ATNative exists
                // and an anonymous class can only capture effectively final variables. The static
                // nativeLoader can be overwritten by another row before this callback runs.
                final ATNative[] rowLoader = new ATNative[1];
                ATNativeNetworkListener nativeAdListener = new ATNativeNetworkListener() {

                    @Override
                    public void onNativeAdLoaded() {
                        // The bounds are checked again because the list may have shrunk while the
                        // request was pending. If so, the ad is dropped and the parent is animated
                        // away.
                        if (list != null && !list.isEmpty() && list.size() > index) {
                            NativeAd nativeAd = rowLoader[0].getNativeAd();
                            ATNativePrepareInfo atNativePrepareInfo = null;
                            if (nativeAd != null) {
                                LogUtil.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is loaded. Ad id - " + finalShowKey + " Ad number - " + nativeListLevel.name());
                                if (analyticsEnabled) {
                                    AnalyticsLogger.logEventParam(activity, "Native_Ad_Load", "Msg", "Native in recyclerview ad loaded");
                                }

                                // Writing the ad view into the list at index marks the row as
                                // filled, so the instanceof check above stops later binds from
                                // requesting again.
                                final ATNativeAdView adView = new ATNativeAdView(activity);
                                list.remove(index);
                                list.add(index, adView);
                                adContainer.setVisibility(View.VISIBLE);
                                adContainer.removeAllViews();
                                // The SDK view becomes the only child of the container, and the
                                // parent is then hidden.
                                adContainer.addView(adView);
                                if (parent != null) {
                                    parent.setVisibility(View.GONE);
                                }


                                // Forwards impressions and clicks to EventTracker, and sends
                                // impressions to trackAdImpression for analytics. The video
                                // callbacks are left empty.
                                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                                    @Override
                                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                        EventTracker.track("lx1hhn");
                                        trackAdImpression(activity, entity);
                                    }

                                    @Override
                                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                        EventTracker.track("hhzqy6");
                                    }

                                    @Override
                                    public void onAdVideoStart(ATNativeAdView view) {
                                    }

                                    @Override
                                    public void onAdVideoEnd(ATNativeAdView view) {
                                    }

                                    @Override
                                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                                    }
                                });

                                // Tapping the ad's close control removes the ad view from
                                // whichever parent holds it. The list entry keeps the view, so the
                                // row is not requested again.
                                nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                    @Override
                                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                        if (view.getParent() != null) {
                                            ((ViewGroup) view.getParent()).removeView(view);
                                        }
                                    }
                                });

                                // Express ads render their own layout, so no custom view is
                                // inflated and prepare receives null prepare info. Other ads
                                // inflate the resource layout and bind the material to it with
                                // bindNativeAdViews.
                                if (nativeAd.isNativeExpress()) {
                                    nativeAd.renderAdContainer(adView, null);
                                } else {
                                    atNativePrepareInfo = new ATNativePrepareInfo();
                                    View customView = LayoutInflater.from(activity).inflate(resource, null);
                                    bindNativeAdViews(activity, nativeAd.getAdMaterial(), customView, atNativePrepareInfo);

                                    nativeAd.renderAdContainer(adView, customView);
                                }
                                nativeAd.prepare(adView, atNativePrepareInfo);
                            } else {
                                // A successful callback that returns no ad is treated like a
                                // failure on all keys: the row is marked with null and the
                                // fallback container is shown.
                                if (list != null && !list.isEmpty() && list.size() > index) {
                                    list.remove(index);
                                    list.add(index, null);
                                }
                                LogUtil.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is null");
                                hideAdContainer(activity, resource, adContainer, false, parent, null);
                            }
                            // Reset after any successful callback, including one with no ad, so
                            // the next row starts from the first key.
                            nativeListLevel = AdPlacementLevel.FIRST;
                        } else {
                            // Runs when the list no longer reaches index. The parent slides up by
                            // its own height while fading out over 1000 ms and is set to GONE when
                            // the animation ends.
                            if (parent != null)
                                parent.animate()
                                        .translationY(-parent.getHeight())
                                        .alpha(0f)
                                        .setDuration(1000)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                parent.setVisibility(View.GONE);
                                            }
                                        });
                        }
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        LogUtil.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) is failed to load. Error - " + adError + " Ad id - " + finalShowKey + "Ad number - " + nativeListLevel.name());
                        if (analyticsEnabled) {
                            AnalyticsLogger.logEventParam(activity, "Native_Ad_Fail", "Msg", "Native in recyclerview ad failed to load");
                        }
                        // Fallback chain. FIRST and SECOND advance the level and request again
                        // with the same row and list. THIRD resets to FIRST, writes null into the
                        // row and shows the fallback container.
                        switch (nativeListLevel) {
                            case FIRST: {
                                nativeListLevel = AdPlacementLevel.SECOND;
                                // Retries pass a null callback, and the THIRD branch also passes
                                // null. So adNativeCallback only fires from the final
                                // hideAdContainer call, when the guard fails or the request
                                // throws.
                                loadRecyclerNativeAd(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, resource, list, index, null);
                                break;
                            }
                            case SECOND: {
                                nativeListLevel = AdPlacementLevel.THIRD;
                                loadRecyclerNativeAd(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, resource, list, index, null);
                                break;
                            }
                            case THIRD: {
                                nativeListLevel = AdPlacementLevel.FIRST;
                                if (list != null && !list.isEmpty() && list.size() > index) {
                                    list.remove(index);
                                    list.add(index, null);
                                }
                                hideAdContainer(activity, resource, adContainer, false, parent, null);
                                break;
                            }
                        }
                    }
                };
                // The listener reads the loaded ad through this row's own loader, so it is
                // assigned before makeAdRequest.
                nativeLoader = rowLoader[0] = new ATNative(activity, showKey, nativeAdListener);
                // The request is sent only after the holder is assigned, so the listener finds its
                // own loader.
                nativeLoader.makeAdRequest();
                if (analyticsEnabled) {
                    AnalyticsLogger.logEventParam(activity, "Native_Ad_Request", "Msg", "Request Native ad in recyclerview");
                }
                // Returning here skips the fallback at the end of the method. Only a guard failure
                // or an exception reaches it.
                return;
            } catch (Exception e) {
                // An exception while building or sending the request falls through to
                // hideAdContainer with the caller's callback.
                LogUtil.log("CustomNativeAd(Recyclerview)", "NativeAd(Recyclerview) In catch block");
            }
        } else {
            LogUtil.log("CustomNativeAd(Recyclerview)", "NativeAd(RecyclerView) not requested. Either Premium User or no internet connection or activity is null  or adContainer is null or showAd flag is false");
        }
        hideAdContainer(activity, resource, adContainer, false, parent, adNativeCallback);
    }
    // endregion

    // region Reward ads
    static void loadRewardAd(Activity activity, String adKey, String adKeySecond, String adKeyThird, AppDataUtils.LoaderCallback rewardCallback) {
        // Starts as "" and stays so when the guard fails, so the empty key is never requested.
        String showKey = "";
        if (activity != null && !AdConfig.isPremiumUser() && NetworkChecker.isOnline(activity)) {

            // Picks the key for rewardLevel. A null key becomes "".
            switch (rewardLevel) {
                case FIRST: {
                    showKey = adKey != null ? adKey : "";
                    break;
                }
                case SECOND: {
                    showKey = adKeySecond != null ? adKeySecond : "";
                    break;
                }
                case THIRD: {
                    showKey = adKeyThird != null ? adKeyThird : "";
                    break;
                }
            }
            final String finalShowKey = showKey;

            // Each call makes a new ad object and replaces the static one, so only the latest
            // request's ad can be shown through rewardAd.
            rewardAd = new ATRewardVideoAd(activity, showKey);
            rewardAd.setAdListener(new ATRewardVideoExListener() {
                @Override
                public void onReward(ATAdInfo entity) {
                    // Records that the reward was earned. The reward is reported when the ad
                    // closes, not here.
                    blnOnReward = true;
                }

                @Override
                public void onAgainReward(ATAdInfo entity) {

                }

                @Override
                public void onRewardFailed(ATAdInfo entity) {

                }

                @Override
                public void onAgainRewardFailed(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    // A playback failure ends the show with onFinished(false) and clears the
                    // reward flag.
                    adShowing = false;
                    blnOnReward = false;
                    if (rewardCallback != null) rewardCallback.onFinished(false);

                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // Closing counts as an impression. onFinished(true) is sent only if onReward
                    // fired during this show; for example, skipping before the reward gives
                    // onFinished(false).
                    EventTracker.track("lx1hhn");
                    trackAdImpression(activity, entity);
                    adShowing = false;
                    if (blnOnReward) {
                        if (rewardCallback != null) rewardCallback.onFinished(true);
                        blnOnReward = false;
                    } else {
                        if (rewardCallback != null) rewardCallback.onFinished(false);
                    }

                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    LogUtil.log("CustomRewardAd", "RewardAd is loaded. Ad id - " + finalShowKey + " Ad number - " + rewardLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Reward_Ad_Load", "Msg", "Reward ad loaded");
                    }
                    // Tells the caller the ad loaded, then shows it at once if the SDK reports it
                    // ready. Loading a rewarded ad here therefore also shows it.
                    if (rewardCallback != null) rewardCallback.onAdLoaded();

                    if (rewardAd.isAdReady()) {
                        adShowing = true;
                        rewardAd.show(activity);
                    }
                    // After a load the next rewarded request starts from the first key.
                    rewardLevel = AdPlacementLevel.FIRST;
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    LogUtil.log("CustomRewardAd", "RewardAd is failed to load. Error - " + errorCode + " Ad id - " + finalShowKey + " Ad number - " + rewardLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Reward_Ad_Fail", "Msg", "Reward ad failed to load");
                    }
                    // Fallback chain. FIRST and SECOND advance and reload with the same callback,
                    // so the caller still gets its result. After THIRD the caller gets onLoading,
                    // the same signal as the offline or premium branch.
                    switch (rewardLevel) {
                        case FIRST: {
                            rewardLevel = AdPlacementLevel.SECOND;
                            loadRewardAd(activity, adKey, adKeySecond, adKeyThird, rewardCallback);
                            break;
                        }
                        case SECOND: {
                            rewardLevel = AdPlacementLevel.THIRD;
                            loadRewardAd(activity, adKey, adKeySecond, adKeyThird, rewardCallback);
                            break;
                        }
                        case THIRD: {
                            rewardLevel = AdPlacementLevel.FIRST;
                            if (rewardCallback != null) rewardCallback.onLoading();
                            break;
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    EventTracker.track("hhzqy6");
                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {

                }


                @Override
                public void onDeeplinkCallback(ATAdInfo entity, boolean isRefresh) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                }
            });

            rewardAd.load();
            LogUtil.log("CustomRewardAd", "RewardAd is requested");
            if (analyticsEnabled) {
                AnalyticsLogger.logEventParam(activity, "Reward_Ad_Request", "Msg", "Request Reward Ad");
            }
        } else {
            // A premium user, being offline or a null activity reports onLoading without any
            // request.
            LogUtil.log("CustomRewardAd", "RewardAd not requested. Either Premium User or no internet connection or activity is null or showAd flag is false");
            if (rewardCallback != null) rewardCallback.onLoading();
        }
    }

    /**
     * Restarts the rewarded chain from the first key, wherever an earlier chain stopped.
     */
    static void resetAndLoadRewardAd(Activity activity, String adKey, String adKeySecond, String adKeyThird, AppDataUtils.LoaderCallback rewardCallback) {
        rewardLevel = AdPlacementLevel.FIRST;
        loadRewardAd(activity, adKey, adKeySecond, adKeyThird, rewardCallback);
    }
    // endregion

    // region Interstitial ads
    static void loadInterstitialAd(Activity activity, String adKey, String adKeySecond, String adKeyThird, int interstitialTime) {

        // No request for a null activity, a premium user or no network. The interval and skip flag
        // stay untouched in that case.
        if (activity == null || AdConfig.isPremiumUser() || !NetworkChecker.isOnline(activity)) {
            LogUtil.log("CustomInterstitialAd", "InterstitialAd not requested. Either Premium User or no internet connection or activity is null");
            return;
        }
        // A positive interstitialTime is in seconds; for example 20 gives 20000 ms. The 1000L
        // multiplier keeps the product in long range. Zero or a negative value leaves the interval
        // as it was and sets skipIntervalTimer instead.
        if (interstitialTime > 0) {
            interstitialIntervalMs = interstitialTime * 1000L;
        } else skipIntervalTimer = true;

        // Only one interstitial may be in flight or waiting to be shown. A second call before show
        // or failure just logs.
        if (interstitialIdle) {


            LogUtil.log("CustomInterstitialAd", "InterstitialAd Without Fail Callback");
            // Cleared before the key check. The empty-key branch sets it back to true so its
            // recursive call can pass this check.
            interstitialIdle = false;
            String showKey;
            // The default branch covers FIRST.
            switch (interstitialLevel) {
                case SECOND:
                    showKey = adKeySecond;
                    break;
                case THIRD:
                    showKey = adKeyThird;
                    break;
                default:
                    showKey = adKey;
                    break;
            }
            // An empty or null key is skipped without a request. The level advances and the method
            // calls itself at once. For example, with adKey "" and adKeySecond set, FIRST moves to
            // SECOND and that key is requested. If all three keys are empty, the chain stops at
            // FIRST with the ad idle.
            if (showKey == null || showKey.isEmpty()) {
                LogUtil.log("CustomInterstitialAd", "InterstitialAd is failed to load. Placement id is null or Empty. Ad number - " + interstitialLevel.name());
                interstitialIdle = true;

                switch (interstitialLevel) {
                    case FIRST:
                        interstitialLevel = AdPlacementLevel.SECOND;
                        loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                        break;
                    case SECOND:
                        interstitialLevel = AdPlacementLevel.THIRD;
                        loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                        break;
                    case THIRD:
                        interstitialLevel = AdPlacementLevel.FIRST;
                        break;
                }
                return;
            }

            // Replaces the static ad, and with it any earlier loaded but unshown interstitial.
            interstitialAd = new ATInterstitial(activity, showKey);
            final String finalShowKey = showKey;
            interstitialAd.setAdListener(new ATInterstitialExListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is loaded. Ad id - " + finalShowKey + " Ad number - " + interstitialLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Load", "Msg", "Interstitial ad loaded successfully");
                    }
                    // The pause timer starts when the ad loads, not when it shows. After a close,
                    // the next ad is therefore held back until it loads and the interval passes,
                    // unless skipIntervalTimer is set.
                    interstitialIdle = false;
                    if (!skipIntervalTimer)
                        startInterstitialTimer();
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is failed to load. Error - " + adError + " Ad id - " + finalShowKey + " Ad number - " + interstitialLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Fail", "Msg", "Interstitial ad Failed to load");
                    }
                    // Marked idle before the retry so the recursive call is not rejected by the
                    // idle check.
                    interstitialIdle = true;
                    switch (interstitialLevel) {
                        case FIRST:
                            interstitialLevel = AdPlacementLevel.SECOND;
                            loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                            break;
                        case SECOND:
                            interstitialLevel = AdPlacementLevel.THIRD;
                            loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                            break;
                        case THIRD:
                            interstitialLevel = AdPlacementLevel.FIRST;
                            break;
                    }
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    EventTracker.track("hhzqy6");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is show. Ad id - " + finalShowKey + " Ad number - " + interstitialLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                    }
                    // A shown ad frees the slot for the next load and restarts the chain at the
                    // first key. adShowing tells the app-open manager that a full-screen ad is up.
                    interstitialIdle = true;
                    interstitialLevel = AdPlacementLevel.FIRST;
                    adShowing = true;
                    EventTracker.track("lx1hhn");
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    // On close the timer gate is closed, and it opens again only after the next
                    // load's timer finishes. onInterstitialClosed then notifies the callback.
                    trackAdImpression(activity, entity);
                    interstitialTimerDone = false;
                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is close and timer will start when next ad is loaded");
                    adShowing = false;
                    onInterstitialClosed();
                }

                @Override
                public void onDeeplinkCallback(ATAdInfo entity, boolean isRefresh) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                }
            });

            interstitialAd.load();
            LogUtil.log("CustomInterstitialAd", "InterstitialAd requested.");
            if (analyticsEnabled) {
                AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Request", "msg", "Request Interstitial Ad");
            }
        } else {
            // A loaded ad is waiting or a request is pending, so nothing is requested.
            LogUtil.log("CustomInterstitialAd", "InterstitialAd is not load again. It load after loaded ad is show.");
        }
    }

    /**
     * Variant used when useTimer is true. Its listener does not start the pause timer on load, and
     * its close handler does not touch interstitialTimerDone. When useTimer is false, it delegates
     * to loadInterstitialAd.
     */
    static void loadInterstitialWithFailCallback(Activity activity, String adKey, String adKeySecond, String adKeyThird, int interstitialTime, boolean useTimer) {


        if (useTimer) {

            if (activity == null || AdConfig.isPremiumUser() || !NetworkChecker.isOnline(activity)) {
                LogUtil.log("CustomInterstitialAd", "InterstitialAd not requested. Either Premium User or no internet connection or activity is null");
                return;
            }
            // Here a non-positive time sets the interval to 0 instead of setting
            // skipIntervalTimer. The timer, when started elsewhere, then ends immediately.
            if (interstitialTime > 0) {
                interstitialIntervalMs = interstitialTime * 1000L;
            } else interstitialIntervalMs = 0;

            if (interstitialIdle) {

                LogUtil.log("CustomInterstitialAd", "InterstitialAd With Fail Callback");
                interstitialIdle = false;
                String showKey = "";
                switch (interstitialLevel) {
                    case FIRST:
                        showKey = adKey;
                        break;
                    case SECOND:
                        showKey = adKeySecond;
                        break;
                    case THIRD:
                        showKey = adKeyThird;
                        break;
                }
                // An empty key advances the level and continues through loadInterstitialAd. The
                // later attempts in the chain therefore use that method's listener, interval
                // handling and load-time timer. If all keys are empty, the THIRD case returns with
                // the chain at FIRST.
                if (showKey == null || showKey.isEmpty()) {
                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is failed to load. Placement id is null or Empty. Ad number - " + interstitialLevel.name());
                    interstitialIdle = true;

                    switch (interstitialLevel) {
                        case FIRST:
                            interstitialLevel = AdPlacementLevel.SECOND;
                            break;
                        case SECOND:
                            interstitialLevel = AdPlacementLevel.THIRD;
                            break;
                        case THIRD:
                            interstitialLevel = AdPlacementLevel.FIRST;
                            return;
                    }
                    loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                    return;
                }

                interstitialAd = new ATInterstitial(activity, showKey);
                final String finalShowKey = showKey;
                interstitialAd.setAdListener(new ATInterstitialExListener() {

                    @Override
                    public void onInterstitialAdLoaded() {
                        LogUtil.log("CustomInterstitialAd", "InterstitialAd is loaded. Ad id - " + finalShowKey + " Ad number - " + interstitialLevel.name());
                        if (analyticsEnabled) {
                            AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Load", "Msg", "Interstitial ad loaded successfully");
                        }
                        // Loading here only marks the slot busy. No timer starts, so pacing
                        // depends on the interstitialTimerDone value already in place.
                        interstitialIdle = false;
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        LogUtil.log("CustomInterstitialAd", "InterstitialAd is failed to load. Error - " + adError + " Ad id - " + finalShowKey + " Ad number - " + interstitialLevel.name());
                        if (analyticsEnabled) {
                            AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Fail", "Msg", "Interstitial ad Failed to load");
                        }
                        interstitialIdle = true;
                        // Retries also go through loadInterstitialAd rather than this method, so
                        // an ad found on a later key starts the pause timer when it loads.
                        switch (interstitialLevel) {
                            case FIRST:
                                interstitialLevel = AdPlacementLevel.SECOND;
                                loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                                break;
                            case SECOND:
                                interstitialLevel = AdPlacementLevel.THIRD;
                                loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
                                break;
                            case THIRD:
                                interstitialLevel = AdPlacementLevel.FIRST;
                                break;
                        }
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo entity) {
                        LogUtil.log("CustomInterstitialAd", "InterstitialAd is show. Ad id - " + finalShowKey + " Ad number - " + interstitialLevel.name());
                        if (analyticsEnabled) {
                            AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                        }
                        // Same reset as in the other loader: the slot is idle, the chain is back
                        // at the first key, and a full-screen ad is marked as showing.
                        interstitialIdle = true;
                        interstitialLevel = AdPlacementLevel.FIRST;
                        adShowing = true;
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {

                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo entity) {
                        // Closing records the impression and notifies the callback.
                        // interstitialTimerDone is left as it was.
                        trackAdImpression(activity, entity);
                        LogUtil.log("CustomInterstitialAd", "InterstitialAd is Close.");
                        adShowing = false;
                        onInterstitialClosed();
                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo entity, boolean isRefresh) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                    }
                });

                interstitialAd.load();
                LogUtil.log("CustomInterstitialAd", "InterstitialAd requested.");
                if (analyticsEnabled) {
                    AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Request", "msg", "Request Interstitial Ad");
                }
            } else {
                LogUtil.log("CustomInterstitialAd", "InterstitialAd is not load again. It load after loaded ad is show.");
            }
        } else {

            loadInterstitialAd(activity, adKey, adKeySecond, adKeyThird, interstitialTime);
        }
    }

    /**
     * The callback is stored statically before any check, so every result path and later ad
     * callbacks report to the most recent caller.
     */
    static void showInterstitialAd(Activity activity, boolean useDialog, int customDialog, int dialogDelay, AppDataUtils.AdEventCallback interstitialCallback) {
        AdClassTopOn.interstitialCallback = interstitialCallback;
        // Needs an activity and a loaded ad the SDK reports ready. Otherwise the caller gets
        // onHide and then onShow without any ad.
        if (activity != null && interstitialAd != null && interstitialAd.isAdReady()) {

            // Shows if the pause timer has finished, or if the last load asked to skip the timer.
            // Skipping also opens the timer gate.
            if (skipIntervalTimer || interstitialTimerDone) {
                if (skipIntervalTimer) {
                    interstitialTimerDone = true;
                }
                try {
                    if (useDialog) {
                        // Full-screen black dialog from the given layout, not cancelable. It stays
                        // up for dialogDelay ms, and then showInterstitialThenDismiss shows the ad
                        // behind it.
                        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                        dialog.setContentView(customDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Handler().postDelayed(() -> showInterstitialThenDismiss(activity, dialog), dialogDelay);
                    } else {
                        if (interstitialAd != null && interstitialAd.isAdReady()) {
                            // Before showing, a new listener is installed in place of the one set
                            // at load. Its close handler closes the timer gate and reports onHide
                            // before onShow.
                            interstitialAd.setAdListener(new ATInterstitialExListener() {
                                @Override
                                public void onInterstitialAdLoaded() {

                                }

                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {

                                }

                                @Override
                                public void onInterstitialAdClicked(ATAdInfo entity) {

                                }

                                @Override
                                public void onInterstitialAdShow(ATAdInfo entity) {
                                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is show. Ad number - " + interstitialLevel.name());
                                    if (analyticsEnabled) {
                                        AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                                    }
                                    interstitialIdle = true;
                                    interstitialLevel = AdPlacementLevel.FIRST;
                                    adShowing = true;
                                }

                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                                }

                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                                }

                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {

                                }

                                @Override
                                public void onInterstitialAdClose(ATAdInfo entity) {
                                    trackAdImpression(activity, entity);
                                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is close and timer will start when next ad is loaded.");
                                    interstitialTimerDone = false;
                                    adShowing = false;
                                    onInterstitialDismissed();
                                    onInterstitialClosed();
                                }

                                @Override
                                public void onDeeplinkCallback(ATAdInfo entity, boolean isRefresh) {

                                }

                                @Override
                                public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                                }
                            });
                            // Shows directly, with no dialog.
                            interstitialAd.show(activity);
                        } else {
                            notifyAdHidden();
                            notifyAdClosed();
                        }
                    }
                } catch (Exception e) {
                    notifyAdHidden();
                    notifyAdClosed();
                }
                // The skip is cleared after one attempt. In the dialog path the ad is still only
                // scheduled at this point.
                skipIntervalTimer = false;
            } else {
                // The timer is still running, so the caller is released with onHide and onShow and
                // the ad stays loaded for a later call.
                LogUtil.log("CustomInterstitialAd", "InterstitialAd not show. Timer is running");
                notifyAdHidden();
                notifyAdClosed();
            }
        } else {
            LogUtil.log("CustomInterstitialAd", activity == null ? "InterstitialAd not show. Activity is null" : "InterstitialAd not show. Ad is not ready for show");
            notifyAdHidden();
            notifyAdClosed();
        }
    }

    /**
     * With checkInterval true, this ignores skipIntervalTimer and the ready check of
     * showInterstitialAd. It requires an activity and a finished timer, and restarts the timer at
     * the attempt. With checkInterval false it delegates to showInterstitialAd.
     */
    static void showInterstitialAdIfReady(Activity activity, boolean useDialog, int customDialog, int dialogDelay, boolean checkInterval, AppDataUtils.AdEventCallback interstitialCallback) {
        if (checkInterval) {
            AdClassTopOn.interstitialCallback = interstitialCallback;
            if (activity != null && interstitialTimerDone) {

                // The timer starts before the ready check. A missing ad still blocks further
                // attempts for the full interval.
                startInterstitialTimer();
                try {
                    if (useDialog) {
                        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
                        dialog.setContentView(customDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        // After dialogDelay ms, showInterstitialWithDialog either shows the ad or
                        // reports onError.
                        new Handler().postDelayed(() -> showInterstitialWithDialog(activity, dialog), dialogDelay);
                    } else {
                        if (interstitialAd != null && interstitialAd.isAdReady()) {
                            interstitialAd.setAdListener(new ATInterstitialExListener() {
                                @Override
                                public void onInterstitialAdLoaded() {

                                }

                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {

                                }

                                @Override
                                public void onInterstitialAdClicked(ATAdInfo entity) {

                                }

                                @Override
                                public void onInterstitialAdShow(ATAdInfo entity) {
                                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is show. Ad number - " + interstitialLevel.name());
                                    if (analyticsEnabled) {
                                        AnalyticsLogger.logEventParam(activity, "Interstitial_Ad_Show", "Msg", "Interstitial ad Show");
                                    }
                                    interstitialIdle = true;
                                    interstitialLevel = AdPlacementLevel.FIRST;
                                    adShowing = true;
                                }

                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                                }

                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                                }

                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {

                                }

                                @Override
                                public void onInterstitialAdClose(ATAdInfo entity) {
                                    trackAdImpression(activity, entity);
                                    LogUtil.log("CustomInterstitialAd", "InterstitialAd is close.");
                                    // Unlike showInterstitialAd, this close handler leaves
                                    // interstitialTimerDone as it is, because the timer was
                                    // already started at the attempt.
                                    adShowing = false;
                                    onInterstitialDismissed();
                                    onInterstitialClosed();
                                }

                                @Override
                                public void onDeeplinkCallback(ATAdInfo entity, boolean isRefresh) {

                                }

                                @Override
                                public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                                }
                            });
                            interstitialAd.show(activity);
                        } else {
                            // Without a dialog, a missing ad is reported as onError instead of the
                            // onHide and onShow pair.
                            notifyAdError();
                        }
                    }
                } catch (Exception e) {
                    notifyAdHidden();
                    notifyAdClosed();
                }
            } else {
                // The message tells which condition blocked the show, because both the null
                // activity and the running timer reach this branch.
                LogUtil.log("CustomInterstitialAd", activity == null ? "InterstitialAd is not show. Activity is null" : "InterstitialAd is not show. Timer is running");
                notifyAdHidden();
                notifyAdClosed();
            }
        } else {
            showInterstitialAd(activity, useDialog, customDialog, dialogDelay, interstitialCallback);
        }
    }

    // Blocks further interstitials until the configured interval has passed.
    static void startInterstitialTimer() {
        // Closes the gate at once. Each call creates and starts a new CountDownTimer with a
        // one-second tick. onTick does nothing, and only onFinish reopens the gate after
        // interstitialIntervalMs. Earlier timers are not cancelled.
        interstitialTimerDone = false;
        LogUtil.log("CustomInterstitialAd", "InterstitialAd timer start");
        new CountDownTimer(interstitialIntervalMs, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                LogUtil.log("CustomInterstitialAd", "InterstitialAd timer done");
                interstitialTimerDone = true;
            }

        }.start();
    }

    /**
     * Called from the interstitial close handlers. It reports onShow through notifyAdClosed.
     */
    static void onInterstitialClosed() {
        notifyAdClosed();
    }

    /**
     * Reports onHide through notifyAdHidden. The show-time close handlers call it before
     * onInterstitialClosed.
     */
    static void onInterstitialDismissed() {
        notifyAdHidden();
    }

    /**
     * Maps the closed outcome to the callback's onShow method. Nothing happens if no callback has
     * been stored.
     */
    private static void notifyAdClosed() {
        if (interstitialCallback != null) {
            interstitialCallback.onShow();
        }
    }

    /**
     * Maps a missing ad to onError. Only showInterstitialAdIfReady and showInterstitialWithDialog
     * use it.
     */
    private static void notifyAdError() {
        if (interstitialCallback != null) {
            interstitialCallback.onError();
        }
    }

    /**
     * Maps the hidden outcome to the callback's onHide method.
     */
    private static void notifyAdHidden() {
        if (interstitialCallback != null) {
            interstitialCallback.onHide();
        }
    }
    // endregion

    // region Splash / app-open ads
    static void loadSplashAd(Activity activity, String adKey, String adKeySecond, String adKeyThird) {
        // Starts empty so it stays unrequested when the guard fails.
        String showKey = "";
        if (activity != null && !AdConfig.isPremiumUser() && NetworkChecker.isOnline(activity)) {
            // Only one splash request may be pending or loaded at a time. A call made while one is
            // pending is ignored without a log line.
            if (!splashReady) return;
            splashReady = false;
            switch (splashLevel) {

                case FIRST: {
                    showKey = adKey != null ? adKey : "";
                    break;
                }
                case SECOND: {
                    showKey = adKeySecond != null ? adKeySecond : "";
                    break;
                }
                case THIRD: {
                    showKey = adKeyThird != null ? adKeyThird : "";
                    break;
                }
            }
            // An empty key is skipped without a request. The level advances and the method calls
            // itself. After THIRD it returns with the chain at FIRST and splashReady true.
            if (showKey.isEmpty()) {
                LogUtil.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is failed to load. Placement id is null or Empty. Ad number - " + splashLevel.name());
                splashReady = true;

                switch (splashLevel) {
                    case FIRST:
                        splashLevel = AdPlacementLevel.SECOND;
                        break;
                    case SECOND:
                        splashLevel = AdPlacementLevel.THIRD;
                        break;
                    case THIRD:
                        splashLevel = AdPlacementLevel.FIRST;
                        return;
                }
                loadSplashAd(activity, adKey, adKeySecond, adKeyThird);
                return;
            }
            final String finalShowKey = showKey;


            ATSplashExListener listener = new ATSplashExListener() {

                @Override
                public void onDeeplinkCallback(@NonNull ATAdInfo entity, boolean isRefresh) {

                }

                @Override
                public void onDownloadConfirm(Context context, @NonNull ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                }

                @Override
                public void onAdLoaded(boolean isTimeOut) {
                    LogUtil.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is loaded. Ad id - " + finalShowKey + " Ad Number - " + splashLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Splash_App_Open_Ad_Load", "Msg", "Splash App Open loaded successfully");
                    }
                    // A loaded splash keeps splashReady false until it is shown, so no second
                    // request replaces it.
                    splashReady = false;
                    splashLevel = AdPlacementLevel.FIRST;
                }

                @Override
                public void onNoAdError(@NonNull AdError adError) {
                    LogUtil.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is failed to load. Error - " + adError + " Ad id - " + finalShowKey + " Ad number - " + splashLevel.name());

                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Splash_App_Open_Ad_Fail", "Msg", "Splash App Open Fail to load");
                    }
                    // A failure frees the slot before the next key is tried, so the recursive call
                    // passes the splashReady check.
                    splashReady = true;

                    switch (splashLevel) {
                        case FIRST: {
                            splashLevel = AdPlacementLevel.SECOND;
                            loadSplashAd(activity, adKey, adKeySecond, adKeyThird);
                            break;
                        }
                        case SECOND: {
                            splashLevel = AdPlacementLevel.THIRD;
                            loadSplashAd(activity, adKey, adKeySecond, adKeyThird);
                            break;
                        }
                        case THIRD: {
                            splashLevel = AdPlacementLevel.FIRST;
                            break;
                        }
                    }
                }

                @Override
                public void onAdShow(@NonNull ATAdInfo entity) {
                    // This method will be called when ad is showed.
                    LogUtil.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) is show. Ad id - " + finalShowKey + " Ad number - " + splashLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Splash_App_Open_Ad_Show", "Msg", "Splash App Open show");
                    }
                    // Showing frees the slot for a new load, resets the chain and marks a
                    // full-screen ad as up.
                    splashReady = true;
                    splashLevel = AdPlacementLevel.FIRST;
                    adShowing = true;
                }

                @Override
                public void onAdClick(@NonNull ATAdInfo entity) {
                // This method will be called when ad is clicked.
                }

                @Override
                public void onAdDismiss(@NonNull ATAdInfo entity, @NonNull ATSplashAdExtraInfo splashAdExtraInfo) {
                    // This method will be called when ad is dismissed.
                    trackAdImpression(activity, entity);
                    // Dismissing clears the full-screen flag and, when analytics is on, logs the
                    // publisher revenue of the shown ad as a string parameter.
                    adShowing = false;
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Custom_AD_Event", "Event", "" + entity.getPublisherRevenue());
                    }

                }

                @Override
                public void onAdLoadTimeout() {
                    // Called when the ad fetch times out.
                }
            };
            // The SDK splash object gets the selected key and 5000 as its fetch timeout in
            // milliseconds. It replaces any earlier splashAd.
            splashAd = new ATSplashAd(activity, showKey, listener, 5000);
            splashAd.loadAd();
            if (analyticsEnabled) {
                AnalyticsLogger.logEventParam(activity, "Splash_App_Open_Ad_Request", "msg", "Request Splash App Open");
            }

        } else {
            LogUtil.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not requested. Either Premium User or no internet connection or activity is null");
        }
    }

    /**
     * Shows the loaded splash into the caller's container. If no ad is ready, it only logs and
     * does not notify the caller.
     */
    static void showSplashAd(Activity activity, LinearLayout adContainer) {
        if (activity != null && !AdConfig.isPremiumUser() && splashAd != null && splashAd.isAdReady()) {
            splashAd.show(activity, adContainer);
        } else {
            LogUtil.log("CustomAppOpenAd(Splash)", "AppOpenAd(Splash) not show. Ad is not ready for show");
        }

    }
    // endregion

    // region App open ads
    static class AppOpenManagerTopOn implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

        /**
         * Separate from the outer AdPlacementLevel, so the app-open chain moves independently of
         * the splash chain.
         */
        public enum AppOpenPlacementLevel {
            FIRST,
            SECOND,
            THIRD
        }

        /**
         * A private static field that hides the outer adShowing inside this class. tryShowAppOpen
         * names AdClassTopOn.adShowing explicitly to read the outer one.
         */
        private static boolean adShowing = false;
        private final Application application;
        /**
         * The app-open ad currently loaded. Each loadAppOpenAd call that passes its checks
         * replaces it.
         */
        ATSplashAd appOpenAd;
        /**
         * Used only for the AdConfig.isAdEnabled check. The placement keys that are loaded come
         * from the appOpenKey fields of AdConfig.
         */
        String adKey;

        /**
         * The last started or resumed activity, which hosts the dialog for the ad. Destroying any
         * activity clears it.
         */
        private Activity currentActivity;
        /**
         * Simple class names of activities on which the app-open ad is not shown when the app
         * comes to the foreground. Null means no activity is excluded.
         */
        ArrayList keepActivities;
        /**
         * Layout shown in the full-screen dialog behind the app-open ad.
         */
        int layoutResId;
        /**
         * The dialog created by showAppOpenAd and dismissed when the ad is dismissed.
         */
        Dialog loadingDialog;
        AppOpenPlacementLevel adLevel = AppOpenPlacementLevel.FIRST;

        /**
         * Registers for activity callbacks, to track the current activity, and for process
         * lifecycle events, to detect the return to the foreground.
         */
        public AppOpenManagerTopOn(Application application, String adKey, int resource, ArrayList keepActivities) {
            this.application = application;
            this.keepActivities = keepActivities;
            this.layoutResId = resource;
            this.adKey = adKey;
            this.application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Both start and resume update the tracked activity, so the activity in front at
            // ON_START is known.
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared when any activity is destroyed, even one that is not the current activity. A
            // later show is skipped until another activity starts.
            currentActivity = null;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // The process ON_START is the app coming to the foreground. The checks run in order:
            // premium user, ad-enabled flag for adKey, then the excluded-activities list.
            if (event.equals(Lifecycle.Event.ON_START)) {

                if (!AdConfig.isPremiumUser()) {
                    if(!AdConfig.isAdEnabled(adKey)){
                        LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. ShowAd flag is false");
                        return;
                    }
                    // A null list shows the ad on every return to the foreground.
                    if (keepActivities == null) {
                        //when keepActivity is null then ad is showed on every activity
                        tryShowAppOpen();
                        return;
                    }
                    // With no tracked activity the name is "", which matches the list only if ""
                    // is in it.
                    String activityName = currentActivity != null ? currentActivity.getClass().getSimpleName() : "";
                    if (keepActivities != null && !keepActivities.contains(activityName)) {
                        //when keepActivity is not null then ad is not showed on listed activity
                        tryShowAppOpen();
                        return;
                    }
                    // The current activity is in the excluded list, so no ad is shown.
                    LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. from keepActivities");
                } else {
                    LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. Premium User");
                }
            } else  if (event.equals(Lifecycle.Event.ON_CREATE) && !AdConfig.isPremiumUser()) {
                AdConfig.refreshConfig();
            }
        }

        /**
         * Checks in priority order: another ad from this class is on screen, an app-open ad is
         * already showing, app-open ads are removed, app-open ads are disabled once. Only when
         * none apply does it show.
         */
        void tryShowAppOpen() {
            if (AdClassTopOn.adShowing) {
                LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. Interstitial is showing");
            } else if (adShowing) {
                LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. Ad already show");
            } else if (AdConfig.appOpenRemoved) {
                LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. Remove AppOpenAd");
            } else if (AdConfig.appOpenDisabled) {
                // The disable flag is used up here, so it suppresses exactly one foreground show
                // and then lets later ones through.
                AdConfig.appOpenDisabled = false; //disable only once
                LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not show. Disable AppOpenAd");
            } else {
                showAppOpenAd();
            }
        }


        /**
         * Loads an app-open ad with the three-key chain from AdConfig. It does nothing when
         * offline or when a ready ad already exists, so repeated calls do not replace a loaded ad.
         */
        public void loadAppOpenAd() {

            if (!NetworkChecker.isOnline(application)) {
                LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) not requested. No internet connection");
                return;
            }
            if (isAppOpenAdReady()) {
                return;
            }
            String showKey = "";
            // The key comes from AdConfig for the current adLevel. A null key is passed on as it
            // is.
            switch (adLevel) {

                case FIRST:
                    showKey = AdConfig.appOpenKeyFirst;
                    break;
                case SECOND:
                    showKey = AdConfig.appOpenKeySecond;
                    break;
                case THIRD:
                    showKey = AdConfig.appOpenKeyThird;
                    break;
            }


            final String finalShowKey = showKey;
            ATSplashExListener listener = new ATSplashExListener() {

                @Override
                public void onDeeplinkCallback(@NonNull ATAdInfo entity, boolean isRefresh) {

                }

                @Override
                public void onDownloadConfirm(Context context, @NonNull ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                }

                @Override
                public void onAdLoaded(boolean isTimeOut) {
                    LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) is loaded. Ad id - " + finalShowKey + " Ad number - " + adLevel.name());
                }

                @Override
                public void onNoAdError(@NonNull AdError adError) {
                    LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) is failed to load. Error - " + adError + " Ad id - " + finalShowKey + " Ad number - " + adLevel.name());

                    // Same fallback chain as the other formats, but after THIRD nothing else
                    // happens. The next attempt comes from the next showAppOpenAd call or
                    // dismissal.
                    switch (adLevel) {
                        case FIRST: {
                            adLevel = AppOpenPlacementLevel.SECOND;
                            loadAppOpenAd();
                            break;
                        }
                        case SECOND: {
                            adLevel = AppOpenPlacementLevel.THIRD;
                            loadAppOpenAd();
                            break;
                        }
                        case THIRD: {
                            adLevel = AppOpenPlacementLevel.FIRST;
                            break;
                        }
                    }
                }

                @Override
                public void onAdShow(@NonNull ATAdInfo entity) {
                    // This method will be called when ad is showed.
                    adShowing = true;
                }

                @Override
                public void onAdClick(@NonNull ATAdInfo entity) {
                    // This method will be called when ad is clicked.
                }

                @Override
                public void onAdDismiss(@NonNull ATAdInfo entity, @NonNull ATSplashAdExtraInfo splashAdExtraInfo) {
                    // This method will be called when ad is dismissed.
                    trackAdImpression(currentActivity, entity);

                    // After dismissal the loading dialog is closed, and loadAppOpenAd requests the
                    // next ad so one can be ready for the next return to the foreground.
                    adShowing = false;
                    try {

                        if (loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }

                    } catch (Exception e) {
                        LogUtil.log("", "");
                    }
                    loadAppOpenAd();
                }

                @Override
                public void onAdLoadTimeout() {
                    // Called when the ad fetch times out.
                }
            };
            // Loaded with the Application context, not an activity, so the request does not depend
            // on which activity is in front. No fetch timeout is passed here.
            appOpenAd = new ATSplashAd(application, showKey, listener);
            appOpenAd.loadAd();
        }

        /**
         * Ready means a loaded ad exists and the SDK reports it can be shown.
         */
        public boolean isAppOpenAdReady() {
            return appOpenAd != null && appOpenAd.isAdReady();
        }


        /**
         * If an app-open ad is showing or none is ready, it only starts a load and returns. The
         * first return to the foreground after a cold start therefore usually shows nothing.
         */
        public void showAppOpenAd() {

            if (adShowing || !isAppOpenAdReady()) {
                loadAppOpenAd();
                return;
            }
            LogUtil.log("CustomAppOpenAd(App)", "AppOpenAd(Whole App) Show : " + adLevel.name());


            try {
                // Requires a live current activity. Otherwise the ready ad is kept for later.
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    // A non-cancelable full-screen dialog with the given layout, plus a full-size
                    // LinearLayout added on top of it, covers the activity while the ad shows. The
                    // dialog is dismissed in onAdDismiss.
                    loadingDialog = new Dialog(currentActivity, android.R.style.Theme_Black_NoTitleBar);
                    loadingDialog.setContentView(layoutResId);
                    loadingDialog.setCancelable(false);
                    LinearLayout appOpenContainer = new LinearLayout(currentActivity);
                    loadingDialog.addContentView(appOpenContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    loadingDialog.show();
                    // A LinearLayout added to the dialog's window is passed as the
                    // container.
                    appOpenAd.show(currentActivity, appOpenContainer);
                }
            } catch (Exception e) {
                LogUtil.log("", "");
            }

        }
    }
    // endregion

    // region Banner ads
    static void loadBannerAd(Activity activity, ViewGroup adContainer, View parent, String adKey, String adKeySecond, String adKeyThird, AppDataUtils.BannerSize adSize, AppDataUtils.NativeClickCallback adClickCallback) {
        // Requests a TopOn banner for the current topOnBannerLevel. A premium user, being offline,
        // or a null activity or container goes straight to showBannerFallback with the caller's
        // callback.
        if (activity != null && !AdConfig.isPremiumUser() && NetworkChecker.isOnline(activity) && adContainer != null) {

            String showKey = "";
            switch (topOnBannerLevel) {
                case FIRST:
                    showKey = adKey != null ? adKey : "";
                    break;
                case SECOND:
                    showKey = adKeySecond != null ? adKeySecond : "";
                    break;
                case THIRD:
                    showKey = adKeyThird != null ? adKeyThird : "";
                    break;
            }
            // A new banner view is created for each attempt. It is added to the container only
            // after it loads, so earlier content stays until then.
            final ATBannerView bannerAdView = new ATBannerView(activity);


            bannerAdView.setPlacementId(showKey);
            final String finalShowKey = showKey;
            bannerAdView.setBannerAdListener(new ATBannerExListener() {
                @Override
                public void onBannerLoaded() {
                    LogUtil.log("CustomBannerAd", "BannerAd is loaded. Ad id - " + finalShowKey + " Ad number - " + topOnBannerLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Banner_Ad_Load", "Msg", "Banner ad loaded");
                    }
                    // The loaded banner replaces everything in the container, and the parent is
                    // hidden.
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(bannerAdView);

                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                    topOnBannerLevel = AdPlacementLevel.FIRST;
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    LogUtil.log("CustomBannerAd", "BannerAd is failed to load. Error - " + adError + " Ad id - " + finalShowKey + " Ad number - " + topOnBannerLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Banner_Ad_Fail", "Msg", "Banner ad failed to load");
                    }
                    // Fallback chain. FIRST and SECOND retry with the next key. THIRD resets and
                    // shows the fallback container. Retries pass a null callback, so the caller's
                    // callback fires only from the guard-failure branch.
                    switch (topOnBannerLevel) {
                        case FIRST: {
                            topOnBannerLevel = AdPlacementLevel.SECOND;
                            loadBannerAd(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, adSize, null);
                            break;
                        }
                        case SECOND: {
                            topOnBannerLevel = AdPlacementLevel.THIRD;
                            loadBannerAd(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, adSize, null);
                            break;
                        }
                        case THIRD: {
                            topOnBannerLevel = AdPlacementLevel.FIRST;
                            showBannerFallback(activity, adContainer, parent, adSize, null);
                            break;
                        }
                    }
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    EventTracker.track("hhzqy6");
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    // On show, the impression goes to EventTracker and trackAdImpression, and the
                    // parent is hidden.
                    LogUtil.log("CustomBannerAd", "BannerAd is show. Ad id - " + finalShowKey + " Ad number - " + topOnBannerLevel.name());
                    EventTracker.track("lx1hhn");
                    trackAdImpression(activity, entity);
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Banner_Ad_Show", "Msg", "Banner ad show");
                    }
                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {

                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {

                }

                @Override
                public void onBannerClose(ATAdInfo entity) {

                }

                @Override
                public void onDeeplinkCallback(boolean isSuccess, @NonNull ATAdInfo entity, boolean isRefresh) {

                }

                @Override
                public void onDownloadConfirm(Context context, @NonNull ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

                }
            });


            // Extra parameters passed to the SDK: a fixed size in pixels and a non-adaptive type,
            // or an adaptive type for INLINE.
            Map<String, Object> localMap = new HashMap<>();
            // The banner spans the full screen width in pixels.
            int adWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int adHeight = 0;
            FrameLayout.LayoutParams layoutParams = null;
            // Java matches the cases whatever their order, so default covers every size not
            // listed. The height is the width divided by the ad aspect ratio; on a 1080 px screen,
            // default 1080 / 6.4 gives 168, LARGE_BANNER 1080 / 3.2 gives 337 and MEDIUM_RECTANGLE
            // 1080 / 1.2 gives 900.
            switch (adSize) {
                default:
                    adHeight = (int) (adWidth / 6.4F);
                    localMap.put("key_width", adWidth);
                    localMap.put("key_height", adHeight);
                    localMap.put("adaptive_type", 0);
                    layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    bannerAdView.setLayoutParams(layoutParams);
                    break;
                case LARGE_BANNER:
                    adHeight = (int) (adWidth / 3.2F);
                    localMap.put("key_width", adWidth);
                    localMap.put("key_height", adHeight);
                    localMap.put("adaptive_type", 0);
                    layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    bannerAdView.setLayoutParams(layoutParams);
                    break;
                case MEDIUM_RECTANGLE:
                    adHeight = (int) (adWidth / 1.2F);
                    localMap.put("key_width", adWidth);
                    localMap.put("key_height", adHeight);
                    localMap.put("adaptive_type", 0);
                    layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                    bannerAdView.setLayoutParams(layoutParams);
                    break;
                // INLINE sets no fixed size or layout params and asks the SDK for adaptive type 1,
                // with the width below.
                case INLINE:
                    localMap.put("adaptive_type", 1);
                    break;
            }
            // Orientation and width for adaptive banners are added for every size, including the
            // fixed ones.
            localMap.put("adaptive_orientation", 0);
            localMap.put("adaptive_width", adWidth);
            bannerAdView.setLocalExtra(localMap);
            bannerAdView.loadAd();

            if (analyticsEnabled) {
                AnalyticsLogger.logEventParam(activity, "Banner_Ad_Request", "Msg", "Request Banner Ad");
            }


        } else {
            LogUtil.log("CustomBannerAd", "BannerAd not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showAd flag is false");
            // The caller's callback is passed on only from this branch.
            showBannerFallback(activity, adContainer, parent, adSize, adClickCallback);
        }
    }

    /**
     * Requests a Google Mobile Ads banner with its own three-key chain, admobBannerLevel. Failures
     * and the guard branch end in the same showBannerFallback as the TopOn banner.
     */
    static void loadAdMobBanner(Activity activity, ViewGroup adContainer, View parent, String adKey, String adKeySecond, String adKeyThird, AppDataUtils.BannerSize adSize, AppDataUtils.NativeClickCallback adClickCallback) {

        AdSize finalAdSize;

        if (activity != null && !AdConfig.isPremiumUser() && NetworkChecker.isOnline(activity) && adContainer != null) {

            String showKey = "";
            // Picks the ad unit for the current level. A null key becomes "".
            switch (admobBannerLevel) {
                case FIRST:
                    showKey = adKey != null ? adKey : "";
                    break;
                case SECOND:
                    showKey = adKeySecond != null ? adKeySecond : "";
                    break;
                case THIRD:
                    showKey = adKeyThird != null ? adKeyThird : "";
                    break;
            }

            final String finalShowKey = showKey;
            AdRequest adRequest;
            // Maps the size option to an AdSize. COLLAPSIBLE and the default both use an anchored
            // adaptive size for the screen width in dp, and INLINE uses an inline adaptive size.
            switch (adSize) {
                case LARGE_BANNER:
                    finalAdSize = AdSize.LARGE_BANNER;
                    adRequest = new AdRequest.Builder().build();
                    break;
                case MEDIUM_RECTANGLE:
                    finalAdSize = AdSize.MEDIUM_RECTANGLE;
                    adRequest = new AdRequest.Builder().build();
                    break;
                case COLLAPSIBLE:
                    finalAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                    // The "collapsible" extra with value "bottom" asks for a collapsible banner
                    // anchored to the bottom. The extra is attached through the Google adapter's
                    // network extras bundle.
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    break;
                case INLINE:
                    finalAdSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                    adRequest = new AdRequest.Builder().build();
                    break;
                default:
                    finalAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, AppDataUtils.getScreenWidthDp(activity));
                    adRequest = new AdRequest.Builder().build();
                    break;
            }

            // A new AdView is created for each attempt. It is added to the container only when it
            // loads.
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(finalAdSize);
            mAdView.setAdUnitId(showKey);

            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    LogUtil.log("CustomBannerAd", "BannerAd is loaded. Ad id - " + finalShowKey + " Ad number - " + admobBannerLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Banner_Ad_Load", "Msg", "Banner ad loaded");
                    }

                    // The loaded banner replaces the container's contents, the parent is hidden
                    // and the chain resets.
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.addView(mAdView);

                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                    admobBannerLevel = AdPlacementLevel.FIRST;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);

                    LogUtil.log("CustomBannerAd", "BannerAd is failed to load. Error - " + adError + " Ad id - " + finalShowKey + " Ad number - " + admobBannerLevel.name());
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Banner_Ad_Fail", "Msg", "Banner ad failed to load");
                    }

                    // Same chain as the TopOn banner: FIRST and SECOND retry with the next unit
                    // and a null callback, and THIRD resets and shows the fallback.
                    switch (admobBannerLevel) {
                        case FIRST: {
                            admobBannerLevel = AdPlacementLevel.SECOND;
                            loadAdMobBanner(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, adSize, null);
                            break;
                        }
                        case SECOND: {
                            admobBannerLevel = AdPlacementLevel.THIRD;
                            loadAdMobBanner(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, adSize, null);
                            break;
                        }
                        case THIRD: {
                            admobBannerLevel = AdPlacementLevel.FIRST;
                            showBannerFallback(activity, adContainer, parent, adSize, null);
                            break;
                        }
                    }

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();

                    // No ATAdInfo exists on this path, so trackAdImpression gets null. It then
                    // skips the revenue event and logs network_ad_impression with an empty format.
                    LogUtil.log("CustomBannerAd", "BannerAd is show. Ad id - " + finalShowKey + " Ad number - " + admobBannerLevel.name());
                    EventTracker.track("lx1hhn");
                    trackAdImpression(activity, null);
                    if (analyticsEnabled) {
                        AnalyticsLogger.logEventParam(activity, "Banner_Ad_Show", "Msg", "Banner ad show");
                    }
                    if (parent != null) {
                        parent.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdSwipeGestureClicked() {
                    super.onAdSwipeGestureClicked();
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }
            });

            if (analyticsEnabled) {
                AnalyticsLogger.logEventParam(activity, "Banner_Ad_Request", "Msg", "Request Banner Ad");
            }


        } else {
            LogUtil.log("CustomBannerAd", "BannerAd not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showAd flag is false");
            showBannerFallback(activity, adContainer, parent, adSize, adClickCallback);
        }
    }

    /**
     * The caller's callback fires first, through onClick. Then AdContainerHelper fills the
     * container with a fallback for the given size, and the parent is hidden.
     */
    static void showBannerFallback(Activity activity, ViewGroup adContainer, View parent, AppDataUtils.BannerSize adSize, AppDataUtils.NativeClickCallback adClickCallback) {
        if (adClickCallback != null) {
            adClickCallback.onClick();
        }
        AdContainerHelper.showBannerFallbackContainer(activity, adContainer, adSize);
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }
    // endregion

    // region Native ads
    static void loadNativeAd(Activity activity, ViewGroup adContainer, View parent, String adKey, String adKeySecond, String adKeyThird, int resource, boolean isFullLoaded, AppDataUtils.NativeAdCallback adNativeCallback) {
        // Empty when the guard fails, so nothing is requested.
        String showKey = "";
        // Same guard as the other loaders. Failing it goes straight to hideAdContainer with the
        // caller's callback.
        if (activity != null && !AdConfig.isPremiumUser() && NetworkChecker.isOnline(activity) && adContainer != null) {

            switch (nativeLevel) {
                case FIRST:
                    showKey = adKey != null ? adKey : "";
                    break;
                case SECOND:
                    showKey = adKeySecond != null ? adKeySecond : "";
                    break;
                case THIRD:
                    showKey = adKeyThird != null ? adKeyThird : "";
                    break;
            }
            try {
                final String finalShowKey = showKey;
                // A one-element holder so the listener can read the ATNative assigned after it.
                // The static nativeLoader may be replaced by another request before the callback
                // runs.
                final ATNative[] loader = new ATNative[1];
                nativeLoader = loader[0] = new ATNative(activity, showKey, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        NativeAd nativeAd = loader[0].getNativeAd();
                        if (nativeAd != null) {
                            LogUtil.log("CustomNativeAd", "NativeAd is loaded.  Ad id - " + finalShowKey + " Ad number - " + nativeLevel.name());
                            if (analyticsEnabled) {
                                AnalyticsLogger.logEventParam(activity, "Native_Ad_Load", "Msg", "Native ad Loaded");
                            }

                            // A fresh SDK view replaces the container's contents, and the parent
                            // is hidden.
                            final ATNativeAdView adView = new ATNativeAdView(activity);
                            adContainer.removeAllViews();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.addView(adView);
                            if (parent != null) {
                                parent.setVisibility(View.GONE);
                            }
                            // Keeps the loaded ad in the static field, so the most recent
                            // single-container native ad can be reached from outside this
                            // callback.
                            AdClassTopOn.nativeAd = nativeAd;
                            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                                @Override
                                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                                    LogUtil.log("CustomNativeAd", "NativeAd is show.  Ad id - " + finalShowKey + " Ad number - " + nativeLevel.name());
                                    EventTracker.track("lx1hhn");
                                    trackAdImpression(activity, entity);
                                }

                                @Override
                                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                                    EventTracker.track("hhzqy6");
                                }

                                @Override
                                public void onAdVideoStart(ATNativeAdView view) {

                                }

                                @Override
                                public void onAdVideoEnd(ATNativeAdView view) {

                                }

                                @Override
                                public void onAdVideoProgress(ATNativeAdView view, int progress) {

                                }
                            });
                            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                                @Override
                                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                    if (view.getParent() != null) {
                                        ((ViewGroup) view.getParent()).removeView(view);
                                    }
                                }
                            });
                            ATNativePrepareInfo mNativePrepareInfo = null;
                            // Express ads render into the container themselves. Other ads inflate
                            // the resource layout, bind it with bindNativeAdViews, and pass the
                            // filled prepare info to prepare.
                            if (nativeAd.isNativeExpress()) {
                                nativeAd.renderAdContainer(adView, null);
                            } else {

                                mNativePrepareInfo = new ATNativePrepareInfo();
                                View customView = LayoutInflater.from(activity).inflate(resource, null);
                                bindNativeAdViews(activity, nativeAd.getAdMaterial(), customView, mNativePrepareInfo);

                                nativeAd.renderAdContainer(adView, customView);
                            }

                            nativeAd.prepare(adView, mNativePrepareInfo);
                        } else {
                            // show custom Ad
                            LogUtil.log("CustomNativeAd", "NativeAd is null. Show Custom Native Ad");
                            // A successful callback without an ad uses the fallback path, with no
                            // callback.
                            hideAdContainer(activity, resource, adContainer, isFullLoaded, parent, null);
                        }
                        // The next native request starts from the first key after any successful
                        // callback.
                        nativeLevel = AdPlacementLevel.FIRST;
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        LogUtil.log("CustomNativeAd", "NativeAd is failed to load. Error - " + adError.getFullErrorInfo() + " Ad id - " + finalShowKey + " Ad number - " + nativeLevel.name());
                        if (analyticsEnabled) {
                            AnalyticsLogger.logEventParam(activity, "Native_Ad_Fail", "Msg", "Native ad Failed to load");
                        }
                        // FIRST and SECOND retry with the next key and a null callback. After
                        // THIRD the chain resets and the container falls back.
                        switch (nativeLevel) {
                            case FIRST: {
                                nativeLevel = AdPlacementLevel.SECOND;
                                loadNativeAd(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, resource, isFullLoaded, null);
                                break;
                            }
                            case SECOND: {
                                nativeLevel = AdPlacementLevel.THIRD;
                                loadNativeAd(activity, adContainer, parent, adKey, adKeySecond, adKeyThird, resource, isFullLoaded, null);
                                break;
                            }
                            case THIRD: {
                                nativeLevel = AdPlacementLevel.FIRST;
                                hideAdContainer(activity, resource, adContainer, isFullLoaded, parent, null);
                                break;
                            }
                        }
                    }
                });
                nativeLoader.makeAdRequest();
                if (analyticsEnabled) {
                    AnalyticsLogger.logEventParam(activity, "Native_Ad_Request", "msg", "Request Native Ad");
                }
                // Skips the final fallback, which only runs after a guard failure or an exception
                // while requesting.
                return;
            } catch (Exception e) {
                LogUtil.log("CustomNativeAd", "NativeAd In catch block");
            }
        } else {
            LogUtil.log("CustomNativeAd", "NativeAd not requested. Either Premium User or no internet connection or activity is null or adContainer is null or showKey is null/empty/notGoogle");
        }
        hideAdContainer(activity, resource, adContainer, isFullLoaded, parent, adNativeCallback);
    }

    /**
     * Ends a native attempt that has no ad. The callback's onNativeClick fires if one was given.
     * The fallback container is drawn unless isFullLoaded is true, and the parent is hidden.
     */
    static void hideAdContainer(Activity activity, int resource, ViewGroup adContainer, boolean isFullLoaded, View parent, AppDataUtils.NativeAdCallback adNativeCallback) {
        if (adNativeCallback != null) {
            adNativeCallback.onNativeClick();
        }
        if (!isFullLoaded) {
            AdContainerHelper.showFallbackContainer(activity, resource, adContainer);
        }
        if (parent != null)
            parent.setVisibility(View.GONE);
    }

    /**
     * Binds native ad material into the inflated custom layout and records the bound views in
     * prepareInfo, which the SDK uses for rendering and click handling. Title, description, CTA
     * and ad-from views are optional. The icon and media containers are used without null checks,
     * so the layout must contain them.
     */
    static void bindNativeAdViews(Context context, ATNativeMaterial material, View customView, ATNativePrepareInfo prepareInfo) {

        TextView titleView = (TextView) customView.findViewById(AdLayoutIds.titleId);
        TextView descView = (TextView) customView.findViewById(AdLayoutIds.descId);
        TextView ctaView = (TextView) customView.findViewById(AdLayoutIds.ctaId);
        TextView adFromView = (TextView) customView.findViewById(AdLayoutIds.adFromId);
        FrameLayout iconContainer = (FrameLayout) customView.findViewById(AdLayoutIds.iconContainerId);
        FrameLayout mediaContainer = (FrameLayout) customView.findViewById(AdLayoutIds.mediaContainerId);
        ATNativeImageView choiceIv = (ATNativeImageView) customView.findViewById(AdLayoutIds.adLogoId);

        // Views that trigger an ad click. The list is passed to prepareInfo at the end.
        List<View> clickViews = new ArrayList<>();

        String name = material.getTitle();
        String desc = material.getDescriptionText();

        View adIconView = material.getAdIconView();
        String iconImageUrl = material.getIconImageUrl();

        String mainImageUrl = material.getMainImageUrl();

        String ctaText = material.getCallToActionText();

        // The SDK may return its own media view, built for the given container, or null. A null
        // result falls through to the video URL and then to the main image.
        View mediaView = material.getAdMediaView(mediaContainer);

        String videoUrl = material.getVideoUrl();
        String choiceUrl = material.getAdChoiceIconUrl();
        String fromStr = material.getAdFrom();

        material.getAdLogoView();

        if (titleView != null) {
            titleView.setText(name);
            clickViews.add(titleView);
            prepareInfo.setTitleView(titleView);
        }


        if (descView != null) {
            descView.setText(desc);
            clickViews.add(descView);
            prepareInfo.setDescView(descView);
        }

        // An empty call-to-action text hides the button, but it stays registered as a click view
        // and as the CTA view.
        if (ctaView != null) {
            if (!TextUtils.isEmpty(ctaText)) {
                ctaView.setText(ctaText);
            } else {
                ctaView.setVisibility(View.GONE);
            }
            clickViews.add(ctaView);
            prepareInfo.setCtaView(ctaView);
        }


        // A fresh image view loads the icon from its URL when the SDK gives no icon view of its
        // own. Otherwise the SDK icon view is placed in the container.
        ATNativeImageView mIconView = new ATNativeImageView(context);
        if (adIconView == null) {
            iconContainer.addView(mIconView);
            mIconView.setImage(iconImageUrl);
            clickViews.add(mIconView);
            prepareInfo.setIconView(mIconView);
        } else {
            iconContainer.addView(adIconView);
            clickViews.add(adIconView);
            prepareInfo.setIconView(adIconView);
        }

        if (mediaView != null) {
            // A view may have only one parent, so the SDK media view is detached from any earlier
            // parent before it is added here. Without that, addView would throw.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }

            FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            l1.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(l1);
            mediaContainer.addView(mediaView, l1);
            clickViews.add(mediaView);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            //Video URL.
            View mVideoView = createVideoView(context, videoUrl);
            FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            l1.gravity = Gravity.CENTER;
            mVideoView.setLayoutParams(l1);
            mediaContainer.addView(mVideoView, l1);

            clickViews.add(mVideoView);
        } else {

            //Image URL.
            ATNativeImageView mImageView = new ATNativeImageView(context);
            mImageView.setImage(mainImageUrl);
            FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mImageView.setLayoutParams(l1);
            mediaContainer.addView(mImageView, l1);
            clickViews.add(mImageView);
            prepareInfo.setMainImageView(mImageView);
        }

        // The ad-from label is hidden when its text is empty, but it is still registered.
        if (adFromView != null) {
            if (!TextUtils.isEmpty(fromStr)) {
                adFromView.setText(fromStr);
            } else {
                adFromView.setVisibility(View.GONE);
            }
            prepareInfo.setAdFromView(adFromView);
        }

        // The choice icon is set and registered only when a URL exists. The layout must then
        // contain the ad logo view.
        if (!TextUtils.isEmpty(choiceUrl)) {
            choiceIv.setImage(choiceUrl);
            prepareInfo.setAdLogoView(choiceIv);
        }
        // The choice view is placed at the bottom end with a size of 40 × 10 dp. At density 2.75
        // that is 110 × 28 px.
        int w = dpToPx(context, 40);
        int h = dpToPx(context, 10);
        FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(w, h);
        l1.gravity = Gravity.BOTTOM | Gravity.END;
        prepareInfo.setChoiceViewLayoutParams(l1);

        prepareInfo.setClickViewList(clickViews);

        // Only for the extended prepare info: the CTA is also registered as the creative click
        // view.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClickList = new ArrayList<>();
            creativeClickList.add(ctaView);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeClickList);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.75 is 27.5, plus 0.5 gives 28.
     */
    static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5F);
    }
    // endregion

    // region Analytics / configuration helpers
    static void setImpressionTracking(boolean enable) {
        // Turns the ad_impression revenue event in trackAdImpression on or off.
        impressionTracking = enable;
    }

    static boolean isImpressionTrackingEnabled() {
        return impressionTracking;
    }

    /**
     * Turns a mediation network id into a display name for the ad_platform parameter. For example,
     * 2 gives "Admob". Ids outside 1 to 66, and several ids inside that range, give "".
     */
    static String adNetworkName(int networkFirmId) {
        if (networkFirmId == 1) {
            return "Facebook(Meta)";
        }
        if (networkFirmId == 2) {
            return "Admob";
        }
        if (networkFirmId == 3) {
            return "Inmobi";
        }
        if (networkFirmId == 4) {
            return "Flurry";
        }
        if (networkFirmId == 5) {
            return "Applovin";
        }
        if (networkFirmId == 6) {
            return "Mintegral";
        }
        if (networkFirmId == 7) {
            return "Mopub";
        }
        if (networkFirmId == 8) {
            return "Tencent Ads（GDT";
        }
        if (networkFirmId == 9) {
            return "Chartboost";
        }
        if (networkFirmId == 10) {
            return "Tapjoy";
        }
        if (networkFirmId == 11) {
            return "Ironsource";
        }
        if (networkFirmId == 12) {
            return "UnityAds";
        }
        if (networkFirmId == 13) {
            return "Vungle";
        }
        if (networkFirmId == 14) {
            return "Adcolony";
        }
        if (networkFirmId == 15) {
            return "Pangle（CSJ";
        }
        if (networkFirmId == 16) {
            return "聚量传媒";
        }
        if (networkFirmId == 17) {
            return "Oneway";
        }
        if (networkFirmId == 18) {
            return "";
        }
        if (networkFirmId == 19) {
            return "金山云";
        }
        if (networkFirmId == 20) {
            return "";
        }
        if (networkFirmId == 21) {
            return "Appnext";
        }
        if (networkFirmId == 22) {
            return "Baidu";
        }
        if (networkFirmId == 23) {
            return "Nend";
        }
        if (networkFirmId == 24) {
            return "Maio";
        }
        if (networkFirmId == 25) {
            return "Start.io";
        }
        if (networkFirmId == 26) {
            return "SuperAwesome";
        }
        if (networkFirmId == 27) {
            return "";
        }
        if (networkFirmId == 28) {
            return "Kuaishou Ads";
        }
        if (networkFirmId == 29) {
            return "Sigmob";
        }
        if (networkFirmId == 30) {
            return "";
        }
        if (networkFirmId == 31) {
            return "";
        }
        if (networkFirmId == 32) {
            return "myTarget";
        }
        if (networkFirmId == 33) {
            return "Google Ad Manager";
        }
        if (networkFirmId == 34) {
            return "Yandex";
        }
        if (networkFirmId == 35) {
            return "交叉推广(MyOffer)";
        }
        if (networkFirmId == 36) {
            return "Ogury";
        }
        if (networkFirmId == 37) {
            return "Fyber";
        }
        if (networkFirmId == 38) {
            return "";
        }
        if (networkFirmId == 39) {
            return "Huawei";
        }
        if (networkFirmId == 40) {
            return "Helium";
        }
        if (networkFirmId == 41) {
            return "";
        }
        if (networkFirmId == 42) {
            return "";
        }
        if (networkFirmId == 43) {
            return "";
        }
        if (networkFirmId == 44) {
            return "";
        }
        if (networkFirmId == 45) {
            return "Kidoz";
        }
        if (networkFirmId == 46) {
            return "";
        }
        if (networkFirmId == 47) {
            return "";
        }
        if (networkFirmId == 48) {
            return "";
        }
        if (networkFirmId == 49) {
            return "米盟";
        }
        if (networkFirmId == 50) {
            return "Pangle";
        }
        if (networkFirmId == 51) {
            return "游可赢(Klevin)";
        }
        if (networkFirmId == 52) {
            return "";
        }
        if (networkFirmId == 53) {
            return "";
        }
        if (networkFirmId == 54) {
            return "";
        }
        if (networkFirmId == 55) {
            return "";
        }
        if (networkFirmId == 56) {
            return "";
        }
        if (networkFirmId == 57) {
            return "";
        }
        if (networkFirmId == 58) {
            return "PubNative";
        }
        if (networkFirmId == 59) {
            return "Bigo";
        }
        if (networkFirmId == 60) {
            return "";
        }
        if (networkFirmId == 61) {
            return "";
        }
        if (networkFirmId == 62) {
            return "";
        }
        if (networkFirmId == 63) {
            return "";
        }
        if (networkFirmId == 64) {
            return "";
        }
        if (networkFirmId == 65) {
            return "";
        }
        if (networkFirmId == 66) {
            return "TopOn Adx";
        }
        // Any id not matched above gives an empty name.
        return "";
    }

    /**
     * Builds the parameters of the revenue event from the SDK impression info: network name, ad
     * format, network placement id, publisher revenue as a double, and currency.
     */
    private static Bundle buildAdRevenueBundle(ATAdInfo entity) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", adNetworkName(entity.getNetworkFirmId()));
        bundle.putString("ad_format", entity.getFormat());
        bundle.putString("ad_unit_name", entity.getNetworkPlacementId());
        bundle.putDouble("value", entity.getPublisherRevenue());
        bundle.putString("currency", entity.getCurrency());
        return bundle;
    }

    /**
     * Logs two events. The first is ad_impression with revenue, only when impression tracking is
     * on, the info is not null, and the network id is not 2, which adNetworkName maps to "Admob".
     * The second is network_ad_impression, logged on every call, with the ad format or "" for null
     * info.
     */
    static void trackAdImpression(Activity activity, ATAdInfo entity) {
        if (isImpressionTrackingEnabled()) {
            if (entity != null && entity.getNetworkFirmId() != 2) {
                AnalyticsLogger.logEvent(activity, "ad_impression",
                        buildAdRevenueBundle(entity));
            }
        }
        logAdEvent(activity, "network_ad_impression", entity != null ? entity.getFormat() : "");
    }

    /**
     * Sends an event with the ad format and the stored ad_retention preference. That preference is
     * "" when it has not been saved.
     */
    static void logAdEvent(Activity activity, String eventName, String adFormat) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat);
        String adRetention = AppPreferences.getString("ad_retention", "");
        bundle.putString("ad_retention", adRetention);

        AnalyticsLogger.logEvent(activity, eventName, bundle);
    }
    // endregion

    // region Private helpers
    private static void dismissDialogIfOpen(Activity activity, Dialog dialog) {
        // Dismisses only while the activity is alive and the dialog is still up. Dismissing the
        // dialog of a finishing or destroyed activity can throw, and anything thrown is caught and
        // logged.
        try {
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.log("", "");
        }
    }

    /**
     * Runs after the dialog delay in showInterstitialAd. onHide fires before the ad opens. The
     * listener set at load is still installed, so its close handler reports onShow later.
     */
    private static void showInterstitialThenDismiss(Activity activity, Dialog dialog) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            notifyAdHidden();
            interstitialAd.show(activity);
            // The dialog stays up 500 ms after show is called, covering the activity while the ad
            // opens.
            new Handler().postDelayed(() -> dismissDialogIfOpen(activity, dialog), 500);
            return;
        }
        // The ad is no longer ready, so the dialog is closed and the caller gets onHide and then
        // onShow, as when nothing was shown.
        try {
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.log("", "");
        }
        notifyAdHidden();
        notifyAdClosed();
    }

    private static void dismissDialogLater(Activity activity, Dialog dialog) {
        try {
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.log("", "");
        }
    }

    /**
     * Runs after the dialog delay in showInterstitialAdIfReady. A ready ad is shown with onHide
     * first. A missing ad reports onError, and the dialog is removed after another 1000 ms.
     */
    private static void showInterstitialWithDialog(Activity activity, Dialog dialog) {
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            notifyAdHidden();
            interstitialAd.show(activity);
            new Handler().postDelayed(() -> dismissDialogLater(activity, dialog), 500);
        } else {
            notifyAdError();
            new Handler().postDelayed(() -> dismissLoadingDialog(activity, dialog), 1000);
        }
    }

    private static void dismissLoadingDialog(Activity activity, Dialog dialog) {
        try {
            if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.log("", "");
        }
    }

    private static void onVideoPrepared(MediaPlayer mp) {
    }

    /**
     * Builds a VideoView for the native media fallback. Playback starts as soon as it is created,
     * before the view is attached. The prepared listener does nothing.
     */
    static View createVideoView(Context context, String url) {
        VideoView mVideoView = new VideoView(context);
        Uri uri = Uri.parse(url);
        mVideoView.setVideoURI(uri);
        mVideoView.setOnPreparedListener(mp -> onVideoPrepared(mp));
        mVideoView.start();

        return mVideoView;
    }
    // endregion
}
