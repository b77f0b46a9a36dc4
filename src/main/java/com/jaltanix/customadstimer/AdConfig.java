/*
 * Decides for each ad placement whether an ad may run, then hands its three ad ids to
 * AdClassTopOn. Every call reads the premium flag and the show_key_of_ads switches from
 * AppPreferences, so changes take effect on the next request. applyAdData must run before any
 * load: it fills adIds from the stored ad_data_ids, and idsOf resolves a placement to its own
 * entry or to the entry of its format prefix. When a placement is not allowed, its slot is hidden
 * and its callback is called at once, so callers continue the same way whether or not an ad runs.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored ad config and the gate in front of AdClassTopOn. A placement runs only for a user who
 * is not premium and whose stored show_key_of_ads turns it on; otherwise its callback is called at
 * once. Ad ids come from the stored ad_data_ids, three per ad format (the format is the start of
 * the placement name, as "Interstitial" for "Interstitial_Home_Screen").
 */
public abstract class AdConfig {

    /** Skips the next app-open ad, once (set when the app sends the user to another screen). */
    static boolean appOpenDisabled = false;
    /** No app-open ad at all while true. */
    static boolean appOpenRemoved = false;
    /**
     * The ids that idsOf gives for "App_Open", refreshed on each applyAdData.
     */
    static String appOpenKeyFirst = "";
    static String appOpenKeySecond = "";
    static String appOpenKeyThird = "";

    /**
     * Each value has exactly three entries, because applyAdData fills missing positions, so
     * callers can index 0 to 2 without checks.
     */
    static final Map<String, String[]> adIds = new HashMap<>();

    public static boolean isPremium() {
        // A missing key reads as false, so a user counts as not premium until the flag is stored.
        return AppPreferences.getBoolean("is_premium_user");
    }

    public static boolean isPremiumUser() {
        return isPremium();
    }

    /** Stores the premium flag that isPremium reads; it outlives the process. */
    static void setDebug(boolean premium) {
        AppPreferences.putBoolean("is_premium_user", premium);
    }

