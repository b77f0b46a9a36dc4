/*
 * Subscription paywall with three plan cards whose prices and discounts come from the billing
 * library. Once BillingManager finishes setup, loadProducts queries the product whose ID is stored
 * in Prefs under AppConfig.weeklySubscriptionId, and its callback, applyYearlyProduct, sets
 * basePrice before querying the other two products. Their callbacks compute savings against
 * basePrice, so this chain decides the order in which the prices fill. Tapping a card stores
 * selectedPlan; the purchase button checks ownership and then launches the billing flow. A
 * completed purchase sends a "PREMIUM_PURCHASED" broadcast and closes the screen; when the screen
 * was opened from the splash or intro screens, the home screen opens first.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.billing.BillingManager;
import app.billing.ProductInfo;
import app.helper.Prefs;
import app.resources.AppConfig;
import app.resources.DrawableResIds;
import app.resources.MiscResIds;
import app.resources.StringIds;
import databinding.InAppPurchaseBinding;

import ads.AdFacade;
import ads.AdPlacements;

import logging.LogUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.List;

public class InAppPurchaseActivity extends BaseActivity {

    /**
     * Set to this in onCreate before billing setup, because the billing callbacks and click
     * handlers use it as their Context.
     */
    Activity activity;
    private BillingManager billingManager;
    InAppPurchaseBinding binding;
    float weeklyPrice;
    /**
     * Price value of the product applied by applyYearlyProduct. Both savings calculations divide
     * by a multiple of it, so it must be set before they run; the query chain in
     * applyYearlyProduct ensures this.
     */
    float basePrice;
    float sixMonthPrice;

    String yearlyPriceText=null;
    String weeklyPriceText=null;
    String sixMonthPriceLabel=null;
    String sixMonthPeriod=null;
    String yearlyPurchaseToken;
    String weeklyPurchaseToken;
    /**
     * Holds the six-month product's token rather than a price; it is shown after the slash in the
     * trial text.
     */
    String sixMonthPriceText;
    boolean yearlyHasTrial;
    boolean sixMonthHasTrial;
    boolean weeklyHasTrial;
    boolean isFromSplash;
    boolean isFromIntroScreen;

    /**
     * The default equals the value selectYearlyPlan stores, so the purchase button works before
     * any card is tapped.
     */
    String selectedPlan= AppConfig.halfYearSubscriptionId;

    /**
     * Plan 1 marks halfYearPerWeek, plan 2 monthlyPerWeek and plan 3 weeklyPerWeek in the selected
     * colour. Every title, price and the other per-week labels are reset to the default colour.
     * Any other value changes nothing.
     */
    private void highlightPlan(int plan) {
        if (plan == 1) {
            binding.monthlyTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.monthlyPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.weeklyTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.weeklyPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.halfYearTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.halfYearPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));

            binding.halfYearPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextSelected));
            binding.monthlyPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextDefault));

            binding.weeklyPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
        } else if (plan == 2) {
            binding.monthlyTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.monthlyPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.weeklyTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.weeklyPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.halfYearTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.halfYearPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));

            binding.halfYearPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.monthlyPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextSelected));

            binding.weeklyPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
        } else if (plan == 3) {
            binding.monthlyTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.monthlyPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.weeklyTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.weeklyPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.halfYearTitle.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.halfYearPlanPrice.setTextColor(getResources().getColor(MiscResIds.planTextDefault));

            binding.halfYearPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextDefault));
            binding.monthlyPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextDefault));

            binding.weeklyPerWeek.setTextColor(getResources().getColor(MiscResIds.planTextSelected));
        }
    }

    private void readIntentFlags() {
        // Without extras, both flags stay false, so finishOrGoHome simply finishes. Arriving from
        // the splash screen also initialises ads with the app-open splash placement.
        if (getIntent().getExtras() != null) {
            isFromSplash = getIntent().getExtras().getBoolean("IS_FROM_SPLASH", false);
            isFromIntroScreen = getIntent().getExtras().getBoolean("KEY_IS_FROM_INTRO_SCREEN", false);

            if (isFromSplash) {
                AdFacade.initAds(this, AdPlacements.appOpenSplash);
            }
        }
    }

    private void loadProducts() {
        // The product ID is read from Prefs, with the AppConfig constant used as the key; an unset
        // key queries an empty ID.
        billingManager.querySubscriptionDetails(Prefs.getString(AppConfig.weeklySubscriptionId,""), this::applyYearlyProduct);
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.halfYearPlanCard.setOnClickListener(this::selectYearlyPlan);
        binding.monthlyPlanCard.setOnClickListener(this::selectSixMonthPlan);
        binding.weeklyPlanCard.setOnClickListener(this::selectWeeklyPlan);
        binding.purchaseButton.setOnClickListener(this::onPurchaseClick);
        binding.privacyPolicyButton.setOnClickListener(this::openPrivacyPolicy);
        binding.termsButton.setOnClickListener(this::openTermsOfService);
        binding.restoreButton.setOnClickListener(this::restorePurchases);
    }

    private void setupBilling() {
        // Setup success is the only event that loads prices. A failed setup or a cancelled
        // purchase leaves the screen as it is, with the loading views still showing.
        billingManager = new BillingManager(this, new BillingManager.PurchaseListener() {
            @Override
            public void onSetupFinished() {
                loadProducts();
            }

            @Override
            public void onSetupFailed() {
            }

            @Override
            public void onPurchaseComplete(String productId, Purchase purchase) {
                try {
                    Intent intent = new Intent("PREMIUM_PURCHASED");
                    sendBroadcast(intent);
                    AdFacade.setEnabled(true);
                    Toast.makeText(activity, StringIds.purchaseSuccessful, Toast.LENGTH_LONG).show();
                    // Any exception in these steps is caught and logged with empty strings, so a
                    // failure here leaves the screen open.
                    if (isFromSplash || isFromIntroScreen) {
                        // Home opens and this paywall closes, so it stays off the back stack.
                        startActivity(new Intent(activity, MainHomeActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    LogUtil.log("", "");
                }
            }

            @Override
            public void onPurchaseCancelled() {
            }
        });
    }

    /**
     * Fills the monthly card. Example: basePrice 100 and a price of 300 give costForFourWeeks 400,
     * savings 100 and 25% off, with a per-week label of (int)(300/4) = 75. The original-price
     * label prints the float, e.g. "₹400.0".
     */
    private void applyWeeklyProduct(ProductInfo productInfo) {
        binding.monthlyPlanPrice.setText(productInfo.getPrice());
        weeklyPrice = (float) productInfo.getPriceValue();
        weeklyPriceText = productInfo.getPrice();
        weeklyPurchaseToken = productInfo.getToken();

        float costForFourWeeks = basePrice * 4;
        float savings = costForFourWeeks - weeklyPrice;
        float savingsPercentage = (savings * 100) / costForFourWeeks;

        binding.monthlyLoading.setVisibility(View.GONE);
        binding.monthlyContent.setVisibility(View.VISIBLE);

        binding.monthlyPerWeek.setText("₹" + (int) (weeklyPrice / 4) + " per week");
        binding.monthlyDiscount.setText(discountPercent(savingsPercentage) + "% OFF");
        binding.monthlyOriginalPrice.setText("₹" + costForFourWeeks);

        weeklyHasTrial = productInfo.hasTrial();
    }

    /**
     * Fills the half-year card. Example: basePrice 100 and a price of 1200 give costForMonths
     * 2400, savings 1200 and 50% off, with a per-week label of (int)(1200/24) = 50. It also sets
     * the trial text and button label, matching the default selectedPlan.
     */
    private void applySixMonthProduct(ProductInfo productInfo) {
        sixMonthPriceLabel = productInfo.getPrice();
        binding.halfYearPlanPrice.setText(productInfo.getPrice());
        sixMonthPriceText = productInfo.getToken();
        sixMonthPrice = (float) productInfo.getPriceValue();

        float costForMonths = basePrice * 24;
        float savings = costForMonths - sixMonthPrice;
        float savingsPercentage = (savings * 100) / costForMonths;

        binding.halfYearLoading.setVisibility(View.GONE);
        binding.halfYearContent.setVisibility(View.VISIBLE);

        binding.halfYearPerWeek.setText("₹" + (int) (sixMonthPrice / 24) + " per week");
        binding.halfYearDiscount.setText(discountPercent(savingsPercentage) + "% OFF");
        binding.halfYearOriginalPrice.setText("₹" + costForMonths);

        sixMonthHasTrial = productInfo.hasTrial();

        if (sixMonthHasTrial) {
            binding.trialText.setVisibility(View.VISIBLE);
            binding.purchaseButtonText.setText(StringIds.startFreeTrial);
            binding.trialText.setText(productInfo.getPrice() + "/" + sixMonthPriceText);
        } else {
            binding.trialText.setVisibility(View.GONE);
            binding.purchaseButtonText.setText(StringIds.subscribeNow);
        }
    }

    /**
     * Callback for loadProducts. It fills the weekly card and stores basePrice before starting the
     * two other queries, whose callbacks need basePrice.
     */
    private void applyYearlyProduct(ProductInfo productInfo) {
        basePrice = (float) productInfo.getPriceValue();

        binding.weeklyLoading.setVisibility(View.GONE);
        binding.weeklyContent.setVisibility(View.VISIBLE);

        binding.weeklyPlanPrice.setText(productInfo.getPrice());
        yearlyPriceText = productInfo.getPrice();
        yearlyPurchaseToken = productInfo.getToken();
        yearlyHasTrial = productInfo.hasTrial();

        billingManager.querySubscriptionDetails(Prefs.getString(AppConfig.monthlySubscriptionId,""), this::applyWeeklyProduct);
        billingManager.querySubscriptionDetails(Prefs.getString(AppConfig.halfYearSubscriptionId,""), this::applySixMonthProduct);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Stores AppConfig.halfYearSubscriptionId and highlights the half-year card. The trial text
     * comes from the fields applySixMonthProduct filled.
     */
    private void selectYearlyPlan(View view) {
        selectedPlan = AppConfig.halfYearSubscriptionId;
        binding.weeklyPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.weeklyPlanDefaultBackground));
        binding.monthlyPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.planDefaultBackground));
        binding.halfYearPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.planSelectedBackground));

        highlightPlan(1);

        if (sixMonthHasTrial) {
            binding.trialText.setVisibility(View.VISIBLE);
            binding.trialText.setText(sixMonthPriceLabel + "/" + sixMonthPriceText);
            binding.purchaseButtonText.setText(getString(StringIds.startFreeTrial));
        } else {
            binding.trialText.setVisibility(View.GONE);
            binding.purchaseButtonText.setText(getResources().getString(StringIds.continueLabel));
        }
    }

    private void restorePurchases(View view) {
        // Does nothing until the billing client is connected. The outcome arrives in
        // PurchaseCallbackImpl, which calls back showRestoreResult.
        if (billingManager == null || !billingManager.isConnected())
            return;
        billingManager.refreshInAppPurchases(new PurchaseCallbackImpl(this));
    }

    /**
     * Stores AppConfig.monthlySubscriptionId and highlights the monthly card. The trial text uses
     * the weekly* fields, which applyWeeklyProduct filled from the product shown on the monthly
     * card.
     */
    private void selectSixMonthPlan(View view) {
        selectedPlan = AppConfig.monthlySubscriptionId;
        binding.weeklyPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.weeklyPlanDefaultBackground));
        binding.monthlyPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.planSelectedBackground));
        binding.halfYearPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.planDefaultBackground));

        binding.trialText.setVisibility(View.GONE);

        if (weeklyHasTrial) {
            binding.trialText.setVisibility(View.VISIBLE);
            binding.trialText.setText(weeklyPriceText + "/" + weeklyPurchaseToken);
            binding.purchaseButtonText.setText(getString(StringIds.startFreeTrial));
        } else {
            binding.trialText.setVisibility(View.GONE);
            binding.purchaseButtonText.setText(getResources().getString(StringIds.continueLabel));
        }

        highlightPlan(2);
    }

    /**
     * Stores AppConfig.weeklySubscriptionId and highlights the weekly card. The trial text uses
     * the yearly* fields set in applyYearlyProduct from the product shown on the weekly card.
     */
    private void selectWeeklyPlan(View view) {
        selectedPlan = AppConfig.weeklySubscriptionId;
        binding.weeklyPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.weeklyPlanSelectedBackground));
        binding.monthlyPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.planDefaultBackground));
        binding.halfYearPlanCard.setBackground(ContextCompat.getDrawable(this, DrawableResIds.planDefaultBackground));

        binding.trialText.setVisibility(View.GONE);

        if (yearlyHasTrial) {
            binding.trialText.setVisibility(View.VISIBLE);
            binding.trialText.setText(yearlyPriceText + "/" + yearlyPurchaseToken);
            binding.purchaseButtonText.setText(getString(StringIds.startFreeTrial));
        } else {
            binding.trialText.setVisibility(View.GONE);
            binding.purchaseButtonText.setText(getResources().getString(StringIds.continueLabel));
        }

        highlightPlan(3);
    }

    /**
     * Ownership callback for the weeklySubscriptionId selection: when the product is not owned, it
     * launches the flow for the ID in Prefs under that key; otherwise it shows a toast.
     */
    private void purchaseYearly(boolean isOwned) {
        if (!isOwned) {
            billingManager.launchSubscriptionFlow(activity, Prefs.getString(AppConfig.weeklySubscriptionId,""));
        } else {
            Toast.makeText(activity, getResources().getString(StringIds.alreadySubscribed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern for the monthlySubscriptionId key.
     */
    private void purchaseSixMonth(boolean isOwned) {
        if (!isOwned) {
            billingManager.launchSubscriptionFlow(activity, Prefs.getString(AppConfig.monthlySubscriptionId,""));
        } else {
            Toast.makeText(activity, getResources().getString(StringIds.alreadySubscribed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern for the halfYearSubscriptionId key.
     */
    private void purchaseWeekly(boolean isOwned) {
        if (!isOwned) {
            billingManager.launchSubscriptionFlow(activity, Prefs.getString(AppConfig.halfYearSubscriptionId,""));
        } else {
            Toast.makeText(activity, getResources().getString(StringIds.alreadySubscribed), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPurchaseClick(View view) {
        // A null or empty selection returns silently.
        if (selectedPlan == null || selectedPlan.isEmpty()) {
            return;
        }
        // Each branch checks ownership of the same Prefs-stored ID that its callback later
        // launches. The mapping is weekly to purchaseYearly, monthly to purchaseSixMonth and
        // half-year to purchaseWeekly.
        if (selectedPlan.equals(AppConfig.weeklySubscriptionId)) {
            billingManager.checkSubscriptionOwned(Prefs.getString(AppConfig.weeklySubscriptionId,""), this::purchaseYearly);
        } else if (selectedPlan.equals(AppConfig.monthlySubscriptionId)) {
            billingManager.checkSubscriptionOwned(Prefs.getString(AppConfig.monthlySubscriptionId,""), this::purchaseSixMonth);
        } else if (selectedPlan.equals(AppConfig.halfYearSubscriptionId)) {
            billingManager.checkSubscriptionOwned(Prefs.getString(AppConfig.halfYearSubscriptionId,""), this::purchaseWeekly);
        } else {
            Toast.makeText(activity, getResources().getString(StringIds.invalidPlan), Toast.LENGTH_SHORT).show();
        }
    }

    private void openPrivacyPolicy(View view) {
        // The URL comes from Prefs. An empty value shows a toast instead of opening
        // WebViewActivity.
        String url = Prefs.getString(AppConfig.privacyPolicyUrlKey,"");
        if (!url.isEmpty()) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", getResources().getString(StringIds.privacyPolicyTitle));
            startActivity(intent);
        } else {
            Toast.makeText(this, StringIds.privacyPolicyUnavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private void openTermsOfService(View view) {
        String url = Prefs.getString(AppConfig.termsAndConditionsUrlKey,"");
        if (!url.isEmpty()) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE", getResources().getString(StringIds.termsTitle));
            startActivity(intent);
        } else {
            Toast.makeText(this, getResources().getString(StringIds.termsUnavailable), Toast.LENGTH_SHORT).show();
        }
    }

    // Rounds to the nearest integer for positive values; an exact half rounds down.
    public int discountPercent(float percentage) {
        // Example: 24.6 gives rounded 25.1 and integerPart 25; the fraction is not 0, so the
        // result is 25. Example: 24.5 gives rounded 25.0; the fraction is 0, so the result is
        // (int)24.5 = 24.
        float rounded = percentage + 0.5f;
        int integerPart = (int) rounded;
        return ((rounded - integerPart) % 2 == 0) ? (int) percentage : integerPart;
    }

    /**
     * Used as the interstitial callback on back. From the splash or intro screens, it opens home
     * before finishing so the user does not land on an empty back stack.
     */
    public void finishOrGoHome() {
        if (isFromSplash || isFromIntroScreen) {
            startActivity(new Intent(activity, MainHomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    void showRestoreResult() {
        // Both lists must be non-null. Whether either one is non-empty sets AppDataUtils' debug
        // mode and chooses between the restored and not-found toast.
        List inappSkus = billingManager.getInAppProductIds();
        List subscriptionsSkus = billingManager.getSubscriptionProductIds();
        AppDataUtils.setDebugMode(!inappSkus.isEmpty() || !subscriptionsSkus.isEmpty());
        Toast.makeText(this,
                getResources().getString(inappSkus.isEmpty() && subscriptionsSkus.isEmpty() ? StringIds.noPurchasesFound : StringIds.purchasesRestored),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // The screen does not close here. It closes only when AdFacade runs finishOrGoHome after
        // the interstitial step.
        AdFacade.loadInterstitialAd(activity, AdPlacements.interstitialBackOfInAppPurchase, this::finishOrGoHome);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setupBilling, because the billing callbacks write into
        // its views.
        binding = InAppPurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        readIntentFlags();
        setupBilling();
        bindClickListeners();
    }

}
