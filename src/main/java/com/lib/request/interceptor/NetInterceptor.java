package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class NetInterceptor implements Interceptor {
    public Context context;

    public NetInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing value of the same name instead of adding another.
        builder.header("platform", "android");
        builder.header("device_model", Build.MODEL);
        Request newRequest = builder.build();
        Response response = chain.proceed(newRequest);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.removeHeader("Pragma");
            // public with max-age=0 lets a cache store the reply but treat it as stale at once, so
            // it is revalidated before reuse.
            responseBuilder.header("Cache-Control", "public,max-age=0");
            Response newResponse = responseBuilder.build();
            return newResponse;
        }
        return response;
    }
}
