package com.google.android.gms.internal.play_billing;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// A log record; nothing reads it.
public final class zzga {
}
