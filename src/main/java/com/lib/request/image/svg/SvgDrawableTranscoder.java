package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import f1.c_2;

import app.svg.z1_2;

import q0.g;

import t0.k0_2;

import z0.a_2;

public class SvgDrawableTranscoder implements c_2 {
    @Override
    public final k0_2 f(k0_2 resource, g options) {
        z1_2 svg = (z1_2) resource.get();
        // The document is rendered once into a Picture, which the PictureDrawable replays on each
        // draw.
        Picture picture = svg.d(null);
        PictureDrawable drawable = new PictureDrawable(picture);
        return new a_2(drawable);
    }
}
