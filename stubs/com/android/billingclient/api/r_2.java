// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Purchases-query listener.
package com.android.billingclient.api;

import java.util.List;

public interface r_2 {
    void d(i_2 result, List purchases);
}
