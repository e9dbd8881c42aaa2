package app.fetch;

import android.util.Log;

import f7.c0_2;
import f7.k_2;
import f7.m0_2;
import f7.m_2;
import f7.q0_2;
import f7.r0_2;
import f7.w0_2;
import f7.z0_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import r0.d;
import r0.e;

import x0.v;

/**
 * Fetches an {@link InputStream} using the okhttp library.
 */
public final class OkHttpStreamFetcher
        implements e, m_2 {
    public final k_2 client;
    public final v model;
    public n1.e stream;
    public z0_2 responseBody;
    public d callback;
    /**
     * Volatile so that cancel sees the call assigned in e, even from another thread.
     */
    public volatile q0_2 call;

    public OkHttpStreamFetcher(k_2 client, v model) {
        this.client = client;
        this.model = model;
    }

    @Override
    public final void e(com.bumptech.glide.d priority, d callback) {
        e5.b builder = new e5.b(1);
        builder.v(model.d());
        for (Map.Entry headerEntry : (Set<Map.Entry>) model.b_3.a().entrySet()) {
            String key = (String) headerEntry.getKey();
            String value = (String) headerEntry.getValue();
            ((c0_2) builder.c).a(key, value);
        }
        r0_2 request = builder.a();
        // The callback is stored before the call starts, because f and c dereference it when
        // results arrive.
        OkHttpStreamFetcher.this.callback = callback;
        call = q0_2.e((m0_2) client, request);
        // Passes this object as the m_2 handler; a response arrives in f and an IOException in c.
        call.b(this);
    }

    @Override
    public final void b() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public final void cancel() {
        q0_2 local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public final int d() {
        return 2;
    }

    @Override
    public final void f(w0_2 response) {
        // The body is kept even for unsuccessful responses so that b can close it.
        responseBody = response.g;
        if (response.y()) {
            z0_2 body = responseBody;
            i2.b.e(body, "Argument must not be null");
            long contentLength = body.contentLength();
            InputStream byteStream = responseBody.byteStream();
            stream =
                    new n1.e(byteStream, contentLength);
            callback.f(stream);
        } else {
            // An unsuccessful response opens no stream and reports response.d through the error
            // callback.
            callback.c(new j6.b(response.d, null));
        }
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final void c(IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);
        callback.c(e);
    }
}
