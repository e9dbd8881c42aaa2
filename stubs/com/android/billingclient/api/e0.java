// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// The acknowledge task; never run by the stand-in.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

import app.image.ConsumeCallback;
import app.image.SkuDetailsRequest;

public class e0 implements Callable {
    public e0(a_2 client, SkuDetailsRequest params, ConsumeCallback listener, int kind) {
    }

    @Override
    public Object call() {
        return null;
    }
}
