/*
 * When the device has no connected active network, rewrites the request to force a cache answer
 * and marks the response cacheable with a 30-day stale allowance; when connected, the request goes
 * through untouched. A missing ConnectivityManager counts as offline.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class NoNetInterceptor implements Interceptor {
    public Context context;

    public NoNetInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) networkInfo = cm.getActiveNetworkInfo();
        boolean connected;
        // isConnected is stricter than the isAvailable check in NetInterceptor, so a network that
        // is available but not yet connected is treated as offline.
        if (!(networkInfo != null && networkInfo.isConnected())) connected = false;
        else connected = true;
        Request request = chain.request();
        if (!connected) {
            Request.Builder builder = request.newBuilder();
            // FORCE_CACHE asks OkHttp's cache for a stored reply of any age; without one it
            // answers 504 instead of going to the network.
            String cacheControl = CacheControl.FORCE_CACHE.toString();
            // An empty FORCE_CACHE string removes the header instead of sending it blank.
            if (cacheControl.isEmpty()) builder.removeHeader("Cache-Control");
            else builder.header("Cache-Control", cacheControl);
            Request newRequest = builder.build();
            Response response = chain.proceed(newRequest);
            Response.Builder responseBuilder = response.newBuilder();
            // max-stale=2592000 is 30 days in seconds (30 × 86400).
            responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=2592000");
            responseBuilder.removeHeader("Pragma");
            Response newResponse = responseBuilder.build();
            return newResponse;
        } else {
            return chain.proceed(request);
        }
    }
}