    /** The stored show_key_of_ads, a JSON object of placement name to true/false; absent is off. */
    static boolean isAdKeyEnabled(String key) {
        try {
            // A missing key, a non-boolean value, or stored text that is not valid JSON all read
            // as off.
            return new JSONObject(AppPreferences.getString("show_key_of_ads", "")).optBoolean(key, false);
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isAdEnabled(String key) {
        return isAdKeyEnabled(key);
    }

    /** Reads the stored ad_data_ids, a JSON object of ad format to a list of up to three ids. */
    static void applyAdData() {
        // Cleared first, so formats removed from the stored data do not stay active.
        adIds.clear();
        try {
            JSONObject data = new JSONObject(AppPreferences.getString("ad_data_ids", ""));
            for (Iterator<String> formats = data.keys(); formats.hasNext(); ) {
                String format = formats.next();
                // getJSONArray throws for a value that is not an array, which ends the loop;
                // formats read before it stay in the map.
                JSONArray ids = data.getJSONArray(format);
                // Missing positions become blank: a stored ["a"] gives {"a", "", ""}.
                adIds.put(format, new String[]{ids.optString(0, ""), ids.optString(1, ""), ids.optString(2, "")});
            }
        } catch (JSONException e) {
            LogUtil.log("CustomAds", "Ad ids not set : " + e.getMessage());
        }
        // Read after the map is rebuilt, so these keys always match the current data.
        String[] appOpenIds = idsOf("App_Open");
        appOpenKeyFirst = appOpenIds[0];
        appOpenKeySecond = appOpenIds[1];
        appOpenKeyThird = appOpenIds[2];
    }

    static void refreshConfig() {
        applyAdData();
    }

    /** The three ids of a placement: its own entry, else its format's, else none. */
    static String[] idsOf(String placement) {
        if (placement != null) {
            // An exact entry for the placement wins over its format entry.
            if (adIds.containsKey(placement)) {
                return adIds.get(placement);
            }
            for (Map.Entry<String, String[]> entry : adIds.entrySet()) {
                // The "_" keeps "Interstitial" from matching "InterstitialX". HashMap order is
                // unspecified, so if two stored formats are both prefixes of the placement, either
                // one may be picked.
                if (placement.startsWith(entry.getKey() + "_")) {
                    return entry.getValue();
                }
            }
        }
        // Null or unmatched placements get a new blank triple, so callers indexing [0] to [2]
        // never go out of bounds.
        return new String[]{"", "", ""};
    }

    static String getAppId() {
        return AppPreferences.getString("app_id", "");
    }

    static String getStoreId() {
        return AppPreferences.getString("store_id", "");
    }

    static String readAppKey() {
        return AppPreferences.getString("store_api_key", "");
    }

    static String readBaseUrl() {
        return AppPreferences.getString("store_domain", "");
    }

    /** False when the placement must show nothing: premium user or placement switched off. */
    private static boolean canShow(String placement) {
        // Premium overrides every switch: a premium user never gets a placement, even one switched
        // on.
        return !isPremium() && isAdKeyEnabled(placement);
    }

    private static void hideAd(ViewGroup container, View placeholder) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
    }

    static void loadBanner(Activity activity, ViewGroup container, View placeholder, String placement, AppDataUtils.BannerSize size, AppDataUtils.NativeClickCallback callback) {
        // The callback still fires, so a caller waiting on it goes on as if the ad had finished.
        if (!canShow(placement)) {
            hideAd(container, placeholder);
            if (callback != null) {
                callback.onClick();
            }
            return;
        }
        String[] ids = idsOf(placement);
        // The three ids are passed in stored order.
        AdClassTopOn.loadBannerAd(activity, container, placeholder, ids[0], ids[1], ids[2], size, callback);
    }

    static void loadBannerList(Activity activity, ViewGroup container, View placeholder, String placement, int layout, List list, int index, AppDataUtils.NativeAdCallback callback) {
        if (!canShow(placement)) {
            hideAd(container, placeholder);
            if (callback != null) {
                callback.onNativeClick();
            }
            return;
        }
        String[] ids = idsOf(placement);
        AdClassTopOn.loadRecyclerNativeAd(activity, container, placeholder, ids[0], ids[1], ids[2], layout, list, index, callback);
    }

    static void loadNative(Activity activity, ViewGroup container, View placeholder, String placement, int layout, AppDataUtils.NativeAdCallback callback) {
        if (!canShow(placement)) {
            hideAd(container, placeholder);
            if (callback != null) {
                callback.onNativeClick();
            }
            return;
        }
        String[] ids = idsOf(placement);
        AdClassTopOn.loadNativeAd(activity, container, placeholder, ids[0], ids[1], ids[2], layout, false, callback);
    }

    /**
     * Shows the interstitial loaded earlier, if any, and loads the next one. The callback runs
     * once: when the ad closes, or at once when none is shown.
     */
    static void loadInterstitial(Activity activity, String placement, AppDataUtils.InterstitialCallback callback) {
        // The callback runs now, and no next interstitial is loaded for this placement.
        if (!canShow(placement)) {
            if (callback != null) {
                callback.onClosed();
            }
            return;
        }
        // A missing loader flag reads as false and a missing delay as 0, so by default no loader
        // is shown and there is no delay.
        AdClassTopOn.showInterstitialAd(activity,
                AppPreferences.getBoolean("show_loader_before_inter_ad"),
                R.layout.loading_dialog,
                AppPreferences.getInt("loading_time_in_milliseconds_before_inter_ad"),
                new AppDataUtils.AdEventCallback() {
                    @Override
                    public void onShow() {
                        // The caller is released when the ad is shown, not when it is hidden.
                        if (callback != null) {
                            callback.onClosed();
                        }
                    }

                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onError() {
                        // A failed show also releases the caller, so the flow never waits for an
                        // ad that will not appear.
                        if (callback != null) {
                            callback.onClosed();
                        }
                    }
                });
        // Starts loading the next ad right after the show request, so the next gate has one ready.
        loadNextInterstitial(activity, placement);
    }

    static void loadInterstitialNative(Activity activity, String placement, AppDataUtils.InterstitialCallback callback) {
        loadInterstitial(activity, placement, callback);
    }

    private static void loadNextInterstitial(Activity activity, String placement) {
        String[] ids = idsOf(placement);
        // The interval is converted to whole seconds by truncation: 30000 ms gives 30, 1500 ms
        // gives 1.
        AdClassTopOn.loadInterstitialAd(activity, ids[0], ids[1], ids[2], (int) (AdClassTopOn.interstitialIntervalMs / 1000));
    }

    /** A reward video shown as soon as it loads; onLoading at once when none may be shown. */
    static void loadLoader(Activity activity, String placement, AppDataUtils.LoaderCallback callback) {
        if (!canShow(placement)) {
            if (callback != null) {
                callback.onLoading();
            }
            return;
        }
        String[] ids = idsOf(placement);
        // The reward ad is reset and loaded for this placement's three ids.
        AdClassTopOn.resetAndLoadRewardAd(activity, ids[0], ids[1], ids[2], callback);
    }

    /** Shows the splash app-open ad that showAppOpenSplash loaded. */
    static void showAdByPlacement(Activity activity, String placement) {
        if (canShow(placement)) {
            // A new empty LinearLayout is passed as the container each time.
            AdClassTopOn.showSplashAd(activity, new LinearLayout(activity));
        }
    }

    static void showAppOpenSplash(Activity activity) {
        // With no "App_Open_Splash" entry, the "App_Open" format entry matches through the prefix
        // rule.
        String[] ids = idsOf("App_Open_Splash");
        AdClassTopOn.loadSplashAd(activity, ids[0], ids[1], ids[2]);
    }

    /** Loads the first interstitial, so that the first gate has one to show. */
    static void setupActivityAds(Activity activity) {
        // "Interstitial" resolves to the Interstitial format entry itself. Only the premium flag
        // is checked here; no show_key_of_ads switch is.
        if (!isPremium()) {
            loadNextInterstitial(activity, "Interstitial");
        }
    }

    /**
     * The app-open ad shown on each return to the app (ids from the "App_Open" entry of
     * ad_data_ids), except over the activities named in keepActivities; adKey is its
     * show_key_of_ads name.
     */
    static void initAppOpenAd(Application application, String adKey, int interval, ArrayList<String> keepActivities) {
        // The manager is created but not kept here.
        new AdClassTopOn.AppOpenManagerTopOn(application, adKey, R.layout.loading_dialog, keepActivities);
    }
}
