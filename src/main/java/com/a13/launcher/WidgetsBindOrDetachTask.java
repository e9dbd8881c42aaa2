package com.a13.launcher;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Kind 0 binds restored widgets (owner the Launcher, widgets the list); any other kind removes the
 * FirstFrameAnimatorHelper in owner from the animator in widgets.
 */
final class WidgetsBindOrDetachTask implements Runnable {
    public final int kind;
    final Object owner;
    final Cloneable widgets;

    public WidgetsBindOrDetachTask(Object obj, Cloneable cloneable, int i) {
        this.kind = i;
        this.owner = obj;
        this.widgets = cloneable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Launcher) this.owner).bindWidgetsRestored((ArrayList) this.widgets);
                return;
            default:
                ((ValueAnimator) this.widgets).removeUpdateListener((FirstFrameAnimatorHelper) this.owner);
                return;
        }
    }
}
