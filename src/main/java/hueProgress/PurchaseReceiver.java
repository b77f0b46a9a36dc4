/*
 * Bridges one system broadcast to a PurchaseListener fixed at construction; every other action the
 * receiver gets is dropped.
 */
package hueProgress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import observers.PurchaseListener;

/**
 * Passes the "PREMIUM_PURCHASED" broadcast on to its listener.
 */
public class PurchaseReceiver extends BroadcastReceiver {

    private final PurchaseListener listener;

    public PurchaseReceiver(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side makes a null action a mismatch instead of an exception.
        if ("PREMIUM_PURCHASED".equals(intent.getAction())) {
            listener.onPremiumUpdated();
        }
    }
}
