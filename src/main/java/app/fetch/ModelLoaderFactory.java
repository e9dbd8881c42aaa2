package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;

import f7.k_2;
import f7.m0_2;

import r0.e;
import r0.l_2;

import x0.f0;
import x0.g0_2;
import x0.o0_2;
import x0.x0_2;
import x0.y0_2;

public final class ModelLoaderFactory implements g0_2, x0_2 {
    public static volatile m0_2 defaultClient;
    public int kind;
    public final Object delegate;

    /**
     * Double-checked lazy initialisation. The volatile field publishes the client to other
     * threads, and every default-constructed factory shares it.
     */
    private static m0_2 createDefaultClient() {
        if (defaultClient == null) {
            synchronized (ModelLoaderFactory.class) {
                if (defaultClient == null) {
                    defaultClient = new m0_2();
                }
            }
        }
        return defaultClient;
    }

    @Override
    public final f0 a(o0_2 multiFactory) {
        // Kind 0 adapts the delegate client into a ModelLoaderAdapter; any other kind wraps this
        // factory in y0_2.
        switch (kind) {
            case 0:
                return new ModelLoaderAdapter((k_2) this.delegate, 0);
            default:
                return new y0_2(this);
        }
    }

    @Override
    public e b(Uri uri) {
        // Casts the delegate to ContentResolver, so only a factory built around a resolver can
        // serve this.
        return new l_2((ContentResolver) delegate, uri, 1);
    }

    public ModelLoaderFactory() {
        this(createDefaultClient(), 0);
        this.kind = 0;
    }

    public ModelLoaderFactory(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }
}
