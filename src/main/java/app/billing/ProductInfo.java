/*
 * Immutable value object for one store subscription. Several getters hand back the same field
 * under the names the paywall code asks for, so changing a field changes every getter that reads
 * it. The currency symbol is stored but has no getter.
 */
package app.billing;

/**
 * A subscription as BillingManager reads it from the store: title (without the app name), the
 * formatted price and its amount, id, whether it starts with a free trial, and the currency symbol.
 */
public class ProductInfo {

    private final String title;
    private final String price;
    /**
     * The numeric amount, kept apart from the formatted price string for sums and comparisons.
     */
    private final double priceValue;
    private final String productId;
    private final boolean freeTrial;
    private final String currency;

    public ProductInfo(String title, String price, double priceValue, String productId, boolean freeTrial, String currency) {
        this.title = title;
        this.price = price;
        this.priceValue = priceValue;
        this.productId = productId;
        this.freeTrial = freeTrial;
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public double getPriceValue() {
        return priceValue;
    }

    /** The product's title, which the paywalls show after the price. */
    public String getToken() {
        return title;
    }

    /**
     * Reads the same flag as hasOffer.
     */
    public boolean hasTrial() {
        return freeTrial;
    }

    /** The free trial is the product's only offer. */
    public boolean hasOffer() {
        return freeTrial;
    }

    /** The period the paywalls show after an offer's price: the product's title. */
    public String getOfferPeriod() {
        return title;
    }

    /** The period the paywalls show after a plain price: the product's title. */
    public String getBillingPeriod() {
        return title;
    }
}
