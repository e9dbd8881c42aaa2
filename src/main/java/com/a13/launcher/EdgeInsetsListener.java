/*
 * Pads a view so its content clears the system bars. Left and right always follow the insets; top
 * and bottom keep the view's own padding when ignoreVerticalPadding is true.
 */
package com.a13.launcher;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Pads the view by the system-bar insets: left and right always, top and bottom unless ignored. */
public class EdgeInsetsListener implements OnApplyWindowInsetsListener {
    private final boolean ignoreVerticalPadding;

    public EdgeInsetsListener(boolean ignoreVerticalPadding) {
        this.ignoreVerticalPadding = ignoreVerticalPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding is set outright on every dispatch rather than added, so repeated inset passes do
        // not stack up.
        v.setPadding(bars.left, ignoreVerticalPadding ? v.getPaddingTop() : bars.top,
                bars.right, ignoreVerticalPadding ? v.getPaddingBottom() : bars.bottom);
        // The insets are returned unchanged, so children still receive them.
        return insets;
    }
}
