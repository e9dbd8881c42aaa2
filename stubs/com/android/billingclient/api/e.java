package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Subscription-update params builder.
public class e {
    public boolean a;
}
