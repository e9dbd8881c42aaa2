package com.a13.launcher.allapps;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

/**
 * Kind 17: puts a loaded preview on its view, as the image of an ImageView or as the background
 * of any other view.
 */
public class ViewDrawableRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final Drawable drawable;

    public ViewDrawableRunnable(int kind, View view, Drawable drawable) {
        this.kind = kind;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            ViewCompat.setBackground(view, drawable);
        }
    }
}
