/*
 * Turns the Install Referrer connection that AppDataUtils.requestInstallReferrer starts into one
 * analytics event. When setup reports OK, it reads the referrer details and extracts the
 * utm_source, utm_medium and utm_campaign values and the click and install timestamps. It logs
 * them as "install_referrer" and then sets the "success_referrer" preference. fetchInstallReferrer
 * checks that flag, so once the event is logged, later initAds calls skip the lookup. A non-OK
 * code or a RemoteException leaves the flag unset, so the next start tries again.
 */
package com.jaltanix.customadstimer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import logging.AnalyticsLogger;
import logging.LogUtil;

class InstallReferrerCallback implements InstallReferrerStateListener {

    Context context;
    InstallReferrerClient installReferrerClient;

    InstallReferrerCallback(InstallReferrerClient referrerClient, Context context) {
        this.installReferrerClient = referrerClient;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Other response codes do nothing here, so no event is logged and the flag stays false.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // Referrer details fetched successfully
                ReferrerDetails referrerDetails = installReferrerClient.getInstallReferrer();
                // extract the referral values here.
                String referrerUrl = referrerDetails.getInstallReferrer();
                long clickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
                long installTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();

                // Parse UTM parameters from the referrer
                Uri referrerDetailsUri = Uri.parse("https://dummy?" + referrerUrl);
                // The referrer is a bare query string such as "utm_source=a&utm_medium=b". The
                // placeholder scheme and host let Uri parse it, and any absent key, like
                // utm_campaign in that case, comes back null.
                String utmSource = referrerDetailsUri.getQueryParameter("utm_source");
                String utmMedium = referrerDetailsUri.getQueryParameter("utm_medium");
                String utmCampaign = referrerDetailsUri.getQueryParameter("utm_campaign");

                //Call AnalyticsLogger to log
                Bundle params = new Bundle();
                params.putString("utm_source", utmSource);
                params.putString("utm_medium", utmMedium);
                params.putString("utm_campaign", utmCampaign);
                params.putLong("click_timestamp", clickTimestampSeconds);
                params.putLong("install_timestamp", installTimestampSeconds);
                AnalyticsLogger.logEvent(context, "install_referrer", params);
                // if install referral success then set the flag
                AppPreferences.putBoolean("success_referrer", true);
                // End the connection
                installReferrerClient.endConnection();
            } catch (RemoteException ignored) {
                // Reaching here skips both the flag and endConnection, so the referrer is
                // requested again on a later launch.
                LogUtil.log("","");
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Install Referrer service disconnected
    }
}
