package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// SKU details; the stand-in never makes one.
public class w {
    public String productId;

    public String a() {
        return productId;
    }
}
