// Stand-in for the Google Play Billing client (com.android.billingclient:billing), which no
// registry here serves. It connects at once and answers as a store where nothing was ever paid:
// no purchases, no product details, and a purchase flow that sells nothing. Only a test's own
// call (reportPurchaseForTest) makes a purchase appear. Every answer arrives on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class BillingClient {

    private static final Set<BillingClient> connected = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored, unlike the library, which uses it to reach the Play Store.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            synchronized (connected) {
                connected.add(this);
            }
            // Setup always reports OK (0) here, and onBillingServiceDisconnected is never called.
            stateListener.onBillingSetupFinished(new BillingResult(0));
        });
    }

    public void endConnection() {
        ready = false;
        synchronized (connected) {
            connected.remove(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned;
        synchronized (testPurchases) {
            List<Purchase> list = testPurchases.get(params.getProductType());
            owned = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        // The purchases are copied at call time and passed even when not ready, where the library
        // answers SERVICE_DISCONNECTED (-1) with an empty list.
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(ready ? 0 : -1), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        // The store offers no product.
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(ready ? 0 : -1), new ArrayList<>()));
    }

    /** No product can be bought here: the flow answers ITEM_UNAVAILABLE (4) and sells nothing. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(4);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Nothing is acknowledged: the token is not checked, and a stored purchase keeps its
        // acknowledged flag.
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(ready ? 0 : -1)));
    }

    /**
     * For tests only: records a purchase of the given product type ("inapp" or "subs"), so later
     * purchase queries return it, and reports it to every connected client's listener.
     */
    public static void reportPurchaseForTest(String productType, Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
        }
        List<BillingClient> clients;
        synchronized (connected) {
            clients = new ArrayList<>(connected);
        }
        List<Purchase> updated = new ArrayList<>();
        updated.add(purchase);
        for (BillingClient client : clients) {
            client.main.post(() -> client.listener.onPurchasesUpdated(new BillingResult(0), updated));
        }
    }

    /** For tests only: forgets the purchases reported by reportPurchaseForTest. */
    public static void clearPurchasesForTest() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * An empty body here, while the library records that pending purchases are allowed.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
