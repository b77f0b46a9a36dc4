// Stand-in for the billing library's QueryPurchasesParams (see BillingClient): the product type
// asked for, "inapp" or "subs".
package com.android.billingclient.api;

public class QueryPurchasesParams {

    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // Unchecked here, while the library requires the product type to be set.
            return new QueryPurchasesParams(productType);
        }
    }
}
