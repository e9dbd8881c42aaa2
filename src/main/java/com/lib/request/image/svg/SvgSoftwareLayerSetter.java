package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import j1.c_2;

import k1.g;
import k1.k_2;

public class SvgSoftwareLayerSetter implements c_2 {

    @Override
    public final void onLoadFailed(k_2 target) {
        ImageView view = (ImageView) ((g) target).a;
        // On failure the view goes back to having no layer.
        view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void onResourceReady(Object resource, k_2 target) {
        PictureDrawable drawable = (PictureDrawable) resource;
        ImageView view = (ImageView) ((g) target).a;
        // A software layer makes the view draw the picture without hardware acceleration.
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
    }
}
