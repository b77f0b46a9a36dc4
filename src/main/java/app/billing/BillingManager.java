/*
 * Wraps the Play Billing client to connect, look up subscription prices, launch purchase flows,
 * acknowledge purchases and report which products the user owns. The constructor builds and
 * connects the client. Purchase updates come back through the listener set in initBillingClient,
 * pass through processPurchase and acknowledgement, and reach PurchaseListener. Ownership
 * refreshes chain an in-app query into a subscription query, refilling the two shared ID lists
 * before QueryCallback fires. Every callback into caller code is posted through handler to the
 * main looper, so it runs on the main thread whatever thread the client answers on.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {

    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Product IDs from the last successful in-app purchases query. queryInAppPurchases clears and
     * refills it, and leaves it unchanged when that query fails.
     */
    List inAppProductIds = new ArrayList();
    /**
     * Product IDs from the last successful subscription purchases query, refilled by both collect
     * methods.
     */
    List subscriptionProductIds = new ArrayList();
    /**
     * Receives setup and purchase outcomes. When it is null, those posts are skipped rather than
     * failing.
     */
    PurchaseListener listener;
    /**
     * Created by initBillingClient. Public entry points that find it null do nothing and call no
     * callback.
     */
    private BillingClient billingClient;
    private final Context context;
    private long retryDelayMillis = 1000L;

    /**
     * Order matters: startConnection returns without doing anything while billingClient is null,
     * so the client must be built first.
     */
    public BillingManager(Context context, PurchaseListener listener){
        this.context = context;
        this.listener = listener;
        initBillingClient();
        startConnection();
    }

    /**
     * Reads productId from the purchase's JSON. A parse error or a missing key posts a
     * cancellation instead of a completion.
     */
    private void reportPurchase(final Purchase purchase) {
        String originalJson = purchase.getOriginalJson();

        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            String productId = jsonObject.getString("productId");

            postPurchaseComplete(productId, purchase);
        } catch (Exception e) {
            postCancelled();
        }
    }

    /**
     * Handles every update from the client's purchases listener. Only code 0, the library's OK,
     * with a non-empty list is processed; any other result posts nothing, not even a cancellation.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List purchaseList){
        if (billingResult.getResponseCode() == 0 && purchaseList != null && purchaseList.size() > 0) {
            for (int i = 0; i < purchaseList.size(); i ++) {
                Purchase currentPurchase = (Purchase)purchaseList.get(i);
                processPurchase(currentPurchase);
            }
        }
    }

    private void processPurchase(final Purchase purchase) {
        // Purchases whose getPurchaseState() is not 1 are skipped without any callback.
        if (purchase.getPurchaseState() == 1) {
            // A purchase that is already acknowledged is reported without calling the client
            // again.
            if (purchase.isAcknowledged()) {
                reportPurchase(purchase);
            } else {
                // When isAcknowledged() is false, completion is reported only after the client
                // call with getPurchaseToken() returns code 0; any other code reports a
                // cancellation.
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                billingClient.acknowledgePurchase(acknowledgeParams, result -> {
                    handleAcknowledge(purchase, result);
                });
            }
        }
    }

    private void handleAcknowledge(Purchase purchase, BillingResult result) {
        if (result.getResponseCode() == 0) {
            reportPurchase(purchase);
        } else {
            postCancelled();
        }
    }

    /**
     * Looks for itemId among the returned subscription purchases. Each purchase posts its own
     * result, true when its productId matches and false otherwise, so purchases [A, B] checked for
     * B post false and then true. A failed query or an empty list posts a single false.
     */
    private void checkProductPurchased(String itemId, BillingManager.EntitlementCallback callback, BillingResult billingResult, List purchaseList) {
        if (billingResult.getResponseCode() == 0 && 0 < purchaseList.size()) {
            for (int i = 0; i < purchaseList.size(); i++) {
                String originalJson = ((Purchase)purchaseList.get(i)).getOriginalJson();

                try {
                    JSONObject jsonObject = new JSONObject(originalJson);

                    if (jsonObject.has("productId") && itemId.equals(jsonObject.getString("productId"))) {
                        if (handler != null && callback != null) {
                            handler.post(() -> notifyPurchased(callback));
                        }
                    } else {
                        if (handler != null && callback != null) {
                            handler.post(() -> notifyNotPurchased(callback));
                        }
                    }
                } catch (JSONException e) {
                    if (handler != null && callback != null) {
                        handler.post(() -> notifyPurchaseCheckFailed(callback));
                    }
                }
            }
        } else if (handler != null && callback != null) {
            handler.post(() -> notifyUnpurchased(callback));
        }
    }

    /**
     * Used after a successful in-app query. When the subscription query fails,
     * subscriptionProductIds keeps its old contents, and the callback still gets onResult if
     * either list holds an ID.
     */
    private void collectPurchasedIds(BillingManager.QueryCallback callback, BillingResult billingResult, List purchasesList) {
        if (billingResult.getResponseCode() == 0) {
            subscriptionProductIds.clear();

            for (int i = 0; i < purchasesList.size(); i++) {
                String originalJson = ((Purchase)purchasesList.get(i)).getOriginalJson();

                // A purchase whose JSON fails to parse is skipped; the remaining purchases are
                // still collected.
                try {
                    JSONObject jsonObject = new JSONObject(originalJson);
                    if (jsonObject.has("productId")) {
                        subscriptionProductIds.add(jsonObject.getString("productId"));
                    }
                } catch (JSONException ignored) {
                    Log.d("", "");
                }
            }
        }

        // && binds tighter than ||, so this reaches onResult when either list is non-empty, for
        // example with no in-app IDs but one subscription ID.
        if (inAppProductIds != null && 0 < inAppProductIds.size() || subscriptionProductIds != null && 0 < subscriptionProductIds.size()) {
            onResult(callback);
        } else {
            onNoResult(callback);
        }
    }

    /**
     * Used after a failed in-app query, so inAppProductIds may still hold IDs from an earlier
     * successful query. A result is reported only when the subscription query succeeds and one of
     * the lists is non-empty. A failed subscription query always gives onNoResult.
     */
    private void collectPurchasedIdsAndNotify(BillingManager.QueryCallback callback, BillingResult billingResult, List purchasesList) {

        if (billingResult.getResponseCode() == 0) {
            subscriptionProductIds.clear();

            for (int i = 0; i < purchasesList.size(); i++) {
                String originalJson = ((Purchase)purchasesList.get(i)).getOriginalJson();

                try {
                    JSONObject jsonObject = new JSONObject(originalJson);

                    if (jsonObject.has("productId")) {
                        subscriptionProductIds.add(jsonObject.getString("productId"));
                    }
                } catch (JSONException ignored) {
                    Log.d("", "");
                }
            }

            if ((inAppProductIds != null && 0 < inAppProductIds.size()) || (subscriptionProductIds != null && 0 < subscriptionProductIds.size())) {
                onResult(callback);
                return;
            }
        }

        onNoResult(callback);
    }

    /**
     * Only the first details entry is used. A subscription also needs at least one offer, and the
     * first offer's getOfferToken() is passed. With no offers nothing launches and no callback runs.
     */
    private void launchBillingFlow(String type, final List detailsList, Activity activity) {

            // Stays null for a subscription without offers, and the launch below is then skipped.
            List productDetailsParamsList = null;

            if (type.equals("subs")) {

                List offers = ((ProductDetails) detailsList.get(0)).getSubscriptionOfferDetails();

                if (offers != null && 0 < offers.size()) {
                    productDetailsParamsList = List.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails((ProductDetails) detailsList.get(0))
                            .setOfferToken(((ProductDetails.SubscriptionOfferDetails)offers.get(0)).getOfferToken())
                            .build());
                }
            } else {
                productDetailsParamsList = List.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails((ProductDetails) detailsList.get(0)).build());

            }

            if (productDetailsParamsList != null) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setProductDetailsParamsList(productDetailsParamsList);
                BillingFlowParams flowParams = builder.build();
                // The returned code is not passed on. The purchase outcome arrives later through
                // onPurchasesUpdated.
                this.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();

            }
    }

    private void postBillingFlow(final Activity activity, final List detailsList, final String productId, final String type) {
        // Runs the launch on the main looper's thread instead of inside the product-details
        // callback.
        handler.post(() -> launchBillingFlow(type, detailsList, activity));
    }

    /**
     * billingResult is not checked; only the list size decides. An empty list launches nothing and
     * calls no one, and productId is carried along but not used by the launch.
     */
    private void onProductDetailsLoaded(Activity activity, String productId, String type, BillingResult billingResult, List productDetailsList) {

        if (productDetailsList.size() > 0) {

            List detailsList = productDetailsList;
            postBillingFlow(activity, detailsList, productId, type);

        }
    }

    /**
     * Queries one product of the given type string, such as "subs" from launchSubscriptionFlow.
     * When the details return, onProductDetailsLoaded hands them on to the launch.
     */
    private void launchProduct(Activity activity, String productId, String type) {
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(List.of(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(type)
                .build())).build();
        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
                onProductDetailsLoaded(activity, productId, type, billingResult, productDetailsList);
            });
        }
    }

    /**
     * Passes true as ProductInfo's fifth argument, marking products whose first pricing phase
     * matched "Free".
     */
    private static void emitFreeProduct(String title, String price, double priceValue, String productId, String currency, BillingManager.ProductCallback callback) {
        ProductInfo product = new ProductInfo(title, price, priceValue, productId, true, currency);
        callback.onProductLoaded(product);
    }

    /**
     * Passes false for the fifth argument. Used when the first pricing phase is itself the paid
     * one.
     */
    private static void emitPaidProduct(String title, String price, double priceValue, String productId, String currency, BillingManager.ProductCallback callback) {
        ProductInfo product = new ProductInfo(title, price, priceValue, productId, false, currency);
        callback.onProductLoaded(product);
    }

    /**
     * Builds a ProductInfo from the first product's first offer. Any exception is caught and
     * logged, after which no callback runs, for example a "Free" first phase with no second phase,
     * or a currency code Currency does not know. billingResult is not checked, and an empty list
     * or an offerless product produces no callback either.
     */
    private void onPriceDetailsLoaded(BillingManager.ProductCallback callback, BillingResult billingResult, List productDetailsList) {

        try {

            if (productDetailsList.size() > 0) {
                List offers = ((ProductDetails) productDetailsList.get(0)).getSubscriptionOfferDetails();
                if (offers != null && 0 < offers.size()) {
                    {
                        List productDetailsParamsList =  List.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails((ProductDetails) productDetailsList.get(0))
                                            .setOfferToken(((ProductDetails.SubscriptionOfferDetails)offers.get(0)).getOfferToken())
                                            .build());
                    }

                    ProductDetails.SubscriptionOfferDetails offerDetails = (ProductDetails.SubscriptionOfferDetails)offers.get(0);

                    //Première phase gratuite : on prend la phase suivante
                    String price;
                    // Each of these is assigned exactly once in either branch. That keeps them
                    // effectively final, so the posted lambdas can capture them.
                    double priceRaw;
                    String title;
                    String productId;
                    String currency;
                    // The match is an exact, case-sensitive comparison of the first phase's
                    // getFormattedPrice() with "Free".
                    if (((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice().equals("Free")) {
                        // With a free first phase, the second phase supplies the price, the amount
                        // and the currency.
                        price = ((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(1)).getFormattedPrice();
                        // Converts micros to currency units: 4990000 micros gives 4.99.
                        priceRaw = (double)((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(1)).getPriceAmountMicros() / 1000000.0D;
                        // Flag 2 is Pattern.CASE_INSENSITIVE. The atomic group strips only a final
                        // space-and-parenthesised group, so "Pro (Some App)" becomes "Pro" and "A
                        // (b) (c)" becomes "A (b)".
                        title = Pattern.compile("(?> \\(.+?\\))$", 2).matcher(((ProductDetails) productDetailsList.get(0)).getTitle()).replaceAll("");
                        productId = ((ProductDetails) productDetailsList.get(0)).getProductId();
                        // getSymbol uses the default locale, so the symbol shown for the same code
                        // can vary with the device locale.
                        currency = Currency.getInstance(((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(1)).getPriceCurrencyCode()).getSymbol();
                        if (handler != null) {
                            handler.post(() -> emitFreeProduct(title, price, priceRaw, productId, currency, callback));
                        }
                    }
                    //Produit standard
                    else {

                        price = ((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(0)).getFormattedPrice();
                        priceRaw = (double)((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(0)).getPriceAmountMicros() / 1000000.0D;
                        title = Pattern.compile("(?> \\(.+?\\))$", 2).matcher(((ProductDetails) productDetailsList.get(0)).getTitle()).replaceAll("");
                        productId = ((ProductDetails) productDetailsList.get(0)).getProductId();
                        currency = Currency.getInstance(((ProductDetails.PricingPhase)offerDetails.getPricingPhases().getPricingPhaseList().get(0)).getPriceCurrencyCode()).getSymbol();

                        if (handler != null) {
                            handler.post(() -> emitPaidProduct(title, price, priceRaw, productId, currency, callback));
                        }

                    }
                }
            }
        } catch (Exception ignored) {
            Log.d("", "");
        }
    }

    //Exposed interface to public
    public List getInAppProductIds() {
        // Returns the live list, not a copy. Its contents change when a later query clears and
        // refills it, and after a failed query it may still hold IDs from an earlier successful
        // one.
        return inAppProductIds;
    }

    public List getSubscriptionProductIds() {
        // Also the live field. It is cleared only when a subscription query succeeds.
        return subscriptionProductIds;
    }

    /**
     * Starts the two-step ownership refresh: in-app purchases first, then subscriptions.
     * Afterwards a non-null callback gets exactly one of onResult or onNoResult. With no client,
     * nothing happens and the callback never runs.
     */
    public void refreshInAppPurchases(BillingManager.QueryCallback callback) {
        if (billingClient != null) {
            QueryPurchasesParams QueryPurchaseParam = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            billingClient.queryPurchasesAsync(QueryPurchaseParam, (purchaseResult, purchasesList) -> queryInAppPurchases(callback, purchaseResult, purchasesList));
        }
    }

    private void queryInAppPurchases(BillingManager.QueryCallback callback, BillingResult purchaseResult, List purchasesList) {

        QueryPurchasesParams queryPurchasesParams;
        PurchasesResponseListener queryCallback;

        // Only a successful query clears the list. On failure the old in-app IDs are kept and the
        // subscription step still runs.
        if (purchaseResult.getResponseCode() == 0) {
            inAppProductIds.clear();

            for (int i = 0; i < purchasesList.size(); i++) {
                String originalJson = ((Purchase)purchasesList.get(i)).getOriginalJson();

                try {
                    JSONObject jsonObject = new JSONObject(originalJson);
                    if (jsonObject.has("productId")) {
                        inAppProductIds.add(jsonObject.getString("productId"));
                    }
                } catch (JSONException ignored) {
                    Log.d("", "");
                }
            }

            //Collection in app done -> go subscription
            queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            queryCallback = (billingResult, purchaseList) -> collectPurchasedIds(callback, billingResult, purchaseList);

        } else {

            //Collection in app impossible go subscription
            queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            queryCallback = (billingResult, purchaseList) -> collectPurchasedIdsAndNotify(callback, billingResult, purchaseList);
        }

        billingClient.queryPurchasesAsync(queryPurchasesParams, queryCallback);

    }

    /**
     * Ends the connection only when the client exists and is ready; otherwise nothing happens.
     */
    public void disconnect() {
        if (isConnected()) {
            this.billingClient.endConnection();
        }
    }

    /**
     * Connects only an existing client that is not yet ready, so a call while ready does nothing.
     * No reconnect happens here: a later disconnect only posts onSetupFailed, and reconnecting is
     * left to whoever calls startConnection again.
     */
    public void startConnection() {
        if (billingClient != null && !billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        if (handler != null && listener != null) {
                            handler.post(listener::onSetupFinished);
                        }
                    } else {
                        if (handler != null && listener != null) {
                            handler.post(listener::onSetupFailed);
                        }
                    }

                }

                public void onBillingServiceDisconnected() {
                    if (handler != null && listener != null) {
                        handler.post(listener::onSetupFailed);
                    }
                }
            });
        }
    }

    public void launchSubscriptionFlow(Activity activity, String productId) {
        launchProduct(activity, productId, "subs");
    }

    public void querySubscriptionDetails(String productId, BillingManager.ProductCallback callback) {
        {
            if (billingClient != null) {
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(List.of(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build())).build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
                    onPriceDetailsLoaded(callback, billingResult, productDetailsList);
                });
            }
        }
    }

    /**
     * Replaces billingClient with a new, unconnected client whose purchase updates go to
     * onPurchasesUpdated. With pending purchases enabled, updates can carry purchases whose state
     * is not 1, and processPurchase skips those.
     */
    public void initBillingClient() {
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, purchaseList) -> {
                    onPurchasesUpdated(billingResult, purchaseList);
                })
                .enablePendingPurchases().build();
    }

    public boolean isConnected() {
        return isClientCreated() && billingClient.isReady();
    }

    public boolean isClientCreated() {
        return billingClient != null;
    }

    /**
     * Copies the field to a local, so the null check and the query use the same client.
     */
    public void checkSubscriptionOwned(String itemId, BillingManager.EntitlementCallback callback) {
        BillingClient client = billingClient;
        if (client != null) {
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult, purchaseList) -> checkProductPurchased(itemId, callback, billingResult, purchaseList));
        }
    }

    /**
     * Posted when the subscription query fails or returns no purchases.
     */
    private static void notifyUnpurchased(BillingManager.EntitlementCallback callback) {
        callback.onEntitlementChecked(false);
    }

    private static void notifyPurchased(BillingManager.EntitlementCallback callback) {
        callback.onEntitlementChecked(true);
    }

    /**
     * Posted for each purchase whose productId differs from itemId.
     */
    private static void notifyNotPurchased(BillingManager.EntitlementCallback callback) {
        callback.onEntitlementChecked(false);
    }

    /**
     * Posted when a purchase's JSON cannot be parsed. Like the other negative cases, it reports
     * false.
     */
    private static void notifyPurchaseCheckFailed(BillingManager.EntitlementCallback callback) {
        callback.onEntitlementChecked(false);
    }

    /**
     * Reached only through postCancelled, which has already checked listener for null.
     */
    private void notifyCancelled() {
        listener.onPurchaseCancelled();
    }

    private void notifyPurchaseComplete(String productId, Purchase purchase) {
        listener.onPurchaseComplete(productId, purchase);
    }

    private void postCancelled() {
        if (handler != null && listener != null) {
            handler.post(this::notifyCancelled);
        }
    }

    private void postPurchaseComplete(String productId, Purchase purchase) {
        if (handler != null && listener != null) {
            handler.post(() -> notifyPurchaseComplete(productId, purchase));
        }
    }

    private void onResult(BillingManager.QueryCallback callback) {
        if (callback != null && handler != null) {
            handler.post(callback::onResult);
        }
    }

    private void onNoResult(BillingManager.QueryCallback callback) {
        if (callback != null && handler != null) {
            handler.post(callback::onNoResult);
        }
    }

    /**
     * Runs on the main thread. false covers a failed query, no purchases, a different product and
     * a JSON error alike.
     */
    public interface EntitlementCallback {
        void onEntitlementChecked(boolean isPremium);
    }

    /**
     * Neither method carries data. Read getInAppProductIds and getSubscriptionProductIds once one
     * of them fires.
     */
    public interface QueryCallback {
        void onNoResult();

        void onResult();
    }

    public interface ProductCallback {
        void onProductLoaded(ProductInfo productInfo);
    }

    /**
     * All four methods are called on the main thread. onSetupFailed covers both a non-zero setup
     * result and a service disconnect.
     */
    public interface PurchaseListener {
        void onPurchaseCancelled();

        void onPurchaseComplete(String productId, Purchase purchase);

        void onSetupFinished();

        void onSetupFailed();
    }

}
