/*
 * Forwards the outcome of a restore query to its InAppPurchaseActivity: no result shows a "no
 * purchases found" toast, and a result calls showRestoreResult.
 */
package baby.photo.frame.baby.photo.editor.ui.activity;

import app.billing.BillingManager;
import app.resources.StringIds;

import android.widget.Toast;

class PurchaseCallbackImpl implements BillingManager.QueryCallback {
    final InAppPurchaseActivity owner;

    @Override
    public void onNoResult() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.owner, this.owner.getResources().getString(StringIds.noPurchasesFound), 0).show();
    }

    @Override
    public void onResult() {
        this.owner.showRestoreResult();
    }

    PurchaseCallbackImpl(InAppPurchaseActivity inApp) {
        this.owner = inApp;
    }
}
