// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Log records: bare records that nothing reads.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;

public final class i0_2 {
    public static zzga a(int reason, int operation, i_2 result) {
        return new zzga();
    }

    public static Object c(int operation) {
        return new zzga();
    }
}
