/*
 * Process-wide holder created lazily and shared by every caller; it builds the icon cache first
 * and hands it to the model so both use one cache, and it also holds an apps manager.
 */
package com.a13.launcher;

import android.content.Context;

/** Singleton that holds the model and the icon cache. */
public class LauncherAppState {
    static LauncherAppState sInstance;
    private final LauncherModel mModel;
    private final IconCache mIconCache;
    public final apps.AppsManager mAppsManager;

    private LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(context, mIconCache);
        mAppsManager = new apps.AppsManager(context);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            // Keeping the application context rather than the caller's means the singleton never
            // holds on to the activity that first asked for it.
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }
}
