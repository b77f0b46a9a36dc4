/*
 * One callback without arguments; the broadcast passes nothing further to the screen.
 */
package observers;

/**
 * A screen that changes when the user buys premium. UiUtils.registerPurchaseReceiver calls
 * onPremiumUpdated when the "PREMIUM_PURCHASED" broadcast arrives.
 */
public interface PurchaseListener {
    void onPremiumUpdated();
}
