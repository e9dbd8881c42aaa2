/*
 * Keeps the launcher's data in step with the system. A single worker thread reads the launcher
 * activities of every user profile and every favorites row into a fresh BgDataModel, swaps it in,
 * and posts a bind to the Launcher on the main thread. Package callbacks from LauncherApps arrive
 * on the main handler and are re-posted to the worker. There they patch the shared sBgDataModel
 * and schedule bind tasks on the Launcher. Database writes also go through the worker, so loads
 * and writes run one at a time in the order they were posted.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import install.InstallWatcher;

/**
 * Loads the apps (LauncherApps) and the desktop items (favorites provider) on the worker thread and binds
 * them to the running Launcher; later app changes arrive as bind runnables on the main thread.
 */
public class LauncherModel extends LauncherApps.Callback {
    /**
     * One looper thread does loading and all database writes; because there is only one, posted
     * work runs strictly in order, so a write posted before a reload is visible to that reload.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // Started in the static initializer because getLooper below only yields a looper for a
        // thread that has been started.
        sWorkerThread.start();
    }
    public static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    /**
     * Replaced as a whole after each load, otherwise changed only by runnables on sWorker;
     * newItemId reads and bumps its maxId.
     */
    public static BgDataModel sBgDataModel = new BgDataModel();

    private final Context mContext;
    private final IconCache mIconCache;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the model does not keep a destroyed Launcher alive; every bind path re-reads
     * it and gives up on null.
     */
    private WeakReference<Launcher> mCallbacks = new WeakReference<>(null);
    private boolean mCallbackRegistered;
    /** Tells the all-apps views of installs and removals; the Launcher adds its view. */
    public final InstallWatcher mInstallWatcher = new InstallWatcher();

    LauncherModel(Context context, IconCache iconCache) {
        mContext = context;
        mIconCache = iconCache;
    }

    /**
     * Each call points the callbacks at the given Launcher, but the LauncherApps callback is
     * registered only once per model, with delivery on the main thread.
     */
    void initialize(Launcher launcher) {
        mCallbacks = new WeakReference<>(launcher);
        if (!mCallbackRegistered) {
            mCallbackRegistered = true;
            mContext.getSystemService(LauncherApps.class).registerCallback(this, mMainHandler);
        }
    }

    void startLoader() {
        sWorker.post(this::loadAndBind);
    }

    /** Reloads everything (icons, icon shape, custom widget types) and rebinds the running Launcher. */
    public void forceReload() {
        // Clearing first makes the next load fetch fresh titles and icons instead of cached ones.
        mIconCache.clear();
        startLoader();
    }

    private void loadAndBind() {
        // Filled completely before the assignment below, so sBgDataModel switches from the old
        // model to the full new one in one step.
        BgDataModel data = new BgDataModel();
        loadAllApps(data);
        loadWorkspace(data);
        sBgDataModel = data;
        Launcher launcher = mCallbacks.get();
        if (launcher != null) {
            // Both posts go to the same main handler, so the follow-up task runs before bindAll.
            // The bind lambda re-reads the weak reference because the Launcher may be gone by the
            // time it runs.
            mMainHandler.post(new ViewFollowUpTask(launcher, 5));
            mMainHandler.post(() -> {
                Launcher l = mCallbacks.get();
                if (l != null) {
                    l.bindAll(data);
                }
            });
        }
    }

