package com.a13.launcher;

import android.view.View;

public final class AlphaUpdateListener {
    private AlphaUpdateListener() {
    }

    /** GONE when the view is fully transparent and accessibility is off, else VISIBLE. */
    public static void updateVisibility(View view, boolean accessibilityEnabled) {
        int visibility = view.getAlpha() == 0 && !accessibilityEnabled ? View.GONE : View.VISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
