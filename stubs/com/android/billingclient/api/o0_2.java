// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// A purchases receiver; never registered here.
package com.android.billingclient.api;

import android.content.Context;

public class o0_2 {
    public void b(Context context) {
    }
}
