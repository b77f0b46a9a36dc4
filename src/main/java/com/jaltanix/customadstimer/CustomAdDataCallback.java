package com.jaltanix.customadstimer;

import logging.ApiClient;

/**
 * Both outcomes end in notifyApiSuccess, so the app-data chain continues even when this request
 * fails.
 */
class CustomAdDataCallback extends ApiClient.ApiCallback {

    final AppDataUtils.SuccessCallback callback;

    CustomAdDataCallback(AppDataUtils.SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String error, String msgType) {
        // The error text is only logged; the listener still receives onSuccess.
        super.onError(error, msgType);
        // Notify that the custom ad data API call has failed.
        AppDataUtils.notifyApiSuccess(callback, "API calling fail. " + error);
    }

    @Override
    public void onResponse(String msg, String msgType) {
        super.onResponse(msg, msgType);
        // Store custom ad data only if the response is not empty.
        if (msg != null && !msg.isEmpty()) {
            // Save the received custom data to preferences under a specific key.
            AppPreferences.putString("custom_ad_data_of_interstitial_native_and_banner", msg);
        }
        // Notify listener of successful ad data retrieval.
        AppDataUtils.notifyApiSuccess(callback, "API calling successfully.");
    }
}
