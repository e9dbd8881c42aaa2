/*
 * Turns window insets into padding: the optional paddedView leaves room at the top for the status
 * bar or cutout, and the view that receives the insets leaves room for the navigation bars at its
 * sides and bottom.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View paddedView;

    public InsetsPaddingListener(View paddedView) {
        this.paddedView = paddedView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        if (paddedView != null) {
            // Takes the taller of the two tops: status 24 and cutout 32 give 32. This replaces all
            // existing padding and sets left, right and bottom to zero.
            paddedView.setPadding(0, Math.max(statusInsets.top, cutoutInsets.top), 0, 0);
        }
        v.setPadding(navInsets.left, 0, navInsets.right, navInsets.bottom);

        // Returned unconsumed, so child views still receive the same insets.
        return insets;
    }
}
