/*
 * In-memory lists of apps, desktop items and widgets, plus the highest item id and screen index
 * seen.
 */
package com.a13.launcher;

import java.util.ArrayList;

/** What the model last loaded. */
public class BgDataModel {
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
    public long maxId;
    public int maxScreen;
}
