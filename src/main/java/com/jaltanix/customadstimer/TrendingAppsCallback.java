/*
 * Adapts the ApiClient result of the trending-apps request to a TrendingCallback. Errors go
 * through notifyTrendingFailure, and a response body is passed raw to onTrendingLoaded for the
 * caller to parse.
 */
package com.jaltanix.customadstimer;

import logging.ApiClient;
import logging.LogUtil;

class TrendingAppsCallback extends ApiClient.ApiCallback {

    final AppDataUtils.TrendingCallback callback;

    TrendingAppsCallback(AppDataUtils.TrendingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error, String msgType) {
        super.onError(error, msgType);
        AppDataUtils.notifyTrendingFailure(callback, "Api calling failed. " + error);
    }

    @Override
    public void onResponse(String msg, String msgType) {
        super.onResponse(msg, msgType);
        LogUtil.log("TrendingApps", "Trending Apps get successfully.");
        if (callback != null) {
            callback.onTrendingLoaded(msg);
        }
    }
}
