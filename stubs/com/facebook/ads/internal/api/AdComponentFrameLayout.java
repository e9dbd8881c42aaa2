// Stand-in for Facebook Audience Network's AdComponentFrameLayout (the SDK cannot be had here).
// It shows no ad and loads nothing; each accessor hands on to the same-named method of the layout.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * None of the methods these accessors call are overridden here, so each call reaches FrameLayout's
 * own version. The SDK's layout overrides them to pass them to an attached
 * AdComponentViewParentApi.
 */
public class AdComponentFrameLayout extends FrameLayout {
    public AdComponentFrameLayout(Context context) {
        super(context);
    }

    public static void access$001(AdComponentFrameLayout l, ViewGroup.LayoutParams params) {
        l.setLayoutParams(params);
    }

    public static void access$101(AdComponentFrameLayout l, int w, int h) {
        l.onMeasure(w, h);
    }

    public static void access$201(AdComponentFrameLayout l) {
        l.onAttachedToWindow();
    }

    public static void access$301(AdComponentFrameLayout l) {
        l.onDetachedFromWindow();
    }

    public static void access$401(AdComponentFrameLayout l, int w, int h) {
        l.setMeasuredDimension(w, h);
    }

    public static void access$501(AdComponentFrameLayout l, View view) {
        l.bringChildToFront(view);
    }

    public static void access$601(AdComponentFrameLayout l, boolean hasFocus) {
        l.onWindowFocusChanged(hasFocus);
    }

    public static void access$701(AdComponentFrameLayout l, View view, int visibility) {
        l.onVisibilityChanged(view, visibility);
    }

    public static void access$801(AdComponentFrameLayout l, View view, int index, ViewGroup.LayoutParams params) {
        l.addView(view, index, params);
    }

    public static void access$901(AdComponentFrameLayout l, View view) {
        l.addView(view);
    }

    public static void access$1001(AdComponentFrameLayout l, View view, int index) {
        l.addView(view, index);
    }

    public static void access$1101(AdComponentFrameLayout l, View view, ViewGroup.LayoutParams params) {
        l.addView(view, params);
    }

    public static void access$1201(AdComponentFrameLayout l, View view, int w, int h) {
        l.addView(view, w, h);
    }
}
