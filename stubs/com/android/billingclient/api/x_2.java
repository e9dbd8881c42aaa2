// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// SKU-details listener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface x_2 {
    void a(i_2 result, ArrayList skuDetails);
}
