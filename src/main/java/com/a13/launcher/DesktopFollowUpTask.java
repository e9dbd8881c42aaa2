package com.a13.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Desktop work picked by kind: 0 binds items whose restore state changed (owner the Launcher,
 * updates the set); 1 finishes a drop on a ButtonDropTarget (updates the drag); 2 removes the
 * workspace's draw listener (owner the WorkspaceFirstDrawListener); 3 puts copies of shortcuts into
 * a folder (owner the FolderInfo, updates the list).
 */
final class DesktopFollowUpTask implements Runnable {
    public final int kind;
    final Object owner;
    final Object updates;

    public DesktopFollowUpTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.updates = obj2;
    }

    @Override
    public final void run() {
        DropTarget.DragObject dragObject;
        switch (this.kind) {
            case 0:
                ((Launcher) this.owner).bindRestoreItemsChange((HashSet) this.updates);
                return;
            case 1:
                ButtonDropTarget buttonDropTarget = (ButtonDropTarget) this.owner;
                dragObject = (DropTarget.DragObject) this.updates;
                buttonDropTarget.completeDrop(dragObject);
                buttonDropTarget.mDropTargetBar.onDragEnd();
                buttonDropTarget.mLauncher.exitSpringLoadedDragModeDelayed(0, null, true);
                return;
            case 2:
                WorkspaceFirstDrawListener launcherCallback = (WorkspaceFirstDrawListener) this.owner;
                View view = launcherCallback.launcher.mWorkspace;
                if (view != null && view.getViewTreeObserver() != null) {
                    launcherCallback.launcher.mWorkspace.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) this.updates);
                    return;
                }
                return;
            default:
                int i = 0;
                while (i < ((ArrayList) this.updates).size()) {
                    ShortcutInfo source = (ShortcutInfo) ((ArrayList) this.updates).get(i);
                    ShortcutInfo shortcutInfo = new ShortcutInfo(source);
                    shortcutInfo.container = -1;
                    ((FolderInfo) this.owner).add(shortcutInfo, false);
                    i++;
                }
                return;
        }
    }

    public DesktopFollowUpTask(FolderInfo folderInfo, ArrayList arrayList) {
        this.kind = 3;
        this.updates = arrayList;
        this.owner = folderInfo;
    }
}
