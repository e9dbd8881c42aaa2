/*
 * An app entry holding its component, title and user. makeLaunchIntent builds the standard
 * main/launcher intent for that component, flagged to start in a new task and to reset an existing
 * task when needed.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.os.UserHandle;

/** An all-apps entry. */
public class AppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;

    public AppInfo(ComponentName componentName, CharSequence title, UserHandle user) {
        this.componentName = componentName;
        this.title = title;
        this.user = user;
    }

    public Intent makeLaunchIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
