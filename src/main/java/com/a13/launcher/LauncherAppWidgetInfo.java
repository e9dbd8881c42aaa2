/*
 * Desktop widget record holding the system widget id, its provider and a restore state, all
 * written to the favorites row next to the base item fields.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/** A widget on the desktop; custom when its provider is a CustomAppWidget class of this app. */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId = -1;
    public ComponentName providerName;
    public int restored;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        // Only a default: the loader overwrites itemType from the stored row, which is how a
        // custom widget ends up with type 5.
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }

    public boolean isCustomWidget() {
        return itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET;
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
        // Stored flattened and unflattened again by the loader; a null provider stays null both
        // ways.
        values.put("appWidgetProvider", providerName == null ? null : providerName.flattenToString());
        values.put("restored", restored);
    }
}
