package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Product builder for a product-details query.
public class s_2 {
    /** Product id. */
    public String b;
    /** Product type. */
    public String c;

    public s_2(int kind) {
    }

    public t a() {
        return new t(b, c);
    }
}
