package com.a13.launcher;

import android.view.ViewTreeObserver;

/** One-shot draw listener on the workspace; it cannot remove itself inside onDraw, so it posts that. */
final class Launcher$21 implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean posted;

    Launcher$21(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onDraw() {
        if (!posted) {
            posted = true;
            launcher.mWorkspace.post(new Launcher$43(2, this, this));
        }
    }
}
