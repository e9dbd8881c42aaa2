package com.lib.request.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sits after DecryptInterceptor, for ".arar" archives with their zip_password header. Nothing in
 * the app reads an unpacked body, so every response passes on unchanged.
 */
public class UnzipInterceptor implements Interceptor {
    public final Context context;

    public UnzipInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
