package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Result constants (public response codes).
public final class k0_2 {
    public static final i_2 b = new i_2(-2);
    public static final i_2 c = new i_2(3);
    public static final i_2 d = new i_2(5);
    public static final i_2 i = new i_2(5);
    public static final i_2 k = new i_2(0);
    public static final i_2 l = new i_2(-1);
}
