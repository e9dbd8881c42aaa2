// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Billing-flow params builder.
package com.android.billingclient.api;

import java.util.ArrayList;

public class b {
    public ArrayList b;
    public ArrayList c;
    public e d;

    public b(int kind) {
    }

    public g a() {
        return new g(b, c, d);
    }
}
