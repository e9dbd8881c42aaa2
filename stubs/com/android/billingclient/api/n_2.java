package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// A subscription offer.
public class n_2 {
    /** Offer token. */
    public String a;
}
