package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import e5.b;

import f7.c0_2;
import f7.g0_2;
import f7.h0_2;
import f7.r0_2;
import f7.v0_2;
import f7.w0_2;

import j7.g;

import java.io.IOException;

public class NetInterceptor implements h0_2 {
    public Context context;

    @Override
    public final w0_2 intercept(g0_2 chain) throws IOException {
        j7.g myChain = (j7.g) chain;
        r0_2 request = myChain.f;
        // The request is rebuilt with platform and device_model values before it goes down the
        // chain.
        b builder = request.a();
        ((c0_2) builder.c).f("platform", "android");
        ((c0_2) builder.c).f("device_model", Build.MODEL);
        r0_2 newRequest = builder.a();
        w0_2 response = myChain.a(newRequest);
        // context must be assigned before the first request. Connectivity is checked only after
        // the response arrives.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            v0_2 builder1 = response.z();
            builder1.f.e("Pragma");
            // max-age=0 makes any cached copy stale at once, so while online it is revalidated.
            builder1.f.f("Cache-Control", "public,max-age=0");
            w0_2 newResponse = builder1.a();
            return newResponse;
        }
        return response;
    }
}
