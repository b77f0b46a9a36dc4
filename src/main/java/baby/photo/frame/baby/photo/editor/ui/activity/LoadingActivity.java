/*
 * Runs a splash sequence that checks purchases, loads remote settings and runs an update check
 * before choosing the first real screen. Each step ends in a callback that starts the next:
 * billing setup, the purchase query, the custom interstitial config, the app data config, the
 * update check, then navigation, with the progress bar rising from 20 to 100. The flags
 * isConfigBlocked, wasPaused and hasProceeded are shared between that chain and the lifecycle
 * methods. A pause cancels navigation and onResume restarts the chain from billing, while a
 * blocking update result stops it with the loading panel hidden.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import ads.AdFacade;
import ads.AdPlacements;

import app.billing.BillingManager;
import config.AppConstants;
import app.helper.Prefs;
import app.helper.UiUtils;
import network.NetworkReceiver;
import app.resources.AnalyticsHelper;
import app.resources.AppConfig;
import app.resources.AppUtils;
import app.resources.AttrIds;
import app.resources.StringIds;
import app.resources.TimeoutHelper;
import app.resources.ViewIds;
import app.ui.binding.PanelDataBinding;
import window.WindowHelper;

import android.app.AlarmManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.billingclient.api.Purchase;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

import logging.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;


public class LoadingActivity extends BaseActivity {
    private PanelDataBinding binding;
    Animation progressAnimation;
    BillingManager billingManager;
    /**
     * Set from the update check; when true the chain stops, the start button stays hidden and
     * onResume does not restart billing.
     */
    boolean isConfigBlocked = false;
    /**
     * Raised by every onPause; while it is set proceedToNextScreen does nothing, and onResume uses
     * it to spot an interrupted chain.
     */
    boolean wasPaused = false;
    /**
     * Set once navigation starts or the start button is shown, so a later resume does not run the
     * chain again.
     */
    boolean hasProceeded = false;
    TimeoutHelper remoteConfigHelper;

    @Override
    public void onBackPressed() {
        // Back ends the whole process, not only this screen, so no pending step of the chain runs
        // afterwards.
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cutout mode exists only from API 28, so older devices skip this call.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowHelper.setCutoutMode(getWindow().getAttributes(), 1);
        }
        super.onCreate(savedInstanceState);
        binding = PanelDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        remoteConfigHelper = TimeoutHelper.create();
        progressAnimation = AnimationUtils.loadAnimation(this, AttrIds.startButtonAnim);
        // -1 is Animation.INFINITE, so the start button animation repeats until the screen leaves.
        progressAnimation.setRepeatCount(-1);
        AnalyticsHelper.logEvent(this, "RemoteConfig_Fetch_Done", "msg", "Remote config fetch successfully");
        // Billing setup in initBillingManager starts the chain; every later step runs from
        // callbacks.
        AppConstants.init(this);
        recordAppOpen();
        initBillingManager();
        binding.startButton.setOnClickListener(this::onStartClicked);
    }

    /**
     * Stores the open time under LAST_OPEN_APP and schedules a repeating alarm with a one-day
     * interval through AppUtils.
     */
    public void recordAppOpen() {
        Prefs.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        AppUtils.scheduleRepeatingAlarm(this, AlarmManager.INTERVAL_DAY);
    }

    /**
     * Last network step of the chain; its result reaches onConfigBlockChecked as shouldBlock.
     */
    public void fetchRemoteConfig() {
        AppDataUtils.checkAppUpdate(this, 33, ViewIds.updateDialogId, this::onConfigBlockChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AppDataUtils.storeOpened is set, the flag is cleared and only the update check runs
        // again, not the whole chain.
        if (AppDataUtils.storeOpened) {
            AppDataUtils.storeOpened = false;
            wasPaused = false;
            fetchRemoteConfig();
        } else {
            // A pause mid-chain made proceedToNextScreen give up, so the chain restarts: a new
            // billing manager if there is none or it is disconnected, otherwise straight to the
            // purchase query.
            if (wasPaused && !hasProceeded && !isConfigBlocked) {
                wasPaused = false;
                if (billingManager == null || !billingManager.isConnected()) {
                    initBillingManager();
                } else {
                    onBillingReady();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing connection opened in initBillingManager.
        if (billingManager != null) {
            billingManager.disconnect();
        }
    }

    /**
     * onNoResult turns AdFacade off before moving on; with no manager the purchase check is
     * skipped and AdFacade keeps its current value.
     */
    void onBillingReady() {
        if (billingManager != null) {
            billingManager.refreshInAppPurchases(new BillingManager.QueryCallback() {
                @Override
                public void onResult() {
                    checkPurchasesAndProceed();
                }

                @Override
                public void onNoResult() {
                    AdFacade.setEnabled(false);
                    loadCustomInterstitialAd();
                }
            });
        } else {
            loadCustomInterstitialAd();
        }
    }

    private void checkPurchasesAndProceed() {
        List inAppProducts = billingManager.getInAppProductIds();
        List subscriptionProducts = billingManager.getSubscriptionProductIds();
        // AdFacade is enabled exactly when either list is non-empty: an empty in-app list with one
        // subscription ID gives true, while two empty lists give false.
        AdFacade.setEnabled(!inAppProducts.isEmpty() || !subscriptionProducts.isEmpty());
        loadCustomInterstitialAd();
    }

    private void initBillingManager() {
        billingManager = new BillingManager(this, new BillingManager.PurchaseListener() {
            private void onBillingReadyDelayed() {
                onBillingReady();
            }

            @Override
            public void onSetupFinished() {
                // Setup success shows progress 20 and waits 500 ms before the purchase query.
                binding.progressBar.setProgress(20);
                binding.statusText.setText(getResources().getString(StringIds.billingCheckMessage));
                new Handler(Looper.getMainLooper()).postDelayed(this::onBillingReadyDelayed, 500L);
            }

            @Override
            public void onSetupFailed() {
                // If billing cannot start, purchases are skipped and the chain continues with the
                // config fetch, leaving AdFacade as it was.
                loadCustomInterstitialAd();
            }

            @Override
            public void onPurchaseComplete(String productId, Purchase purchase) {
            }

            @Override
            public void onPurchaseCancelled() {
            }
        });
    }

    void loadCustomInterstitialAd() {
        // Success and failure both continue to loadAdsConfig, so a failed fetch never stalls the
        // splash.
        AppDataUtils.fetchRemoteConfig(this, "Custom_Inter_Ad", new AppDataUtils.RemoteConfigCallback() {
            @Override
            public void onConfigLoaded(String configJson) {
                binding.progressBar.setProgress(40);
                binding.statusText.setText(getResources().getString(StringIds.remoteConfigMessage));
                try {
                    JSONObject json = new JSONObject(configJson);
                    // Only a present key changes the stored flag; a parse error keeps the previous
                    // value, which navigateToNextScreen and the home PRO view read to pick a
                    // paywall.
                    if (json.has("show_weekly_plan_premium_screen")) {
                        Prefs.putBoolean("show_weekly_plan_premium_screen", json.getBoolean("show_weekly_plan_premium_screen"));
                    }
                } catch (JSONException e) {
                    LogUtil.error("", "");
                }
                loadAdsConfig();
            }

            @Override
            public void onFailed(String error) {
                loadAdsConfig();
            }
        });
    }

    void loadAdsConfig() {
        AppDataUtils.fetchAppDataFromUrl(this, configJson -> onAdConfigLoaded(configJson));
    }

    private void onAdConfigLoaded(String configJson) {
        binding.progressBar.setProgress(60);
        binding.statusText.setText(getResources().getString(StringIds.adConfigMessage));
        // The ad hint is shown only online, without premium, when a splash ad is configured
        binding.adContainer.setVisibility(
                NetworkReceiver.isConnected() && !AdFacade.isEnabled() && (AppDataUtils.isAdEnabled(AdPlacements.appOpenSplash) || AppDataUtils.isAdEnabled(AdPlacements.interstitialSplashScreen))
                        ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        // The JSON text is carried into the delayed step, which parses and stores it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> applyRemoteConfig(configJson), 500L);
    }

    private void applyRemoteConfig(String configJson) {
        parseAndSaveRemoteConfig(configJson);
    }

    /**
     * Copies each present key into preferences, then reads the counts back with defaults, so
     * absent keys keep earlier stored values. A JSON error jumps to the catch and skips every
     * later key. If it comes before the read-back, the AppConfig fields keep their old values, but
     * the update check at the end still runs.
     */
    private void parseAndSaveRemoteConfig(String configJson) {
        try {
            JSONObject configJsonObj = new JSONObject(configJson);
            if (configJsonObj.has(AppConfig.apiKeyName)) {
                Prefs.putString(AppConfig.apiKeyName, configJsonObj.getString(AppConfig.apiKeyName));
            }
            if (configJsonObj.has(AppConfig.domainName)) {
                Prefs.putString(AppConfig.domainName, configJsonObj.getString(AppConfig.domainName));
            }
            if (configJsonObj.has(AppConfig.privacyPolicyUrlKey)) {
                Prefs.putString(AppConfig.privacyPolicyUrlKey, configJsonObj.getString(AppConfig.privacyPolicyUrlKey));
            }
            if (configJsonObj.has(AppConfig.termsAndConditionsUrlKey)) {
                Prefs.putString(AppConfig.termsAndConditionsUrlKey, configJsonObj.getString(AppConfig.termsAndConditionsUrlKey));
            }
            if (configJsonObj.has(AppConfig.borderCountKey)) {
                Prefs.putInt(AppConfig.borderCountKey, configJsonObj.getInt(AppConfig.borderCountKey));
            }
            if (configJsonObj.has(AppConfig.overlayCountKey)) {
                Prefs.putInt(AppConfig.overlayCountKey, configJsonObj.getInt(AppConfig.overlayCountKey));
            }
            if (configJsonObj.has(AppConfig.textureCountKey)) {
                Prefs.putInt(AppConfig.textureCountKey, configJsonObj.getInt(AppConfig.textureCountKey));
            }
            if (configJsonObj.has(AppConfig.filmyOverlayCountKey)) {
                Prefs.putInt(AppConfig.filmyOverlayCountKey, configJsonObj.getInt(AppConfig.filmyOverlayCountKey));
            }
            if (configJsonObj.has(AppConfig.filterCountKey)) {
                Prefs.putInt(AppConfig.filterCountKey, configJsonObj.getInt(AppConfig.filterCountKey));
            }
            if (configJsonObj.has(AppConfig.scratchesCountKey)) {
                Prefs.putInt(AppConfig.scratchesCountKey, configJsonObj.getInt(AppConfig.scratchesCountKey));
            }
            // Fields are read back from preferences, so each holds the latest stored value or its
            // default. For example, if the border count key was never received, borderCount is 45.
            AppConfig.domainUrl = Prefs.getString(AppConfig.domainName, "");
            // The %d placeholder is left for a background number filled in by the code that builds
            // the path.
            AppConfig.backgroundPathFormat = AppConfig.domainUrl + "/uploads/bg/background%d.png";
            AppConfig.borderCount = Prefs.getInt(AppConfig.borderCountKey, 45);
            AppConfig.overlayCount = Prefs.getInt(AppConfig.overlayCountKey, 25);
            AppConfig.textureCount = Prefs.getInt(AppConfig.textureCountKey, 23);
            AppConfig.filmyCount = Prefs.getInt(AppConfig.filmyOverlayCountKey, 65);
            AppConfig.filterCount = Prefs.getInt(AppConfig.filterCountKey, 10);
            AppConfig.scratchCount = Prefs.getInt(AppConfig.scratchesCountKey, 50);
            if (configJsonObj.has(AppConfig.inAppPurchaseId)) {
                // The purchase entry is read as text and parsed as its own JSON object; each of
                // its keys is stored only when present.
                JSONObject inAppPurchaseJson = new JSONObject(configJsonObj.getString(AppConfig.inAppPurchaseId));
                if (inAppPurchaseJson.has(AppConfig.weeklySubscriptionId)) {
                    Prefs.putString(AppConfig.weeklySubscriptionId, inAppPurchaseJson.getString(AppConfig.weeklySubscriptionId));
                }
                if (inAppPurchaseJson.has(AppConfig.monthlySubscriptionId)) {
                    Prefs.putString(AppConfig.monthlySubscriptionId, inAppPurchaseJson.getString(AppConfig.monthlySubscriptionId));
                }
                if (inAppPurchaseJson.has(AppConfig.halfYearSubscriptionId)) {
                    Prefs.putString(AppConfig.halfYearSubscriptionId, inAppPurchaseJson.getString(AppConfig.halfYearSubscriptionId));
                }
                if (inAppPurchaseJson.has(AppConfig.newWeeklySubscriptionId)) {
                    Prefs.putString(AppConfig.newWeeklySubscriptionId, inAppPurchaseJson.getString(AppConfig.newWeeklySubscriptionId));
                }
                if (inAppPurchaseJson.has(AppConfig.premiumScreenShowCountKey)) {
                    Prefs.putInt(AppConfig.premiumScreenShowCountKey, inAppPurchaseJson.getInt(AppConfig.premiumScreenShowCountKey));
                }
            }
        } catch (JSONException jsonException) {
            LogUtil.error("", "");
        }
        // Runs whether or not parsing succeeded, so the chain always reaches the update check.
        fetchRemoteConfig();
    }

    private void onConfigBlockChecked(boolean shouldBlock) {
        binding.progressBar.setProgress(80);
        binding.statusText.setText(getResources().getString(StringIds.configCheckMessage));
        // Stored before the delay, so onResume and proceedToNextScreen see the result.
        isConfigBlocked = shouldBlock;
        new Handler(Looper.getMainLooper()).postDelayed(this::onAdStepDone, 500L);
    }

    private void onAdStepDone() {
        // A blocking result hides both the loading panel and the start button, leaving the screen
        // with no control to go on.
        if (isConfigBlocked) {
            binding.loadingPanel.setVisibility(android.view.View.GONE);
            binding.startButton.setVisibility(android.view.View.GONE);
            binding.adContainer.setVisibility(android.view.View.INVISIBLE);
            return;
        }
        finishProgressThenProceed();
    }

    private void finishProgressThenProceed() {
        binding.progressBar.setProgress(100);
        binding.statusText.setText(getResources().getString(StringIds.finishedMessage));
        new android.os.Handler().postDelayed(this::proceedToNextScreen, 500L);
    }

    private void proceedToNextScreen() {
        // A pause during the 500 ms wait cancels navigation here; onResume then restarts the
        // chain.
        if (isConfigBlocked || wasPaused) {
            return;
        }
        hasProceeded = true;
        // Navigation is direct when an app-open splash ad is enabled or no splash interstitial is.
        // For example, app-open off with the interstitial on shows the start button and waits for
        // a tap.
        if (AppDataUtils.isAdEnabled(AdPlacements.appOpenSplash) || !AppDataUtils.isAdEnabled(AdPlacements.interstitialSplashScreen)) {
            navigateToNextScreen();
        } else {
            // Wait for the user to tap start, which shows the splash interstitial first
            binding.loadingPanel.setVisibility(android.view.View.GONE);
            binding.startButton.setVisibility(android.view.View.VISIBLE);
            binding.startButton.setAnimation(progressAnimation);
            binding.adContainer.setVisibility(android.view.View.INVISIBLE);
        }
    }

    private void onStartClicked(android.view.View v) {
        // The next screen opens from the interstitial's completion callback.
        AdFacade.loadInterstitialAd(LoadingActivity.this, AdPlacements.interstitialSplashScreen, this::navigateToNextScreen);
    }

    /**
     * No language chosen yet opens LanguageActivity. A chosen language with the first-launch
     * preference unset leads to a paywall or MainHomeActivity; otherwise WelcomeActivity opens.
     */
    void navigateToNextScreen() {
        AppConfig config = AppConfig.getInstance();
        android.content.Intent intent;
        if (!Prefs.getBoolean(AppConfig.emptyString, false)) {
            intent = new android.content.Intent(this, LanguageActivity.class);
            intent.putExtra("IS_FROM_SPLASH", true);
        } else if (!UiUtils.getBooleanPreference(this, config.getFirstLaunchKey())) {
            // Counts splash launches up to the configured limit
            if (!AdFacade.isEnabled() && Prefs.getInt(AppConfig.initCountKey, 0) < Prefs.getInt(AppConfig.premiumScreenShowCountKey, 5)) {
                // With the default limit of 5, stored counts 0 to 4 take this branch and open the
                // paywall that the stored flag names. From the sixth such launch on,
                // MainHomeActivity opens.
                Prefs.putInt(AppConfig.initCountKey, Prefs.getInt(AppConfig.initCountKey, 0) + 1);
                intent = new android.content.Intent(this, Prefs.getBoolean("show_weekly_plan_premium_screen", false) ? WeeklyPremiumActivity.class : InAppPurchaseActivity.class).putExtra("IS_FROM_SPLASH", true);
            } else {
                intent = new android.content.Intent(this, MainHomeActivity.class).putExtra("IS_FROM_SPLASH", true);
            }
        } else {
            intent = new android.content.Intent(this, WelcomeActivity.class);
            intent.putExtra("IS_FROM_SPLASH", true);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }
}
