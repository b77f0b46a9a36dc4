// Stand-in for the billing library's Purchase (see BillingClient). A purchase is its JSON text;
// the fields read are productId (by the app), purchaseState (1 = purchased), purchaseToken and
// acknowledged. The stand-in never makes one itself; a test builds one and reports it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String originalJson;
    private final JSONObject json;

    /**
     * No signature is taken, unlike the library's constructor, which also takes the purchase's
     * signature.
     */
    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 0);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", "");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }
}
