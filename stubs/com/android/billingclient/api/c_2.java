// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// Merged class: the app's billing-setup listener (d), the product-details params builder (e, a)
// and a holder of a context with a kind.
package com.android.billingclient.api;

import android.content.Context;

import app.prime.BillingManager;

public class c_2 {
    /** The BillingManager for the setup listener; the offer token for the params builder. */
    public Object b;
    /** Runs once setup succeeds. */
    public Runnable a_5;
    public o product;
    public Context context;
    public int kind;

    public c_2() {
    }

    public c_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Setup finished: on code 0 the manager is ready and the on-ready task runs. */
    public void d(i_2 result) {
        if (result.a == 0) {
            ((BillingManager) b).isReady = true;
            if (a_5 != null) {
                a_5.run();
            }
        }
    }

    public void e(o productDetails) {
        this.product = productDetails;
    }

    /** The product-details params: this object itself. */
    public Object a() {
        return this;
    }
}
