/*
 * Desktop or folder shortcut built around a launch intent. It can be copied from another shortcut
 * or made from an app, and it saves its intent as a URI string plus, for custom-icon shortcuts,
 * the icon.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;

/** An app shortcut on the desktop or in a folder. */
public class ShortcutInfo extends ItemInfoWithIcon {
    public Intent intent;
    /** The item type before a custom icon turned it into a shortcut (-1 = unknown). */
    public int mDefaultItemType = -1;

    public ShortcutInfo() {
    }

    public ShortcutInfo(ShortcutInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        title = info.title;
        user = info.user;
        iconBitmap = info.iconBitmap;
        // The intent is copied, so edits to the copy leave the source alone; the icon bitmap is
        // shared.
        intent = info.intent == null ? null : new Intent(info.intent);
        mDefaultItemType = info.mDefaultItemType;
    }

    public ShortcutInfo(AppInfo app) {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
        title = app.title;
        user = app.user;
        iconBitmap = app.iconBitmap;
        intent = app.makeLaunchIntent();
    }

    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("intent", intent == null ? null : intent.toUri(0));
        // Only shortcut-type rows store their icon, matching loadWorkspace, which gives
        // application rows their icon from the icon cache.
        if (itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT && iconBitmap != null) {
            values.put("icon", Utilities.flattenBitmap(iconBitmap));
        }
    }
}
