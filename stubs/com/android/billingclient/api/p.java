// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Product-details listener.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface p {
    void b(i_2 result, ArrayList productDetails);
}
