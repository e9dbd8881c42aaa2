package com.lib.request.image.svg;

import java.io.IOException;
import java.io.InputStream;

import app.svg.b1_2;
import app.svg.l0_2;
import app.svg.l2_2;
import app.svg.u2_2;
import app.svg.z1_2;

import q0.g;
import q0.i_2;

import t0.k0_2;

import z0.a_2;

public class SvgDecoder implements i_2 {
    /**
     * Integer.MIN_VALUE means no size was requested, so the document keeps its own width and
     * height.
     */
    @Override
    public final k0_2 a(Object obj, int width, int height, g options) throws IOException {
        InputStream is = (InputStream) obj;
        // l2_2 parse failures come out as IOException.
        try {
            u2_2 parser = new u2_2();
            z1_2 document = parser.f(is);
            if (width != Integer.MIN_VALUE) {
                b1_2 root = document.a;
                // An empty root fails only when a size has to be set on it.
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new l0_2((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                b1_2 root = document.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new l0_2((float) height);
            }
            return new a_2(document);
        } catch (l2_2 e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    /**
     * Accepts every stream, so every source offered here reaches a().
     */
    @Override
    public final boolean b(Object obj, g options) {
        InputStream is = (InputStream) obj;
        return true;
    }
}
