package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// A product entry of a product-details query.
public class t {
    /** Product id. */
    public final String a;
    /** Product type. */
    public final String b;

    public t(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
