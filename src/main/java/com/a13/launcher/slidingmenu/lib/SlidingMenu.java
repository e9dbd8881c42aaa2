/*
 * Keeps a showing flag alongside visibility. showMenu makes the menu visible and slides it in from
 * one width to the left; showContent slides it back out, then hides it and runs onClosed.
 */
package com.a13.launcher.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Side menu that slides in over the desktop from the left edge. */
public class SlidingMenu extends FrameLayout {
    private boolean mMenuShowing;
    /** Runs when the menu has closed. */
    public Runnable onClosed;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu(boolean animate) {
        mMenuShowing = true;
        setVisibility(VISIBLE);
        // Before layout the width is 0, so the slide starts in place.
        setTranslationX(animate ? -getWidth() : 0);
        animate().translationX(0).setDuration(animate ? 250 : 0).withEndAction(null);
    }

    public void showContent(boolean animate) {
        // The flag clears at once, so isMenuShowing is false while the slide-out still runs.
        mMenuShowing = false;
        animate().translationX(-getWidth()).setDuration(animate ? 250 : 0).withEndAction(() -> {
            setVisibility(GONE);
            if (onClosed != null) {
                onClosed.run();
            }
        });
    }
}
