package com.a13.launcher;

import android.animation.ValueAnimator;

import java.util.ArrayList;

final class Launcher$41 implements Runnable {
    public final int kind;
    final Object owner;
    final Cloneable widgets;

    public Launcher$41(Object obj, Cloneable cloneable, int i) {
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
