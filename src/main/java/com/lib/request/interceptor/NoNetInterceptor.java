package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import e5.b;

import f7.c0_2;
import f7.g0_2;
import f7.h0_2;
import f7.j_2;
import f7.r0_2;
import f7.v0_2;
import f7.w0_2;

import j7.g;

import java.io.IOException;

public class NoNetInterceptor implements h0_2 {
    public Context context;

    @Override
    public final w0_2 intercept(g0_2 chain) throws IOException {
        j7.g form = (j7.g) chain;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // A missing ConnectivityManager counts as offline.
        if (cm != null) networkInfo = cm.getActiveNetworkInfo();
        boolean connected;
        if (!(networkInfo != null && networkInfo.isConnected())) connected = false;
        else connected = true;
        r0_2 request = form.f;
        if (!connected) {
            b builder = request.a();
            String cacheControl = j_2.n.toString();
            // An empty j_2.n string removes the header instead of sending it blank.
            if (cacheControl.isEmpty()) ((c0_2) builder.c).e("Cache-Control");
            else ((c0_2) builder.c).f("Cache-Control", cacheControl);
            r0_2 newRequest = builder.a();
            w0_2 response = form.a(newRequest);
            v0_2 builder1 = response.z();
            // max-stale=2592000 seconds is 30 days (2592000 / 86400). only-if-cached keeps an
            // offline request from going to the network.
            builder1.f.f("Cache-Control", "public, only-if-cached, max-stale=2592000");
            builder1.f.e("Pragma");
            w0_2 newResponse = builder1.a();
            return newResponse;
        } else {
            // When connected, the request goes through unchanged.
            return form.a(request);
        }
    }
}
