package app.fetch;

import android.content.Context;
import android.net.Uri;

import f7.k_2;

import m1.d;

import q0.g;

import x0.b0;
import x0.e0;
import x0.f0;
import x0.v;

public final class ModelLoaderAdapter implements f0 {
    public final int kind;
    public final Object source;

    public ModelLoaderAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final e0 a(Object it, int width, int height, g value) {
        // Kind 0 expects v models and a k_2 source. Other kinds expect a Uri model and a Context
        // source.
        switch (kind) {
            case 0:
                v glideUrl = (v) it;
                return new e0(glideUrl,
                        new OkHttpStreamFetcher((k_2) source, glideUrl));
            default:
                Uri uri = (Uri) it;
                return new e0(new d(uri), new b0((Context) source, uri));
        }
    }

    @Override
    public final boolean b(Object model) {
        switch (kind) {
            case 0:
                v url = (v) model;
                // In kind 0 every v model is accepted, with no check on the value.
                return true;
            default:
                return i2.c_2.M((Uri) model);
        }
    }
}
