// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Product details; the stand-in never makes one.
package com.android.billingclient.api;

import java.util.List;

public class o {
    /** Product id. */
    public String c;
    /** Product type, "inapp" or "subs". */
    public String d;
    /** Subscription offers (n_2), may be null. */
    public List h;

    @Override
    public String toString() {
        return "ProductDetails{productId='" + c + "', productType='" + d + "'}";
    }
}