    private void loadAllApps(BgDataModel data) {
        LauncherApps launcherApps = mContext.getSystemService(LauncherApps.class);
        // Apps of every user profile are included, each AppInfo tagged with its user.
        for (UserHandle user : mContext.getSystemService(UserManager.class).getUserProfiles()) {
            for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                data.apps.add(makeAppInfo(info, user));
            }
        }
    }

    /**
     * Starts from the activity's label and lets the icon cache fill in the title and icon.
     */
    private AppInfo makeAppInfo(LauncherActivityInfo info, UserHandle user) {
        AppInfo app = new AppInfo(info.getComponentName(), info.getLabel(), user);
        mIconCache.getTitleAndIcon(app, info);
        return app;
    }

    private void loadWorkspace(BgDataModel data) {
        ContentResolver resolver = mContext.getContentResolver();
        HashMap<Long, FolderInfo> folders = new HashMap<>();
        ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
        // Sorted by container then cellX, so the items of one folder come out in column order.
        // Folder contents are attached only after the loop, so a folder row may come after its
        // items.
        Cursor c = resolver.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, "container, cellX");
        // A null cursor leaves data with the apps already loaded and no desktop items.
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext()) {
                long id = c.getLong(c.getColumnIndexOrThrow("_id"));
                int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                ItemInfo item;
                // Folders are remembered by row id so the pass after the loop can fill them.
                if (itemType == LauncherSettings.Favorites.ITEM_TYPE_FOLDER) {
                    FolderInfo folder = new FolderInfo();
                    folders.put(id, folder);
                    item = folder;
                } else if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET
                        || itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
                    String provider = c.getString(c.getColumnIndexOrThrow("appWidgetProvider"));
                    LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(
                            c.getInt(c.getColumnIndexOrThrow("appWidgetId")),
                            provider == null ? null : ComponentName.unflattenFromString(provider));
                    widget.restored = c.getInt(c.getColumnIndexOrThrow("restored"));
                    data.appWidgets.add(widget);
                    item = widget;
                } else {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    String uri = c.getString(c.getColumnIndexOrThrow("intent"));
                    try {
                        shortcut.intent = uri == null ? null : Intent.parseUri(uri, 0);
                    } catch (URISyntaxException e) {
                        // A row whose intent cannot be parsed is dropped entirely: it is added
                        // nowhere and does not raise maxId.
                        continue;
                    }
                    if (itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT) {
                        // A custom icon: the icon blob, the former type kept in appWidgetId.
                        byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
                        if (icon != null) {
                            // The decoded blob is resampled to icon size; a blob that fails to
                            // decode hands null to resampleIconBitmap.
                            shortcut.iconBitmap = Utilities.resampleIconBitmap(mContext,
                                    BitmapFactory.decodeByteArray(icon, 0, icon.length));
                        }
                        shortcut.mDefaultItemType = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
                    } else {
                        // Application rows carry no stored icon, so their title and icon come from
                        // the icon cache by the intent's target component.
                        mIconCache.getTitleAndIcon(shortcut, shortcut.getTargetComponent(), shortcut.user);
                    }
                    item = shortcut;
                }
                // The stored itemType overwrites the defaults set by the constructors, for example
                // turning an appwidget record into a custom widget (5).
                item.id = id;
                item.itemType = itemType;
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getInt(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                // Spans of 0 or less are read as 1, so every item fills at least one cell.
                item.spanX = Math.max(1, c.getInt(c.getColumnIndexOrThrow("spanX")));
                item.spanY = Math.max(1, c.getInt(c.getColumnIndexOrThrow("spanY")));
                String title = c.getString(c.getColumnIndexOrThrow("title"));
                // A null stored title keeps a title the icon cache already set; a non-null stored
                // title always wins.
                if (title != null || item.title == null) {
                    item.title = title;
                }
                // maxId tracks every row that survived parsing, so newItemId continues after the
                // highest id kept; rows 3, 8 and 5 give 8, and the next new item gets 9.
                data.maxId = Math.max(data.maxId, id);
                // Only desktop items enter workspaceItems and raise maxScreen. Non-desktop folders
                // and widgets are not added there, and non-desktop shortcuts wait for their
                // folder.
                if (item.container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                    data.maxScreen = Math.max(data.maxScreen, item.screenId);
                    data.workspaceItems.add(item);
                } else if (item instanceof ShortcutInfo) {
                    inFolders.add((ShortcutInfo) item);
                }
            }
        } finally {
            c.close();
        }
        for (ShortcutInfo item : inFolders) {
            FolderInfo folder = folders.get(item.container);
            // A shortcut whose folder row is missing is linked nowhere.
            if (folder != null) {
                folder.contents.add(item);
            }
        }
    }

    /** Next free row id, counted from what the last load found. */
    static synchronized long newItemId() {
        // Pre-increment returns the new value; synchronized so two threads never get the same id
        // from one model.
        return ++sBgDataModel.maxId;
    }

    /** Inserts the item (a new id) or updates its position, on the worker. */
    static void addOrMoveItemInDatabase(Context context, ItemInfo item) {
        // Ids of 0 or less mark an unsaved item. It gets its id right away on the calling thread,
        // so the caller can use the id before the insert runs.
        boolean isNew = item.id <= 0;
        if (isNew) {
            item.id = newItemId();
        }
        ContentValues values = new ContentValues();
        // Values are captured now, so later changes to the item do not reach this write.
        item.onAddToDatabase(values);
        long id = item.id;
        ContentResolver resolver = context.getContentResolver();
        sWorker.post(() -> {
            if (isNew) {
                values.put("_id", id);
                resolver.insert(LauncherSettings.Favorites.CONTENT_URI, values);
            } else {
                resolver.update(LauncherSettings.Favorites.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(id)});
            }
        });
    }

    static void deleteItemFromDatabase(Context context, ItemInfo item) {
        ContentResolver resolver = context.getContentResolver();
        String[] args = {String.valueOf(item.id)};
        // Deleting by _id or container also removes every item inside a deleted folder, since
        // their container is the folder's id.
        sWorker.post(() -> resolver.delete(LauncherSettings.Favorites.CONTENT_URI, "_id=? OR container=?", new String[]{args[0], args[0]}));
    }

    public static void updateItemInDatabaseHelper(Context context, ContentValues values, long id) {
        ContentResolver resolver = context.getContentResolver();
        sWorker.post(() -> resolver.update(LauncherSettings.Favorites.CONTENT_URI, values, "_id=?", new String[]{String.valueOf(id)}));
    }

    // LauncherApps.Callback: app changes, handed to the Launcher as the runnables AppsBindTask, WidgetsBindOrDetachTask, ShortcutsBindTask, DesktopFollowUpTask and RemovalOrWidgetRestoreTask.

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        // The watcher is told at once on the main thread; the model update waits for the worker.
        mInstallWatcher.onPackagesChanged(packageName);
        sWorker.post(() -> {
            Launcher launcher = mCallbacks.get();
            if (launcher == null) {
                return;
            }
            ArrayList<AppInfo> removed = new ArrayList<>();
            for (AppInfo app : sBgDataModel.apps) {
                if (app.componentName.getPackageName().equals(packageName) && app.user.equals(user)) {
                    removed.add(app);
                }
            }
            sBgDataModel.apps.removeAll(removed);
            // Removed apps go to the Launcher as AppsBindTask kind 1. Desktop items are then
            // removed by package through RemovalOrWidgetRestoreTask with an empty component set.
            HashSet<String> packages = new HashSet<>(Collections.singleton(packageName));
            launcher.scheduleBind(new AppsBindTask(launcher, removed, 1));
            launcher.scheduleBind(new RemovalOrWidgetRestoreTask(launcher, packages, new HashSet<ComponentName>(), user));
        });
    }

    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
        // Additions reuse the change path, which re-reads the package's activities.
        onPackageChanged(packageName, user);
        mInstallWatcher.onPackagesChanged(packageName);
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        sWorker.post(() -> {
            Launcher launcher = mCallbacks.get();
            if (launcher == null) {
                return;
            }
            // The whole icon cache is cleared, not only this package's entries.
            mIconCache.clear();
            LauncherApps launcherApps = mContext.getSystemService(LauncherApps.class);
            ArrayList<AppInfo> updated = new ArrayList<>();
            HashSet<ComponentName> present = new HashSet<>();
            // present holds the package's launchable components as they are now; an empty list
            // means none remain.
            for (LauncherActivityInfo info : launcherApps.getActivityList(packageName, user)) {
                updated.add(makeAppInfo(info, user));
                present.add(info.getComponentName());
            }
            ArrayList<AppInfo> removed = new ArrayList<>();
            HashSet<ComponentName> removedComponents = new HashSet<>();
            for (AppInfo app : sBgDataModel.apps) {
                if (app.componentName.getPackageName().equals(packageName) && app.user.equals(user)) {
                    removed.add(app);
                    // All old entries for the package are replaced, but only those missing from
                    // present count as removed: old {A, B} and now {A} gives removedComponents
                    // {B}.
                    if (!present.contains(app.componentName)) {
                        removedComponents.add(app.componentName);
                    }
                }
            }
            sBgDataModel.apps.removeAll(removed);
            sBgDataModel.apps.addAll(updated);
            ArrayList<ShortcutInfo> changed = new ArrayList<>();
            HashSet<ItemInfo> restoredItems = new HashSet<>();
            for (ItemInfo item : sBgDataModel.workspaceItems) {
                // Only application shortcuts on the desktop, for this user, whose target is still
                // launchable get refreshed.
                if (item instanceof ShortcutInfo && item.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                        && item.user.equals(user) && ((ShortcutInfo) item).getTargetComponent() != null
                        && present.contains(((ShortcutInfo) item).getTargetComponent())) {
                    // An item without icon waited for its app: its restore state changes.
                    boolean waiting = ((ShortcutInfo) item).iconBitmap == null;
                    mIconCache.getTitleAndIcon((ShortcutInfo) item, ((ShortcutInfo) item).getTargetComponent(), user);
                    if (waiting) {
                        restoredItems.add(item);
                    } else {
                        changed.add((ShortcutInfo) item);
                    }
                }
            }
            ArrayList<LauncherAppWidgetInfo> restoredWidgets = new ArrayList<>();
            for (LauncherAppWidgetInfo widget : sBgDataModel.appWidgets) {
                // Widgets match by provider package alone, regardless of user, with any non-zero
                // restore state; they are marked restored in both the model and the database.
                if (widget.restored != 0 && widget.providerName != null
                        && widget.providerName.getPackageName().equals(packageName)) {
                    widget.restored = 0;
                    ContentValues values = new ContentValues();
                    values.put("restored", 0);
                    updateItemInDatabaseHelper(mContext, values, widget.id);
                    restoredWidgets.add(widget);
                }
            }
            // App and shortcut updates are always scheduled, even with empty lists; the other
            // three tasks are scheduled only when they have something to send.
            launcher.scheduleBind(new AppsBindTask(launcher, updated, 0));
            launcher.scheduleBind(new ShortcutsBindTask(launcher, changed, new ArrayList<ShortcutInfo>(), user));
            if (!restoredItems.isEmpty()) {
                launcher.scheduleBind(new DesktopFollowUpTask(0, launcher, restoredItems));
            }
            if (!restoredWidgets.isEmpty()) {
                launcher.scheduleBind(new WidgetsBindOrDetachTask(launcher, restoredWidgets, 0));
            }
            if (!removedComponents.isEmpty()) {
                launcher.scheduleBind(new RemovalOrWidgetRestoreTask(launcher, new HashSet<String>(), removedComponents, user));
            }
        });
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        for (String packageName : packageNames) {
            onPackageChanged(packageName, user);
        }
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        // A package that is only being replaced keeps its apps and desktop items.
        if (!replacing) {
            for (String packageName : packageNames) {
                onPackageRemoved(packageName, user);
            }
        }
    }
}
