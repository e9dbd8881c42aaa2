package com.liblauncher.blur.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/** Full-screen overlay whose background is a blurred copy of the view below it. */
public class LauncherRootBlurView extends View {
    public Bitmap cachedBlur;

    public LauncherRootBlurView(Context context) {
        super(context);
    }

    /** Blurs the source by drawing it at 1/16 size and scaling it back up with filtering. */
    public void blur(View source) {
        int w = Math.max(1, source.getWidth() / 16);
        int h = Math.max(1, source.getHeight() / 16);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1 / 16f, 1 / 16f);
        source.draw(canvas);
        cachedBlur = small;
        BitmapDrawable drawable = new BitmapDrawable(getResources(), small);
        drawable.setFilterBitmap(true);
        setBackground(drawable);
    }
}
