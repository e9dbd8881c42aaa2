package com.a13.launcher;

import java.util.ArrayList;

final class Launcher$40 implements Runnable {
    final ArrayList apps;
    public final int kind;
    final Launcher launcher;

    public Launcher$40(Launcher launcher, ArrayList arrayList, int i) {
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
