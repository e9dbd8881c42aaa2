// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Billing-flow params.
package com.android.billingclient.api;

import java.util.ArrayList;

public class g {
    public final ArrayList productDetailsParams;
    public final ArrayList skuDetails;
    public final e updateParams;

    public g(ArrayList productDetailsParams, ArrayList skuDetails, e updateParams) {
        this.productDetailsParams = productDetailsParams;
        this.skuDetails = skuDetails;
        this.updateParams = updateParams;
    }
}
