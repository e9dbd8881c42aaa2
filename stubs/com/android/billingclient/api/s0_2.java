// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// The acknowledge time-out; never run by the stand-in.
package com.android.billingclient.api;

import app.image.ConsumeCallback;

public class s0_2 implements Runnable {
    public s0_2(int kind, a_2 client, ConsumeCallback listener) {
    }

    @Override
    public void run() {
    }
}
