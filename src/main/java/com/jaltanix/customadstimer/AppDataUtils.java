package com.jaltanix.customadstimer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import logging.ApiClient;
import logging.LogUtil;
import logging.NetworkChecker;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppDataUtils extends AdConfig {

    /**
     * Load the native library.
     */
    static {
        try {
            // If the library is missing, the error is only logged and class loading goes on. Each
            // native method then throws UnsatisfiedLinkError when called, and loadAppDataFromUrl
            // and loadDefaultAppData catch that and fall back.
            System.loadLibrary("AppData");
        } catch (UnsatisfiedLinkError e) {
            LogUtil.log("","");
        }
    }

    /**
     * Native methods to fetch encrypted values.
     */
    static native String securityKey();

    static native String appURL();

    static native String defaultData();

    /**
     * application open interval used to configure app open ads timing.
     */
    static int appOpenInterval;

    /**
     * Main handler used to post UI updates to main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Flag indicating if store has been opened by user.
     */
    public static boolean storeOpened = false;

    /**
     * Callback interface for async Advertising ID retrieval.
     */
    public interface AdvertisingIdCallback {
        /**
         * Called when Advertising ID is successfully retrieved or failed.
         *
         * @param advertisingId Advertising ID of device, or empty string on failure
         */
        void onAdvertisingIdReceived(String advertisingId);
    }

    /**
     * Callback interface for Remote Config data loading.
     */
    public interface RemoteConfigCallback {
        /**
         * Called when Remote Config data is successfully loaded.
         *
         * @param configData JSON string containing config data
         */
        void onConfigLoaded(String configData);

        /**
         * Called when Remote Config loading fails.
         *
         * @param message Error message
         */
        void onFailed(String message);
    }

    /**
     * Callback interface for app data loading from URL.
     */
    public interface AppDataCallback {
        /**
         * Called when app data is successfully loaded.
         *
         * @param appData JSON string containing app data
         */
        void onAppDataLoaded(String appData);
    }

    /**
     * Callback interface for app update check.
     */
    public interface UpdateCallback {
        /**
         * Called with the result of app update check.
         *
         * @param updateAvailable True if update dialog is shown, false otherwise
         */
        void onUpdateResult(boolean updateAvailable);
    }

    /**
     * Callback interface for user feedback submission.
     */
    public interface FeedbackCallback {
        /**
         * Called when feedback is successfully submitted.
         */
        void onSuccess();

        /**
         * Called when feedback submission fails.
         */
        void onFailed();
    }

    /**
     * Callback interface for trending apps fetching.
     */
    public interface TrendingCallback {
        /**
         * Called when trending apps are successfully loaded.
         *
         * @param jsonData JSON string containing trending apps data
         */
        void onTrendingLoaded(String jsonData);

        /**
         * Called when trending apps fetching fails.
         */
        void onTrendingFailed();
    }

    /**
     * Callback interface for finished API calls.
     */
    public interface SuccessCallback {
        /**
         * Called when API call is finished.
         */
        void onSuccess();
    }

    /**
     * Callback interface for native and banner list ads.
     */
    public interface NativeAdCallback {
        void onNativeClick();
    }

    /**
     * Callback interface for interstitial ads.
     */
    public interface InterstitialCallback {
        void onClosed();
    }

    /**
     * Callback interface for loader ads.
     */
    public interface LoaderCallback {
        void onLoading();

        void onFinished(boolean success);

        /**
         * Called when ad is loaded.
         */
        void onAdLoaded();
    }

    /**
     * Callback interface for banner ads.
     */
    public interface NativeClickCallback {
        void onClick();
    }

    /**
     * Enum defining banner ad sizes.
     */
    public enum BannerSize {
        /**
         * Standard banner size.
         */
        BANNER,
        /**
         * Large banner size.
         */
        LARGE_BANNER,
        /**
         * Medium rectangle banner size.
         */
        MEDIUM_RECTANGLE,
        /**
         * Inline banner size.
         */
        INLINE,
        /**
         * Collapsible banner size.
         */
        COLLAPSIBLE
    }

    /**
     * Callback interface for ad events.
     */
    interface AdEventCallback {
        void onShow();

        void onHide();

        void onError();
    }

    /**
     * TopOn app key used for SDK initialization.
     */
    static String topOnAppKey = "YOUR_TOPON_APP_KEY";

    /**
     * Initializes ads with the provided parameters.
     *
     * @param context            Application context
     * @param appKey             Application key
     * @param appId              App ID from TopOn dashboard
     * @param debugLogLevel      Debug log level
     * @param openAppAdsTime     Time interval for app open ads
     * @param showOpenAppSplash  Whether to show app open splash ad
     * @param openAppSplashIds   List of app open splash ad IDs
     * @param environment        Environment ("develop" enables TopOn debugging with the Advertising ID)
     */
    public static void initAds(Application context, String appKey, String appId, int debugLogLevel, int openAppAdsTime, boolean showOpenAppSplash, ArrayList<String> openAppSplashIds, String environment) {
        // With a null context nothing is initialised and the problem is only logged.
        // AppPreferences.init runs first because fetchInstallReferrer and updateRetentionDay read
        // preferences.
        if (context != null) {
            // Initialize preferences with the application key
            AppPreferences.init(context, appKey);
            // store checking interval of app open ad
            appOpenInterval = openAppAdsTime;

            //Ads from Top On
            LogUtil.log("CustomAds", "Ads from TopOn");

            // In "develop", ATSDK.init is deferred until the Advertising ID arrives on the main
            // thread. A failed lookup passes "" to the debugger config. Any other value, including
            // null, initialises at once.
            if (environment != null && environment.equals("develop")) {
                //define for develop
                fetchAdvertisingId(context, adId -> initDebugAds(context, appId, debugLogLevel, adId));
            } else {
                //ATSDK Initialize
                ATSDK.init(context, appId, topOnAppKey);
            }

            // Fetch Install Referrer
            fetchInstallReferrer(context);

            // Call method to show app open ads if parameter is true.
            if (showOpenAppSplash) {
                // The interval is passed here as well as stored in appOpenInterval. The splash ad
                // is set up only when showOpenAppSplash is true.
                initAppOpenAd(context, "App_Open", openAppAdsTime, openAppSplashIds);
            }
            // Call method to set retention day
            updateRetentionDay();
        } else {
            LogUtil.log("CustomAds", "Context is null");
        }
    }

    /**
     * Displays a Google Play-based update dialog.
     *
     * @param activity           Context of the app or activity
     * @param updateMessage      Message to display in the update dialog
     * @param playStoreLink      Google Play link; if equals to package name, opens Play Store, else opens it as URL
     * @param dialogLayout       Layout resource ID for the dialog
     * @param callback           Callback to handle result (true if shown, false otherwise)
     */
    static void showUpdateDialog(Activity activity, String updateMessage, String playStoreLink, int dialogLayout, UpdateCallback callback) {
        // The dialog is built only for a live activity; otherwise the callback gets false.
        if (activity != null && !activity.isFinishing()) {
            Dialog updateDialog = new Dialog(activity);
            updateDialog.setContentView(dialogLayout);

            if (updateDialog.getWindow() != null) {
                WindowManager.LayoutParams layoutParams = updateDialog.getWindow().getAttributes();
                layoutParams.windowAnimations = R.style.DialogAnimation;
                updateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // Enable full-screen immersive mode for dialog
                updateDialog.getWindow().getDecorView().setSystemUiVisibility(4871);
                updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Back press and outside taps cannot dismiss the dialog, so only the close and update
            // buttons leave it.
            updateDialog.setCancelable(false);

            // Set update message text in the dialog
            TextView messageTextView = updateDialog.findViewById(R.id.msg);
            messageTextView.setText(updateMessage);

            //Close button to close the dialog
            ImageView closeDialogButton = updateDialog.findViewById(R.id.dismiss_dialog_button);
            // Closing the dialog ends the whole process, not just the dialog.
            closeDialogButton.setOnClickListener(v -> exitApp(updateDialog, activity, v));

            //Notify the update result
            if (callback != null) {
                // This reports true before show() is called.
                callback.onUpdateResult(true);
            }

            // Open Play Store on update button click
            View updateButton = updateDialog.findViewById(R.id.ok_button);
            updateButton.setOnClickListener(v -> openUpdateLink(updateDialog, playStoreLink, activity, v));
            updateDialog.show();
        } else {
            // Notify callback of failure if dialog cannot be shown
            if (callback != null) {
                callback.onUpdateResult(false);
            }
        }
    }

    /**
     * Exits the application by dismissing the dialog and closing all activities.
     *
     * @param updateDialog Dialog being closed
     * @param context      App context
     * @param view         View triggering the close action
     */
    private static void exitApp(Dialog updateDialog, Activity context, View view) {
        // finishAffinity closes this task's activities, then System.exit(0) ends the process
        // unconditionally, so nothing after an exitApp call runs.
        updateDialog.dismiss();
        if (!context.isFinishing()) {
            context.finishAffinity();
        }
        System.exit(0);
    }

    /**
     * Opens the update link via Play Store or a direct URL based on provided link.
     * Updates the storeOpened flag to true.
     *
     * @param updateDialog       Dialog being closed
     * @param playStoreLink      Google Play link; if equals to package name, opens Play Store, else opens it as URL
     * @param context            App context
     * @param view               View triggering the action
     */
    private static void openUpdateLink(Dialog updateDialog, String playStoreLink, Activity context, View view) {
        // Both flags are set before startActivity, so they already hold when this activity is
        // paused.
        storeOpened = true;
        updateDialog.dismiss();
        // Mark that an external screen is being opened.
        appOpenDisabled = true;
        // A link equal to the package name opens the store details page. For example,
        // "com.example.app" becomes ...details?id=com.example.app.
        if (playStoreLink.equals(context.getPackageName())) {
            // Open Google Play Store for the app
            Intent intentPlay = new Intent(Intent.ACTION_VIEW);
            intentPlay.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intentPlay);
        } else {
            // Open the provided link as a URL
            Uri uri = Uri.parse(playStoreLink);
            if (!playStoreLink.startsWith("http://") && !playStoreLink.startsWith("https://")) {
                uri = Uri.parse("http://" + playStoreLink);
            }
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Initializes debug ads with the provided parameters.
     *
     * @param context      Application context
     * @param appId        App ID from TopOn dashboard
     * @param debugLogLevel Log level for debugging
     * @param advertisingId Advertising ID of the device
     */
    private static void initDebugAds(Application context, String appId, int debugLogLevel, String advertisingId) {
        // The SDK is initialised before its debugger settings are applied.
        ATSDK.init(context, appId, topOnAppKey);
        ATSDK.setDebuggerConfig(context, advertisingId, new ATDebuggerConfig.Builder(debugLogLevel).build());
        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(context);
    }

    /**
     * Send user feedback on async.
     *
     * @param activity     Context of the app or activity
     * @param appRating    Rating given by the user
     * @param deviceName   Name of the user's device
     * @param feedbackText Review text from the user
     * @param mobile       Hint sent with the review
     * @param callback     Callback to handle result (success or failure)
     */
    public static void submitFeedback(Activity activity, int appRating, String deviceName, String feedbackText, String mobile, FeedbackCallback callback) {
        // Network and null checks run on the caller's thread, so failures here are reported
        // synchronously. The request itself runs on a new single-thread executor.
        String message = "";
        if (activity != null) {
            if (NetworkChecker.isOnline(activity)) {
                Executors.newSingleThreadExecutor().execute(() -> sendFeedback(feedbackText, appRating, deviceName, mobile, activity, callback));
                return;
            }
            message = "No Internet Connection";
        } else {
            message = "Activity is null";
        }
        notifyFeedbackFailure(callback, message);
    }

    /**
     * Sends user feedback via API.
     *
     * @param feedbackText User reviews or feedback
     * @param appRating    App rating
     * @param deviceName   Device name/model
     * @param mobile       Hint sent with the review
     * @param activity     Activity context
     * @param callback     Callback after feedback submission
     */
    private static void sendFeedback(String feedbackText, int appRating, String deviceName, String mobile, Activity activity, FeedbackCallback callback) {
        // Get application id
        String appID = AdConfig.getAppId();

        // These checks run on the worker thread, so their failures reach the callback off the main
        // thread.
        if (appID != null && !appID.isEmpty()) {
            if (feedbackText != null && !feedbackText.isEmpty()) {
                // Set parameters for API call
                Map<String, String> params = new HashMap<>();
                params.put("app_id", appID);
                params.put("rating", String.valueOf(appRating));
                params.put("device_name", deviceName);
                params.put("review", feedbackText);
                params.put("hint", mobile);

                LogUtil.log("UserFeedback", "Sending user feedback...");

                // The result is delivered through ReviewSubmitCallback.
                ApiClient.getInstance().request(activity, 1, getBaseUrl(), "api/v3/app-review", params, new ReviewSubmitCallback(callback));
            } else {
                notifyFeedbackFailure(callback, "feedback is empty.");
            }
        } else {
            notifyFeedbackFailure(callback, "App id is empty");
        }
    }

    /**
     * Notifies failure for feedback.
     *
     * @param callback Callback to notify
     * @param message  Error/failure message
     */
    static void notifyFeedbackFailure(FeedbackCallback callback, String message) {
        // The message is only logged; onFailed receives no details.
        LogUtil.log("UserFeedback", message);
        if (callback != null) {
            callback.onFailed();
        }
    }

    /**
     * Set true for debug mode and false for closed mode.
     */
    public static void setDebugMode(boolean isDebugModeOn) {
        setDebug(isDebugModeOn);
    }

    /**
     * Checks if the ad is enabled or disabled.
     *
     * @param analyticsName The key of the ad
     */
    public static boolean isAdEnabled(String analyticsName) {
        return isAdKeyEnabled(analyticsName);
    }

    /**
     * Fetch remote config data
     *
     * @param context  Application context
     * @param key      Remote Config key
     * @param callback Callback to handle result (data or failure)
     */
    public static void fetchRemoteConfig(Context context, String key, RemoteConfigCallback callback) {
        // A null context or no network reports onFailed synchronously with a message, and no
        // listener is registered.
        String message = "";

        if (context != null) {
            if (NetworkChecker.isOnline(context)) {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                // Set listener for config updates
                remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                    @Override
                    public void onUpdate(ConfigUpdate configUpdate) {
                        // Activate and log when config is updated
                        remoteConfig.fetchAndActivate().addOnSuccessListener(activated -> applyConfigUpdate(remoteConfig, activated));
                    }

                    @Override
                    public void onError(FirebaseRemoteConfigException error) {
                        LogUtil.log("CustomAds", "Failed to update Remote Config.");
                    }
                });

                // Apply config and notify callback on success or failure
                remoteConfig.fetchAndActivate()
                        .addOnSuccessListener(activated -> applyRemoteConfig(remoteConfig, key, callback, activated))
                        .addOnFailureListener(error -> notifyRemoteConfigFailure(callback, error));
                return;
            }
            message = "No Internet Connection";
        } else {
            message = "Context is null";
        }

        if (callback != null) {
            callback.onFailed(message);
        }
    }

    /**
     * Logs config update if activated successfully.
     *
     * @param remoteConfig Remote config instance
     * @param activated    Activation result
     */
    private static void applyConfigUpdate(FirebaseRemoteConfig remoteConfig, Boolean activated) {
        if (activated) {
            LogUtil.log("CustomAds", "Remote Config updated");
            remoteConfig.fetchAndActivate();
        }
    }

    /**
     * Parses and stores remote config data; notifies callback with result.
     *
     * @param remoteConfig Remote config instance
     * @param key          Config key
     * @param callback     Callback to handle result
     * @param activated    Activation result
     */
    private static void applyRemoteConfig(FirebaseRemoteConfig remoteConfig, String key, RemoteConfigCallback callback, Boolean activated) {
        // A null or empty key still ends in onFailed, even after a successful activation.
        if (activated) {
            remoteConfig.fetchAndActivate();
        }
        if (key != null && !key.isEmpty()) {
            LogUtil.log("CustomAds", "Get data from Remote Config successfully.");
            String data = remoteConfig.getString(key);

            // Parse and store remote config data
            if (!data.isEmpty()) {
                // Each field is stored only if present. A wrong type throws and stops the rest,
                // but keys stored earlier stay.
                try {
                    JSONObject remoteData = new JSONObject(data);

                    // Store in preferences
                    if (remoteData.has("show_interstitial_ad")) {
                        AppPreferences.putBoolean("show_interstitial_ad", remoteData.getBoolean("show_interstitial_ad"));
                    }
                    if (remoteData.has("show_native_ad")) {
                        AppPreferences.putBoolean("show_native_ad", remoteData.getBoolean("show_native_ad"));
                    }
                    if (remoteData.has("show_banner_ad")) {
                        AppPreferences.putBoolean("show_banner_ad", remoteData.getBoolean("show_banner_ad"));
                    }

                    if (remoteData.has("button_url")) {
                        AppPreferences.putString("button_url", remoteData.getString("button_url"));
                    }
                    if (remoteData.has("show_game_button")) {
                        AppPreferences.putBoolean("show_game_button", remoteData.getBoolean("show_game_button"));
                    }

                    if (remoteData.has("start_server")) {
                        AppPreferences.putBoolean("start_server", remoteData.getBoolean("start_server"));
                    }
                    if (remoteData.has("close_time")) {
                        AppPreferences.putInt("close_time", remoteData.getInt("close_time"));
                    }
                    if (remoteData.has("title")) {
                        AppPreferences.putString("title", remoteData.getString("title"));
                    }

                    if (remoteData.has("server_data")) {
                        // server_data is parsed as its own JSON object.
                        JSONObject appData = new JSONObject(remoteData.getString("server_data"));
                        if (appData.has("user_name")) {
                            AppPreferences.putString("user_name", appData.getString("user_name"));
                        }
                        if (appData.has("password")) {
                            AppPreferences.putString("password", appData.getString("password"));
                        }
                        if (appData.has("server_url")) {
                            AppPreferences.putString("server_url", appData.getString("server_url"));
                        }
                    }

                } catch (JSONException e) {
                    LogUtil.log("","");
                }
            }
            // The raw string is passed on even when it is empty or could not be parsed.
            if (callback != null) {
                callback.onConfigLoaded(data);
            }
        } else {
            LogUtil.log("CustomAds", "Not get data from remote config. Either key is null or empty");
            if (callback != null) {
                callback.onFailed("Either key is null or empty");
            }
        }
    }

    /**
     * Check if User is a premium user
     *
     * @return Whether user is premium.
     */
    public static boolean isPremiumUser() {
        return isPremium();
    }

    /**
     * Notifies callback of remote config failure.
     *
     * @param callback Callback to notify
     * @param error    Exception causing failure
     */
    private static void notifyRemoteConfigFailure(RemoteConfigCallback callback, Exception error) {
        LogUtil.log("CustomAds", "Failed to get data from remote config");
        if (callback != null) {
            // getMessage() may be null, so onFailed can receive null.
            callback.onFailed(error.getMessage());
        }
    }

    /**
     * Fetch device Advertising ID on async.
     *
     * @param context  Application context
     * @param callback Callback to handle result
     */
    public static void fetchAdvertisingId(Context context, AdvertisingIdCallback callback) {
        // The callback always runs on the main thread. A null context, or any lookup failure,
        // yields "".
        if (context != null) {
            Executors.newSingleThreadExecutor().execute(() -> loadAdvertisingId(context, callback));
        } else {
            if (mainHandler != null) {
                mainHandler.post(() -> notifyAdvertisingIdEmpty(callback));
            }
        }
    }

    /**
     * Loads Advertising ID on a background thread and notifies callback.
     *
     * @param context  Application context
     * @param callback Callback to receive Advertising ID
     */
    private static void loadAdvertisingId(Context context, AdvertisingIdCallback callback) {
        try {
            // This runs off the main thread. Any exception here ends in an empty ID.
            String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();

            if (mainHandler != null) {
                // Post result to main thread
                mainHandler.post(() -> notifyAdvertisingId(callback, advertisingId));
            }
        } catch (Exception e) {
            if (mainHandler != null) {
                mainHandler.post(() -> notifyEmptyAdvertisingId(callback));
            }
        }
    }

    /**
     * Notifies callback with Advertising ID.
     *
     * @param callback      Callback to notify
     * @param advertisingId Retrieved Advertising ID
     */
    private static void notifyAdvertisingId(AdvertisingIdCallback callback, String advertisingId) {
        if (callback != null) {
            callback.onAdvertisingIdReceived(advertisingId);
        }
    }

    /**
     * Notifies callback with empty Advertising ID on failure.
     *
     * @param callback Callback to notify
     */
    private static void notifyEmptyAdvertisingId(AdvertisingIdCallback callback) {
        if (callback != null) {
            callback.onAdvertisingIdReceived("");
        }
    }

    /**
     * Notifies callback with empty Advertising ID if context is null.
     *
     * @param callback Callback to notify
     */
    private static void notifyAdvertisingIdEmpty(AdvertisingIdCallback callback) {
        if (callback != null) {
            callback.onAdvertisingIdReceived("");
        }
    }

    /**
     * Fetch app Trending Apps on async.
     *
     * @param activity  Context of the app or activity
     * @param callback  Callback to handle result
     */
    public static void fetchTrendingApps(Activity activity, TrendingCallback callback) {
        String message;

        if (activity != null) {
            if (NetworkChecker.isOnline(activity)) {
                // A null activity or no network is reported synchronously; the request runs on a
                // new executor.
                Executors.newSingleThreadExecutor().execute(() -> loadTrendingApps(activity, callback));
                return;
            }
            message = "No Internet Connection";
        } else {
            message = "Activity is null";
        }

        notifyTrendingFailure(callback, message);
    }

    /**
     * Sends Trending Apps request.
     *
     * @param activity Activity context
     * @param callback Callback to handle result
     */
    private static void loadTrendingApps(Activity activity, TrendingCallback callback) {
        // Retrieve store id
        String storeId = AdConfig.getStoreId();

        if (storeId != null && !storeId.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("store_id", storeId);
            params.put("store_type", String.valueOf(1));

            LogUtil.log("TrendingApps", "get Trending Apps...");

            // The result is delivered through TrendingAppsCallback.
            ApiClient.getInstance().request(activity, 1, getBaseUrl(), "api/v3/trending_app", params, new TrendingAppsCallback(callback));
        } else {
            notifyTrendingFailure(callback, "Store id is empty");
        }
    }

    /**
     * Notifies failure for trending apps.
     *
     * @param callback Callback to notify
     * @param message  Error/failure message
     */
    static void notifyTrendingFailure(TrendingCallback callback, String message) {
        LogUtil.log("TrendingApps", message);
        if (callback != null) {
            callback.onTrendingFailed();
        }
    }

    /**
     * Returns the screen width in dp, or 700 when activity is null.
     */
    public static int getScreenWidthDp(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            // Pixels are divided by density and truncated, so 1080 px at density 2.75 gives 392
            // dp.
            return (int) (outMetrics.widthPixels / density);
        }

        return 700;
    }

    /**
     * Fetch custom ad data on async.
     *
     * @param activity Context of the app or activity
     * @param callback Callback to handle result
     */
    static void fetchCustomAdData(Activity activity, SuccessCallback callback) {
        // Set default message indicating API was not called
        String message = "API not call : ";

        // Check if context is valid
        if (activity != null) {
            // Check if user has premium access
            if (!AppDataUtils.isPremiumUser()) {
                // Verify if any relevant ads are enabled before calling API
                if (AdContainerHelper.isCustomInterstitialAdEnabled() || AdContainerHelper.isCustomNativeAdEnabled() || AdContainerHelper.isCustomBannerAdEnabled()) {
                    // The request is made only for non-premium users with at least one custom
                    // format enabled. Every skip still ends in onSuccess.
                    Executors.newSingleThreadExecutor().execute(() -> requestCustomAdData(activity, callback));
                    return;
                }
                message += "CustomInterstitialAd, CustomNativeAd and CustomBannerAd show flag is false";
            } else {
                message += "Premium User";
            }
        } else {
            message += "Activity is null";
        }
        // Notify callback with skip message
        notifyApiSuccess(callback, message);
    }

    /**
     * Displays an Update Dialog using data from preferences.
     *
     * This method reads the update information from preferences and compares the
     * current version code (received as a parameter) with the version stored in prefs.
     * If an update is available, a dialog is shown to the user with the appropriate message
     * and actions based on the given version information.
     *
     * @param activity     The current activity context used to show the dialog.
     * @param versionCode  The local version code that is used for version comparison.
     * @param dialogLayout The layout to be used for the update dialog.
     * @param callback Callback to notify update success or failure.
     */
    public static void checkAppUpdate(Activity activity, int versionCode, int dialogLayout, UpdateCallback callback) {
        // The stored update_app value must hold version, update_message and redirect_link. The
        // default "" or any missing key throws JSONException, and the callback then reports false.
        try {
            // Retrieve the "update_app" string and parse it into a JSON object
            String updateApp = AppPreferences.getString("update_app", "");
            JSONObject update_app = new JSONObject(updateApp);

            //This parameter is used to comparison between versionCode(local) and version(remote)
            //When version is greater than versionCode to show the update dialog.
            int version = update_app.getInt("version");

            //This parameter is used to show to the user in the update dialog.
            String message = update_app.getString("update_message");

            //This parameter is compared to the app's package name to decide between
            //opening the Play Store page and opening the specified link.
            String gameLink = update_app.getString("redirect_link");

            // Compare the local version code with the server version
            if (versionCode < version && mainHandler != null) {
                // The dialog is shown only when the local code is strictly lower, so 12 against 13
                // shows it and 13 against 13 does not. It is posted to the main thread so this
                // method may be called from any thread. The false results are delivered on the
                // caller's thread.
                mainHandler.post(() -> showUpdateDialogOnMain(activity, message, gameLink, dialogLayout, callback));
            } else if (callback != null) {
                callback.onUpdateResult(false);
            }

        } catch (JSONException e) {
            if (callback != null) {
                callback.onUpdateResult(false);
            }
        }
    }

    private static void showUpdateDialogOnMain(Activity activity, String updateMessage, String playStoreLink, int dialogLayout, UpdateCallback callback) {
        showUpdateDialog(activity, updateMessage, playStoreLink, dialogLayout, callback);
    }

    /**
     * get current date and set the retention day
     *
     */
    static void updateRetentionDay() {
        // The day thresholds are fixed once, from the moment of the first run, and keep that time
        // of day. Each later run only re-buckets the current time against them.
        long todayInMillis = getDayOffsetMillis(0);
        // Store the day thresholds only once
        if (!AppPreferences.getBoolean("DAY_SETTED")) {
            // The flag is written before the thresholds, and the thresholds are never recomputed,
            // even if the values below are missing.
            AppPreferences.putBoolean("DAY_SETTED", true);
            long day1InMillis = getDayOffsetMillis(1);
            long day3InMillis = getDayOffsetMillis(3);
            long day7InMillis = getDayOffsetMillis(7);
            long day15InMillis = getDayOffsetMillis(15);
            long day30InMillis = getDayOffsetMillis(30);
            // Store in preferences
            AppPreferences.putLong("DAY_1", day1InMillis);
            AppPreferences.putLong("DAY_3", day3InMillis);
            AppPreferences.putLong("DAY_7", day7InMillis);
            AppPreferences.putLong("DAY_15", day15InMillis);
            AppPreferences.putLong("DAY_30", day30InMillis);
        }

        long day1InMillis = AppPreferences.getLong("DAY_1");
        long day3InMillis = AppPreferences.getLong("DAY_3");
        long day7InMillis = AppPreferences.getLong("DAY_7");
        long day15InMillis = AppPreferences.getLong("DAY_15");
        long day30InMillis = AppPreferences.getLong("DAY_30");

        // Check with stored Time
        String setDay;
        // Comparisons are made to the millisecond, not the calendar day. For example, a first run
        // on Monday at 10:00 sets DAY_1 to Tuesday at 10:00, so Tuesday at 09:59 still reports
        // "New". The equality tests almost never match on their own. In effect, DAY_1 <= today <
        // DAY_3 gives "Day 1".
        if (todayInMillis < day1InMillis) {
            setDay = "New";
        } else if (todayInMillis == day1InMillis || todayInMillis < day3InMillis) {
            setDay = "Day 1";
        } else if (todayInMillis == day3InMillis || todayInMillis < day7InMillis) {
            setDay = "Day 3";
        } else if (todayInMillis == day7InMillis || todayInMillis < day15InMillis) {
            setDay = "Day 7";
        } else if (todayInMillis == day15InMillis || todayInMillis < day30InMillis) {
            setDay = "Day 15";
        } else {
            setDay = "Day 30";
        }

        LogUtil.log("DATE_CHECK", setDay);
        AppPreferences.putString("ad_retention", setDay);
    }

    /**
     * Converts a day offset (from now) into its corresponding timestamp in milliseconds.
     *
     * @param dayOffset the number of days to add or subtract from today. Use 0 for today.
     * @return the timestamp after applying the offset to the current time.
     */
    static long getDayOffsetMillis(int dayOffset) {
        // The current time of day is kept. DAY_OF_YEAR addition rolls over into the next year.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
        return calendar.getTimeInMillis();
    }

    /**
     * Converts a hex string to bytes; returns null for null or odd-length input.
     */
    static byte[] hexToBytes(String text) {
        // Two hex characters make one byte, high nibble first, so "0aff" gives {10, -1}.
        // Characters are not validated: Character.digit returns -1 for a non-hex character, and
        // that value is folded into the byte.
        if (text != null && text.length() % 2 == 0) {
            int len = text.length();
            byte[] data = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) ((Character.digit(text.charAt(i), 16) << 4)
                        + Character.digit(text.charAt(i + 1), 16));
            }
            return data;
        }
        return null;
    }

    /**
     * Decrypts Blowfish-encrypted data with the given key.
     */
    static String decryptData(String key, byte[] info) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // key.getBytes() and new String() use the platform default charset. "Blowfish" alone
        // leaves mode and padding to the provider default, so the encrypted input must match it.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "Blowfish");
        Cipher cipher = Cipher.getInstance("Blowfish");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return new String(cipher.doFinal(info));
    }

    static void fetchInstallReferrer(Context context) {
        if (context != null) {
            // The lookup repeats on every call until InstallReferrerCallback records a success.
            if (!AppPreferences.getBoolean("success_referrer")) {
                Executors.newSingleThreadExecutor().execute(() -> requestInstallReferrer(context));
            }
        }
    }

    private static void requestInstallReferrer(Context context) {
        // The result arrives in InstallReferrerCallback, which also ends the connection.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerCallback(referrerClient, context));
    }

    /**
     * Every path ends by parsing some app data and calling the callback. A null activity is passed
     * on to the default path.
     */
    public static void fetchAppDataFromUrl(Activity activity, AppDataCallback callback) {
        if (activity != null) {
            // check network available
            if (NetworkChecker.isOnline(activity)) {
                Executors.newSingleThreadExecutor().execute(() -> loadAppDataFromUrl(activity, callback));
            } else {
                LogUtil.log("CustomAds", "App data not get From APP URL : No Internet Connection.");
                loadDefaultAppData(activity, callback);
            }
        } else {
            LogUtil.log("CustomAds", "App data not get From APP URL : Activity is null.");
            loadDefaultAppData(null, callback);
        }
    }

    private static void loadAppDataFromUrl(Activity activity, AppDataCallback callback) {
        String encryptedURL = "";
        // get URL from native
        try {
            encryptedURL = appURL();
            // Any failure to read or decrypt leaves the URL empty. An empty URL makes
            // fetchUrlContent throw MalformedURLException, which is an IOException, so it returns
            // null and the default data path takes over.
            encryptedURL = decryptData(securityKey(), hexToBytes(encryptedURL));
        } catch (GeneralSecurityException | UnsatisfiedLinkError e) {
            encryptedURL = "";
            LogUtil.log("","");
        }

        String appdataStr = fetchUrlContent(encryptedURL);

        // check if data from web is empty
        if (appdataStr != null) {
            // check if data is in JSON format or not
            if (isJsonValid(appdataStr)) {
                // store app data in preferences
                LogUtil.log("CustomAds", "App data get successfully : set app data.");
                // The data is stored before it is parsed, so later offline runs reuse the last
                // good remote data through loadDefaultAppData.
                AppPreferences.putString("app_data", appdataStr);
                //parse and load the app data
                parseAppDataAsync(activity, appdataStr, callback);
            } else {
                LogUtil.log("CustomAds", "App data get From APP URL : data is not in JSON format.");
                loadDefaultAppData(activity, callback);
            }
        } else {
            LogUtil.log("CustomAds", "App data not get From APP URL : data is null.");
            loadDefaultAppData(activity, callback);
        }
    }

    static String fetchUrlContent(String url) {
        HttpURLConnection connection = null;
        try {
            URL apiUrl = new URL(url);
            connection = (HttpURLConnection) apiUrl.openConnection();
            // The connect timeout is 10 s and each read may take up to 5 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            // A non-200 code or an IOException returns null. Each body line gets "\n" appended,
            // including the last.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    response.append(line).append("\n");
                }
                in.close();
                return response.toString();
            }
        } catch (IOException e) {
            LogUtil.log("","");
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    LogUtil.log("","");
                }
            }
        }
        return null;
    }

    static boolean isJsonValid(String data) {
        try {
            // Only a JSON object counts as valid; an array or plain text returns false.
            new JSONObject(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The native default is used only while no app data is stored. If decryption fails, an empty
     * string is stored, so the next call tries the native default again. Parsing "" throws and is
     * caught, and the callback chain still runs.
     */
    static void loadDefaultAppData(Activity activity, AppDataCallback callback) {
        String appdataStr = "";
        if (AppPreferences.getString("app_data", "").isEmpty()) {
            // get default app data from the native
            try {
                appdataStr = defaultData();
                appdataStr = decryptData(securityKey(), hexToBytes(appdataStr));
            } catch (GeneralSecurityException | UnsatisfiedLinkError e) {
                appdataStr = "";
                LogUtil.log("","");
            }
            LogUtil.log("CustomAds", "Set default app data.");
            // store app data in preferences
            AppPreferences.putString("app_data", appdataStr);
            //parse and load the app data
            parseAppDataAsync(activity, appdataStr, callback);
        } else {
            LogUtil.log("CustomAds", "Set already stored data.");
            //parse and load the app data
            parseAppDataAsync(activity, AppPreferences.getString("app_data", ""), callback);
        }
    }

    static void parseAppDataAsync(Activity activity, String appdataStr, AppDataCallback callback) {
        // Parsing runs on its own executor, so this may be called from the main thread.
        Executors.newSingleThreadExecutor().execute(() -> parseAppData(appdataStr, activity, callback));
    }

    /**
     * Each field is stored only if present. A type mismatch throws JSONException, which stops the
     * remaining fields, but fields already stored stay. applyAdData and the custom-ad step run
     * even after a parse failure.
     */
    private static void parseAppData(String appdataStr, Activity activity, AppDataCallback callback) {
        // parse app data and store it in preferences
        try {
            JSONObject appdata = new JSONObject(appdataStr);
            if (appdata.has("app_id")) {
                // Numeric ids are stored as strings, so 42 becomes "42". A non-numeric value
                // throws here.
                AppPreferences.putString("app_id", String.valueOf(appdata.getInt("app_id")));
            }

            if (appdata.has("store_id")) {
                AppPreferences.putString("store_id", String.valueOf(appdata.getInt("store_id")));
            }

            if (appdata.has("store_domain")) {
                AppPreferences.putString("store_domain", appdata.getString("store_domain"));
            }

            if (appdata.has("store_api_key")) {
                AppPreferences.putString("store_api_key", appdata.getString("store_api_key"));
            }

            if (appdata.has("update_app")) {
                AppPreferences.putString("update_app", appdata.getString("update_app"));
            }

            if (appdata.has("ads_all_data")) {
                // ads_all_data is parsed again as its own JSON object.
                JSONObject adsgamesapps = new JSONObject(appdata.getString("ads_all_data"));

                if (adsgamesapps.has("show_loader_before_inter_ad")) {
                    AppPreferences.putBoolean("show_loader_before_inter_ad", adsgamesapps.getBoolean("show_loader_before_inter_ad"));
                }
                if (adsgamesapps.has("loading_time_in_milliseconds_before_inter_ad")) {
                    AppPreferences.putInt("loading_time_in_milliseconds_before_inter_ad", adsgamesapps.getInt("loading_time_in_milliseconds_before_inter_ad"));
                }

                // Enable or disable the Firebase ad revenue event for TopOn ads
                if (adsgamesapps.has("enable_firebase_ad_revenue_event")) {
                    AdClassTopOn.setImpressionTracking(adsgamesapps.getBoolean("enable_firebase_ad_revenue_event"));
                }

                if (adsgamesapps.has("ad_data_ids")) {
                    AppPreferences.putString("ad_data_ids", adsgamesapps.getString("ad_data_ids"));
                }
                if (adsgamesapps.has("show_key_of_ads")) {
                    AppPreferences.putString("show_key_of_ads", adsgamesapps.getString("show_key_of_ads"));
                }
            }
        } catch (JSONException ignored) {
            LogUtil.log("","");
        }
        applyAdData();
        // The app-data callback waits until the custom-ad step reports back. That step reports
        // onSuccess for a skip, a failure or a success, so the chain always reaches
        // postAppDataReady.
        fetchCustomAdData(activity, () -> postAppDataReady(activity, callback, appdataStr));
    }

    private static void postAppDataReady(Activity activity, AppDataCallback callback, String appdataStr) {

        if (mainHandler != null) {
            mainHandler.post(() -> onAppDataReady(activity, callback, appdataStr));
        }
    }

    /**
     * This runs on the main thread. Splash and activity ads are set up before the caller is told
     * the data is ready.
     */
    private static void onAppDataReady(Activity activity, AppDataCallback callback, String appdataStr) {

        if (isAdEnabled("App_Open_Splash")) {
            showAppOpenSplash(activity);
        }
        setupActivityAds(activity);

        if (callback != null) {
            callback.onAppDataLoaded(appdataStr);
        }
    }

    public static String getAppKey() {
        // Get stored application key
        return readAppKey();
    }

    public static String getBaseUrl() {
        return readBaseUrl();
    }

    private static void requestCustomAdData(Activity activity, SuccessCallback callback) {
        String storeId = AdConfig.getStoreId();
        if (storeId != null && !storeId.isEmpty()) {
            Map<String, String> params = new HashMap<>();
            params.put("store_id", storeId);
            params.put("is_cache_enable", "0");
            LogUtil.log("CustomAds", "API calling...");
            // CustomAdDataCallback stores the response. Errors also end in notifyApiSuccess.
            ApiClient.getInstance().request(activity, 1, getBaseUrl(), "api/v3/app-adds", params, new CustomAdDataCallback(callback));
        } else {
            notifyApiSuccess(callback, "API not call : Store id is empty.");
        }
    }

    /**
     * Logs the message and notifies that the API step is finished.
     *
     * @param callback Callback to notify
     * @param message  Status message
     */
    static void notifyApiSuccess(SuccessCallback callback, String message) {
        // This is also used for skips and failures: onSuccess only means the step has finished,
        // and the message is only logged.
        LogUtil.log("CustomAds", message);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * To show banner ad
     *
     * @param context    Activity context to create and display the ad.
     * @param view       The container view where the ad should be attached.
     * @param space      Placeholder view shown with the ad container.
     * @param placement  Ad placement identifier.
     * @param bannerSize Size of the banner.
     * @param callback   Callback for the banner ad.
     */
    public static void showBannerAd(Activity context, ViewGroup view, View space, String placement, BannerSize bannerSize, NativeClickCallback callback) {
        loadBanner(context, view, space, placement, bannerSize, callback);
    }

    /**
     * To show banner ad list
     *
     * @param context   Activity context to create and display the ad.
     * @param view      The container view where the ad should be attached.
     * @param space     Placeholder view shown with the ad container.
     * @param placement Ad placement identifier.
     * @param callback  Callback for the ads.
     */
    public static void showBannerAdList(Activity context, ViewGroup view, View space, String placement, int batchSize, List<String> allAdIds, int lastIndex, NativeAdCallback callback) {
        loadBannerList(context, view, space, placement, batchSize, allAdIds, lastIndex, callback);
    }

    /**
     * To show Interstitial ad
     *
     * @param context   Activity context to create the interstitial ad.
     * @param placement Ad placement identifier.
     */
    public static void showInterstitialAd(Activity context, String placement, InterstitialCallback callback) {
        loadInterstitial(context, placement, callback);
    }

    /**
     * To show native ad
     *
     * @param context Activity context to create and display the ad.
     * @param view    The container view where the ad should be attached.
     * @param space   Placeholder view shown with the ad container.
     * @param adId    The ad ID for native ads.
     * @param layout  The layout resource for the native ad.
     * @param callback   Callback for the native ad.
     */
    public static void showNativeAd(Activity context, ViewGroup view, View space, String adId, int layout, NativeAdCallback callback) {
        loadNative(context, view, space, adId, layout, callback);
    }

    /**
     * To show interstitial ad with native ad layout
     *
     * @param context   Activity context to create and display the ad.
     * @param placement Ad placement identifier.
     * @param callback  Callback for the interstitial ad.
     */
    public static void showInterstitialNativeAd(Activity context, String placement, InterstitialCallback callback) {
        loadInterstitialNative(context, placement, callback);
    }

    /**
     * To show Loader ad
     *
     * @param context   Activity context to create and display the loader ad.
     * @param placement Ad placement identifier.
     * @param callback  A callback to handle loader ad events.
     */
    public static void showLoaderAd(Activity context, String placement, LoaderCallback callback) {
        loadLoader(context, placement, callback);
    }

    public static void showAdForPlacement(Activity context, String adid) {
        showAdByPlacement(context, adid);
    }

}
