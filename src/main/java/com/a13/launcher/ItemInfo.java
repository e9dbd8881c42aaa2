/*
 * Holds an item's placement (container, page, cell, span), its title and its user, and writes them
 * as favorites columns through onAddToDatabase.
 */
package com.a13.launcher;

import android.content.ContentValues;
import android.os.Process;
import android.os.UserHandle;

/** An item of the desktop: its favorites row. */
public class ItemInfo {
    /**
     * The id stays -1 until the item is saved; FolderInfo.add writes a folder's children only once
     * the folder's id is above 0.
     */
    public long id = -1;
    public int itemType;
    public long container = -1;
    public int screenId;
    public int cellX;
    public int cellY;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public UserHandle user = Process.myUserHandle();

    void onAddToDatabase(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        // The title is stored as a plain string and a null title stays null. The id is not among
        // the written values.
        values.put("title", title == null ? null : title.toString());
    }
}
