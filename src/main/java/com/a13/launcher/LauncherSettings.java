/*
 * Constants shared by the provider and the model: the content URI of the favorites table, the
 * container value for the desktop, and the itemType codes.
 */
package com.a13.launcher;

import android.net.Uri;

public final class LauncherSettings {
    /** The favorites table of LauncherProvider: desktop items, folders and widgets. */
    public static final class Favorites {
        public static final String AUTHORITY = "com.welrovan.android13.settings";
        public static final String TABLE = "favorites";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

        /**
         * Any other container value is the _id of the folder row that holds the item.
         */
        public static final int CONTAINER_DESKTOP = -100;

        public static final int ITEM_TYPE_APPLICATION = 0;
        public static final int ITEM_TYPE_SHORTCUT = 1;
        public static final int ITEM_TYPE_FOLDER = 2;
        public static final int ITEM_TYPE_APPWIDGET = 4;
        public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;
    }
}
