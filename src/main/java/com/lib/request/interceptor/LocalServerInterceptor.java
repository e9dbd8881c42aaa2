package com.lib.request.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The servers the app names (hosts ending in ".example") do not exist. Requests to them go to
 * {@link #server} on this machine instead, with the same path and query; null sends them as they are.
 */
public class LocalServerInterceptor implements Interceptor {
    public static String server = "http://localhost:8080/";

    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl local = server == null ? null : HttpUrl.parse(server);
        if (local != null && url.host().endsWith(".example")) {
            url = url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
