package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Purchases-query params builder.
public class u {
    /** Product type, "inapp" or "subs". */
    public String a;
}
