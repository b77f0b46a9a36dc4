/*
 * Fills an ad slot with the app's own banner when a network ad does not: the first stored custom
 * ad is loaded with Glide into an ImageView that opens the ad's link. The slot is hidden when the
 * format is switched off, the user is premium, or there is no custom ad data.
 */
package com.jaltanix.customadstimer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import logging.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's own ads, shown in an ad slot when no network ad fills it: the first entry of the
 * stored custom ad data (store app-adds: banner path and store link), when its format is switched
 * on in the remote config. Otherwise the slot is hidden.
 */
abstract class AdContainerHelper {

    static boolean isCustomInterstitialAdEnabled() {
        return AppPreferences.getBoolean("show_interstitial_ad");
    }

    static boolean isCustomNativeAdEnabled() {
        return AppPreferences.getBoolean("show_native_ad");
    }

    static boolean isCustomBannerAdEnabled() {
        return AppPreferences.getBoolean("show_banner_ad");
    }

    static void showFallbackContainer(Activity activity, int resource, ViewGroup adContainer) {
        showCustomAd(activity, adContainer, isCustomNativeAdEnabled());
    }

    static void showBannerFallbackContainer(Activity activity, ViewGroup adContainer, AppDataUtils.BannerSize adSize) {
        showCustomAd(activity, adContainer, isCustomBannerAdEnabled());
    }

    private static void showCustomAd(Activity activity, ViewGroup adContainer, boolean enabled) {
        // A null container means there is nothing to show or hide.
        if (adContainer == null) {
            return;
        }
        // Custom ad data is read only when the format is on and the user is not premium; otherwise
        // customAd stays null and the slot is hidden.
        JSONObject customAd = enabled && !AdConfig.isPremiumUser() ? firstCustomAd() : null;
        if (activity == null || customAd == null) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        ImageView banner = new ImageView(activity);
        banner.setAdjustViewBounds(true);
        // The image URL is the stored store_domain plus "storage/" plus the ad's banner path.
        Glide.with(activity).load(AdConfig.readBaseUrl() + "storage/" + customAd.optString("banner")).into(banner);
        String link = customAd.optString("app_id");
        // The stored app_id value is opened as a link with ACTION_VIEW.
        banner.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        // Old views are removed first, so repeated calls never stack banners in one slot.
        adContainer.removeAllViews();
        adContainer.addView(banner);
        adContainer.setVisibility(View.VISIBLE);
    }

    private static JSONObject firstCustomAd() {
        try {
            JSONArray ads = new JSONArray(AppPreferences.getString("custom_ad_data_of_interstitial_native_and_banner", ""));
            // Only the first ad in the array is ever used; an empty array gives null.
            return ads.length() > 0 ? ads.getJSONObject(0) : null;
        } catch (JSONException e) {
            LogUtil.log("CustomAds", "No custom ad data");
            return null;
        }
    }
}
