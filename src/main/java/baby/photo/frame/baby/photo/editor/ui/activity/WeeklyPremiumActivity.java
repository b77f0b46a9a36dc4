/*
 * Sells a weekly subscription. onCreate reads where the screen was opened from, creates a
 * BillingManager and wires the buttons; once billing setup finishes, the product price is fetched
 * and shown. Subscribe first asks whether the subscription is already owned and only then starts
 * the purchase flow. A finished purchase broadcasts PREMIUM_PURCHASED, calls
 * AdFacade.setEnabled(true) and leaves. Each billing call reads the subscription id from Prefs
 * when it runs, and leaving through back or the close button passes an interstitial first.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.resources.StringIds;

import app.resources.AppConfig;

import app.helper.Prefs;

import app.ui.binding.WeeklyPremiumBinding;

import ads.AdFacade;

import ads.AdPlacements;

import app.billing.BillingManager;

import app.billing.ProductInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

public class WeeklyPremiumActivity extends BaseActivity {

    WeeklyPremiumBinding binding;

    /**
     * Set to this in onCreate; toasts, intents and the purchase flow use it, so it must be set
     * before any callback can run.
     */
    Activity activity;
    BillingManager billingManager;
    /**
     * Both flags come from the launch extras and default to false; either one shows the skip
     * button and makes leaving open MainHomeActivity.
     */
    boolean isFromSplash = false;
    boolean isFromIntroScreen = false;

    private void checkPurchase() {
        String subscriptionId = Prefs.getString(AppConfig.newWeeklySubscriptionId, "");
        // The result comes back asynchronously in handlePurchaseResult; an empty id is passed when
        // none is stored.
        billingManager.checkSubscriptionOwned(subscriptionId, this::handlePurchaseResult);
    }

    private void readIntentExtras() {
        final Bundle data = getIntent().getExtras();

        if (data != null) {
            isFromSplash = data.getBoolean("IS_FROM_SPLASH", false);
            isFromIntroScreen = data.getBoolean("KEY_IS_FROM_INTRO_SCREEN", false);

            // A launch from the splash screen also initialises the app-open ad placement.
            if (isFromSplash) {
                AdFacade.initAds(this, AdPlacements.appOpenSplash);
            }
        }
    }

    private void bindClickListeners() {
        binding.subscribeButton.setOnClickListener(this::onSubscribeClick);
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.termsButton.setOnClickListener(this::onTermsClick);
        binding.privacyButton.setOnClickListener(this::onPrivacyClick);
    }

    private void handlePurchaseResult(boolean isPurchased) {
        // An owner gets a toast instead of a second purchase flow.
        if (isPurchased) {
            Toast.makeText(activity, getResources().getString(StringIds.subscription_already_purchased), Toast.LENGTH_SHORT).show();
        } else {
            String subscriptionId = Prefs.getString(AppConfig.newWeeklySubscriptionId, "");
            billingManager.launchSubscriptionFlow(activity, subscriptionId);
        }
    }

    private void updatePriceInfo(ProductInfo info) {
        // The shimmer placeholder is hidden as soon as any details arrive, even when the price is
        // empty.
        binding.priceShimmerFrame.setVisibility(View.GONE);
        String price = info.getPrice();

        if (price != null && !price.isEmpty()) {
            binding.priceText.setText(price);
        }

        // Either branch replaces the text set above, appending the offer period when
        // info.hasOffer() is true and the billing period otherwise; for example, a price "2.99"
        // with period "week" shows "2.99/week".
        if (info.hasOffer()) {
            binding.priceText.setText(price + "/" + info.getOfferPeriod());
            binding.historyText.setText(getResources().getString(StringIds.offer));
        } else {
            binding.priceText.setText(price + "/" + info.getBillingPeriod());
            binding.historyText.setText(getResources().getString(StringIds.no_history));
        }
    }

    private void onSubscribeClick(View v) {
        checkPurchase();
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    private void onTermsClick(View v) {
        String url = Prefs.getString(AppConfig.termsAndConditionsUrlKey, "");

        // An empty stored URL shows a toast instead of opening WebViewActivity.
        if (!url.isEmpty()) {
            final Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", getResources().getString(StringIds.termsAndCondition));
            startActivity(intent);
        } else {
            Toast.makeText(this, StringIds.toast_term_link, Toast.LENGTH_SHORT).show();
        }
    }

    private void onPrivacyClick(View v) {
        String url = Prefs.getString(AppConfig.privacyPolicyUrlKey, "");

        if (!url.isEmpty()) {
            final Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", getResources().getString(StringIds.privacy_policy));
            startActivity(intent);
        } else {
            Toast.makeText(this, getResources().getString(StringIds.toast_privacy_link), Toast.LENGTH_SHORT).show();
        }
    }

    private void closeOrGoHome() {
        // Opened from the splash or intro screen, it starts MainHomeActivity before finishing;
        // otherwise it only finishes.
        if (isFromSplash || isFromIntroScreen) {
            startActivity(new Intent(activity, MainHomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    private void updateSkipVisibility() {
        if (isFromSplash || isFromIntroScreen) {
            binding.skipButtonContainer.setVisibility(View.VISIBLE);
        } else {
            binding.skipButtonContainer.setVisibility(View.GONE);
        }
    }

    public void loadProductDetails() {
        String subscriptionId = Prefs.getString(AppConfig.newWeeklySubscriptionId, "");
        billingManager.querySubscriptionDetails(subscriptionId, this::updatePriceInfo);
    }

    public void initBillingClient() {
        billingManager = new BillingManager(this, new BillingManager.PurchaseListener() {
            @Override
            public void onSetupFinished() {
                // Price details are queried only after setup succeeds; on failure nothing is
                // queried and the shimmer stays visible.
                loadProductDetails();
            }

            @Override
            public void onSetupFailed() {
            }

            @Override
            public void onPurchaseComplete(String purchaseTime, Purchase purchase) {
                Toast.makeText(activity, getString(StringIds.purchase_success_msg), Toast.LENGTH_LONG).show();
                // A broadcast through Context.sendBroadcast, not LocalBroadcastManager, so it is
                // not limited to this process.
                sendBroadcast(new Intent("PREMIUM_PURCHASED"));
                AdFacade.setEnabled(true);

                // Same exit rule as closeOrGoHome, but without the interstitial.
                if (isFromSplash || isFromIntroScreen) {
                    startActivity(new Intent(activity, MainHomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onPurchaseCancelled() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the close button, waits for this interstitial placement
        // before closeOrGoHome runs; unlike SavedPhotoActivity, AdFacade.isEnabled() is not
        // checked.
        AdFacade.loadInterstitialAd(activity, AdPlacements.interstitialBackOfWeeklyPremium, this::closeOrGoHome);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WeeklyPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        // Order matters: the flags must be read before updateSkipVisibility uses them, and
        // billingManager must exist before the subscribe button can be tapped.
        readIntentExtras();
        initBillingClient();
        updateSkipVisibility();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        try {
            // billingManager is null if onCreate stopped before initBillingClient; any exception
            // from disconnect is swallowed so super.onDestroy still runs.
            if (billingManager != null) {
                billingManager.disconnect();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }
}
