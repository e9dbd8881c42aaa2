package com.a13.launcher;

import java.util.ArrayList;

/** A folder on the desktop and its shortcuts. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    /** The folder's view, told when the contents change. */
    Runnable listener;

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
        if (id > 0) {
            item.container = id;
            item.cellX = contents.size() - 1;
            item.cellY = 0;
            LauncherModel.addOrMoveItemInDatabase(LauncherApplication.getContext(), item);
        }
        if (listener != null) {
            listener.run();
        }
    }
}
