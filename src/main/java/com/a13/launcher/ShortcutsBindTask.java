/*
 * Packages one user's updated and removed shortcut lists so that a later run() hands them, with
 * the user, to Launcher.bindShortcutsChanged. The lists are kept as passed, not copied, so the
 * caller's later changes show up at run time.
 */
package com.a13.launcher;

import android.os.UserHandle;

import java.util.ArrayList;

/** Binds the changed and removed shortcuts of one user to the Launcher. */
final class ShortcutsBindTask implements Runnable {
    final Launcher launcher;
    final ArrayList updated;
    final ArrayList removed;
    final UserHandle user;

    public ShortcutsBindTask(Launcher launcher, ArrayList arrayList, ArrayList arrayList2, UserHandle userHandle) {
        this.launcher = launcher;
        this.updated = arrayList;
        this.removed = arrayList2;
        this.user = userHandle;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.updated;
        ArrayList arrayList2 = this.removed;
        this.launcher.bindShortcutsChanged(arrayList, arrayList2, this.user);
    }
}
