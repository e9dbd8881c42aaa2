package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Purchases-query params.
public class v {
    public final String productType;

    public v(u builder) {
        this.productType = builder.a;
    }
}
