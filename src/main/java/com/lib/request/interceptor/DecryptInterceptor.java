/*
 * Rewrites successful HTTP responses after the rest of the chain has run. For a URL ending in
 * .arar it takes the first ten body bytes, inverts each one and adds the result as a zip_password
 * header; for a text content type it reads the whole body, passes it to TestSecConverter.decrypt
 * and swaps in a new body. Failed responses, bodies without a content type and other types pass
 * through, and any exception in the rewrite is swallowed so the response is returned as it stood.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okio.BufferedSource;

public class DecryptInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        HttpUrl httpUrl = request.url();
                        URL url;
                        try {
                            url = new URL(httpUrl.toString());
                        } catch (MalformedURLException e) {
                            // This RuntimeException is caught by the outer catch below, so a URL
                            // that java.net.URL rejects leaves the response as it was.
                            throw new RuntimeException(e);
                        }
                        String urlString = url.toString();
                        if (urlString.endsWith(".arar")) {
                            // The archive password is the first ten bytes, bitwise inverted
                            source.request(8192L);
                            // Reading through the body's own source consumes these bytes, and the
                            // rebuilt response keeps that same body, so its reader starts after
                            // the ten bytes.
                            InputStream inputStream = source.inputStream();
                            byte[] password = new byte[10];
                            inputStream.read(password);
                            for (int i = 0; i < password.length; i++) {
                                password[i] = (byte) (~password[i]);
                            }
                            Response.Builder builder = response.newBuilder();
                            // new String uses the platform default charset; addHeader appends,
                            // leaving any zip_password header the server sent.
                            builder.addHeader("zip_password", new String(password));
                            response = builder.build();
                        } else {
                            // Only a content type whose type() is exactly "text" is rewritten. All
                            // others pass through as they are.
                            if (TextUtils.equals("text", contentType.type())) {
                                // Long.MAX_VALUE buffers the whole body in memory before it is
                                // read out.
                                source.request(Long.MAX_VALUE);
                                byte[] bytes = source.readByteArray();
                                byte[] decrypted = TestSecConverter.decrypt(bytes);
                                // The original source is now used up, so even when decrypt returns
                                // null a fresh body is built from the bytes already read, keeping
                                // the content type.
                                if (decrypted != null) {
                                    ResponseBody newBody = ResponseBody.create(contentType, decrypted);
                                    Response.Builder builder = response.newBuilder();
                                    builder.body(newBody);
                                    response = builder.build();
                                } else {
                                    ResponseBody newBody = ResponseBody.create(contentType, bytes);
                                    Response.Builder builder = response.newBuilder();
                                    builder.body(newBody);
                                    response = builder.build();
                                }
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return response;
    }
}
