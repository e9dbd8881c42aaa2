package com.android.billingclient.api;

// Stand-in for the Play Billing library (com.android.billingclient:billing), which cannot be had here.
// The client: it never connects and is never ready. Every call answers code -1 (service
// disconnected) with an empty list; it never hands over a purchase.

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class a_2 {
    /** Connection state: 0 idle, 1 connecting, 2 connected (never reached here), 3 closed. */
    public int a;
    /** Library version, sent to the billing service. */
    public String b = "stand-in";
    public p0_2 d;
    public Context e;
    /** The bound billing service. */
    public Object g;
    public h0_2 h;
    /** Whether acknowledging purchases is supported. */
    public boolean n;
    public ExecutorService B;

    public a_2(app.image.ClientConfig config, Context context, Object purchasesListener) {
        this.e = context.getApplicationContext();
    }

    public boolean b() {
        return a == 2 && g != null;
    }

    public i_2 a(String feature) {
        return k0_2.l;
    }

    public i_2 c(Activity activity, g params) {
        return k0_2.l;
    }

    public void d(app.store.IconOverrideStore params, final p listener) {
        g().post(() -> listener.b(k0_2.l, new ArrayList()));
    }

    public void e(v params, final r_2 listener) {
        g().post(() -> listener.d(k0_2.l, new ArrayList()));
    }

    public void f(app.image.SkuListParams params, final x_2 listener) {
        g().post(() -> listener.a(k0_2.l, new ArrayList()));
    }

    public Future j(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return null;
    }

    public Handler g() {
        return new Handler(Looper.getMainLooper());
    }

    public i_2 i() {
        return k0_2.l;
    }

    public void k(com.google.android.gms.internal.play_billing.zzga record) {
    }

    public void l(Object record) {
    }
}
