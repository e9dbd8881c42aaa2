package com.a13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.a13.launcher.setting.LauncherPrefs;

import java.io.File;
import java.util.HashMap;

import datastore.KeyValueStore;
import iconstore.IconOverrideStore;

/** App titles and icons, with the stored overrides (change_icon) and the icon shape applied. */
public class IconCache {
    private final Context mContext;
    private final HashMap<String, AppInfo> mCache = new HashMap<>();
    final Handler mMainHandler = new Handler(Looper.getMainLooper());

    IconCache(Context context) {
        mContext = context;
    }

    synchronized void clear() {
        mCache.clear();
    }

    /** Fills title and icon of an all-apps entry. Worker thread. */
    synchronized void getTitleAndIcon(AppInfo app, LauncherActivityInfo info) {
        String key = app.componentName.flattenToString() + app.user.hashCode();
        AppInfo cached = mCache.get(key);
        if (cached == null) {
            cached = new AppInfo(app.componentName, info.getLabel(), app.user);
            cached.iconBitmap = Utilities.createIconBitmap(info.getBadgedIcon(0), mContext,
                    LauncherPrefs.getString(mContext, "pref_override_icon_shape", "Use system default"));
            String pkg = app.componentName.getPackageName();
            String cls = app.componentName.getClassName();
            IconOverrideStore.getInstance(mContext);
            String override = IconOverrideStore.buildKey(pkg, cls);
            String title = KeyValueStore.getInstance(mContext).getString("change_icon", override);
            if (title != null) {
                cached.title = title;
            }
            File file = IconOverrideStore.getIconFile(pkg, override);
            Bitmap icon = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (icon != null) {
                cached.iconBitmap = Utilities.resampleIconBitmap(mContext, icon);
            }
            mCache.put(key, cached);
        }
        app.title = cached.title;
        app.iconBitmap = cached.iconBitmap;
    }

    /** Fills title and icon of a desktop shortcut to an app. Worker thread. */
    void getTitleAndIcon(ShortcutInfo item, ComponentName component, UserHandle user) {
        LauncherApps launcherApps = mContext.getSystemService(LauncherApps.class);
        LauncherActivityInfo info = component == null ? null
                : launcherApps.resolveActivity(new android.content.Intent().setComponent(component), user);
        if (info != null) {
            AppInfo app = new AppInfo(component, null, user);
            getTitleAndIcon(app, info);
            item.title = app.title;
            item.iconBitmap = app.iconBitmap;
        }
    }

    /** Loads the icon on the worker, then hands it to the receiver on the main thread. */
    void updateIconInBackground(IconCache$ItemInfoUpdateReceiver caller, ShortcutInfo info) {
        LauncherModel.sWorker.post(new IconCache$1(this, caller, info));
    }
}
