package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// A billing result: the response code.
public class i_2 {
    public final int a;

    public i_2(int responseCode) {
        this.a = responseCode;
    }
}
