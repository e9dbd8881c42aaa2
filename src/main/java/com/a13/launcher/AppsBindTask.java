/*
 * Passes an app list to one Launcher bind method chosen by kind, with the list handed over as it
 * is. Kind 0 goes to bindAppsUpdated, and any other value falls through to the removal path.
 */
package com.a13.launcher;

import java.util.ArrayList;

/** Binds apps to the Launcher: kind 0 updated apps, any other kind removed ones. */
final class AppsBindTask implements Runnable {
    final ArrayList apps;
    public final int kind;
    final Launcher launcher;

    public AppsBindTask(Launcher launcher, ArrayList arrayList, int i) {
        this.kind = i;
        this.launcher = launcher;
        this.apps = arrayList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.launcher.bindAppsUpdated(this.apps);
                return;
            default:
                this.launcher.bindAppInfosRemoved(this.apps);
                return;
        }
    }
}
