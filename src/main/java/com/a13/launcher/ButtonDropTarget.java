/*
 * A drop button whose role depends on its view id: info_target opens settings, and any other id
 * removes the item. onDrop defers the work through DesktopFollowUpTask kind 1, which runs
 * completeDrop, ends the bar's drag and then leaves spring-loaded mode.
 */
package com.a13.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

/** A drop button: "remove" takes the item off the desktop, "info" opens the app's system page. */
public class ButtonDropTarget extends TextView {
    DropTargetBar mDropTargetBar;
    Launcher mLauncher;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean isInfoTarget() {
        return getId() == com.welrovan.android13.R.id.info_target;
    }

    void onDrop(DropTarget.DragObject dragObject) {
        post(new DesktopFollowUpTask(1, this, dragObject));
    }

    void completeDrop(DropTarget.DragObject d) {
        if (isInfoTarget()) {
            // Only a shortcut with a target component opens the settings page; any other item just
            // goes back to where it came from.
            ShortcutInfo shortcut = d.dragInfo instanceof ShortcutInfo ? (ShortcutInfo) d.dragInfo : null;
            if (shortcut != null && shortcut.getTargetComponent() != null) {
                mLauncher.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", shortcut.getTargetComponent().getPackageName(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // In the info case the item is restored to its source whether or not settings was
            // opened.
            mLauncher.restoreDragSource(d);
        } else {
            mLauncher.removeItem(d.dragSource, d.dragInfo);
        }
    }
}
