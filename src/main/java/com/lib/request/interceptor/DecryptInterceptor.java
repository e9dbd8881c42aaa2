package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import f7.f0;
import f7.g0_2;
import f7.h0_2;
import f7.i0_2;
import f7.r0_2;
import f7.v0_2;
import f7.w0_2;
import f7.z0_2;

import j7.g;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import q7.i_2;

/**
 * Rewrites responses that have a body and a content type. URLs ending in ".arar" gain a
 * zip_password header, and "text" bodies are replaced with their decrypted bytes.
 */
public class DecryptInterceptor implements h0_2 {

    @Override
    public final w0_2 intercept(g0_2 chain) throws IOException {
        j7.g myChain = (j7.g) chain;
        r0_2 request = myChain.f;
        w0_2 response = myChain.a(request);
        if (response.y()) {
            z0_2 body = response.g;
            if (body != null) {
                // Any exception in here is swallowed, and the response as built up to that point
                // is returned.
                try {
                    i_2 source = body.source();
                    i0_2 contentType = body.contentType();
                    if (contentType != null) {
                        f0 httpUrl = request.a;
                        URL url;
                        try {
                            url = new URL(httpUrl.i);
                        } catch (MalformedURLException e) {
                            // This RuntimeException is caught below as well, so a malformed URL
                            // leaves the response unchanged.
                            throw new RuntimeException(e);
                        }
                        String urlString = url.toString();
                        if (urlString.endsWith(".arar")) {
                            // The archive password is the first ten bytes, bitwise inverted
                            source.q(8192L);
                            InputStream inputStream = source.w();
                            byte[] password = new byte[10];
                            inputStream.read(password);
                            // For example, a byte 0x35 becomes 0xCA after inversion.
                            for (int i = 0; i < password.length; i++) {
                                password[i] = (byte) (~password[i]);
                            }
                            v0_2 builder = response.z();
                            builder.f.a("zip_password", new String(password));
                            response = builder.a();
                        } else {
                            // Only a content type whose b is exactly "text" is rewritten. All
                            // others pass through as they are.
                            if (TextUtils.equals("text", contentType.b)) {
                                source.q(Long.MAX_VALUE);
                                byte[] bytes = source.h();
                                byte[] decrypted = TestSecConverter.decrypt(bytes);
                                if (decrypted != null) {
                                    z0_2 newBody = z0_2.create(contentType, decrypted);
                                    v0_2 builder = response.z();
                                    builder.g = newBody;
                                    response = builder.a();
                                } else {
                                    // When decrypt returns null, the same bytes are put back in a
                                    // new body.
                                    z0_2 newBody = z0_2.create(contentType, bytes);
                                    v0_2 builder = response.z();
                                    builder.g = newBody;
                                    response = builder.a();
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
