package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Broadcast manager of the client; the stand-in never creates one.
public class p0_2 {
    public Object b;
    public Object e;
    public Object f;
}
