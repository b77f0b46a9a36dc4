/*
 * Gives static entry points for banner, native, interstitial and app-open ads. Each hands its
 * arguments unchanged to one static method of AppDataUtils and returns whatever that returns. The
 * class holds no state of its own, so any required order of calls is left to AppDataUtils.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

/**
 * Static entry points that forward ad requests to {@link AppDataUtils}.
 */
public abstract class AdFacade {

    /**
     * The result comes from AppDataUtils.isPremiumUser, not from a separate enabled flag.
     */
    public static boolean isEnabled() {
        return AppDataUtils.isPremiumUser();
    }

    /**
     * Writes through AppDataUtils.setDebugMode, while isEnabled reads a different call, so
     * isEnabled may not reflect the value passed here.
     */
    public static void setEnabled(boolean enabled) {
        AppDataUtils.setDebugMode(enabled);
    }

    public static void initAds(Activity activity, String admobId) {
        AppDataUtils.showAdForPlacement(activity, admobId);
    }

    public static void loadBannerAd(Activity activity, ViewGroup adContainer, View  loader, String admobIdRes, AppDataUtils.BannerSize bannerType, AppDataUtils.NativeClickCallback appInstalledCallback) {
          AppDataUtils.showBannerAd(activity, adContainer, loader, admobIdRes, bannerType,appInstalledCallback);

    }

    public static void showInterstitialAd(Activity activity, String admobIdRes, AppDataUtils.InterstitialCallback appInstalledCallback) {
                AppDataUtils.showInterstitialAd(activity, admobIdRes, appInstalledCallback);
    }

    /**
     * Despite the load prefix, this calls showInterstitialNativeAd, while showInterstitialAd above
     * calls showInterstitialAd.
     */
    public static void loadInterstitialAd(Activity activity, String admobIdRes, AppDataUtils.InterstitialCallback appInstalledCallback) {
                AppDataUtils.showInterstitialNativeAd(activity,admobIdRes, appInstalledCallback);
    }

    public static void loadNativeAd(Activity activity, ViewGroup adContainer, View  loader, String admobIdRes, int height, AppDataUtils.NativeAdCallback appInstalledCallback) {

        AppDataUtils.showNativeAd(activity,adContainer,loader, admobIdRes, height, appInstalledCallback);
    }

    /**
     * Goes to showBannerAdList, passing position, the list and adPositionGap along for that method
     * to place the ad.
     */
    public static void loadNativeAdList(Activity activity, ViewGroup adContainer, View  loader, String admobIdRes, int position, List _tybModal, int adPositionGap, AppDataUtils.NativeAdCallback appInstalledCallback) {

        AppDataUtils.showBannerAdList(activity,adContainer,loader, admobIdRes, position, _tybModal, adPositionGap, appInstalledCallback);
    }

    public static void showAppOpenAd(Activity splashActivity, String appOpenSplash, AppDataUtils.LoaderCallback appLoaderCallback) {

        AppDataUtils.showLoaderAd(splashActivity,appOpenSplash, appLoaderCallback);
    }
}
