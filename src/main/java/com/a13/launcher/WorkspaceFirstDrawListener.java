package com.a13.launcher;

import android.view.ViewTreeObserver;

/** One-shot draw listener on the workspace; it cannot remove itself inside onDraw, so it posts that. */
final class WorkspaceFirstDrawListener implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean posted;

    WorkspaceFirstDrawListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onDraw() {
        if (!posted) {
            posted = true;
            launcher.mWorkspace.post(new DesktopFollowUpTask(2, this, this));
        }
    }
}
