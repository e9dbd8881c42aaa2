package com.a13.launcher;

import android.content.Context;

/** Singleton that holds the model and the icon cache. */
public class LauncherAppState {
    private static LauncherAppState sInstance;
    private final LauncherModel mModel;
    private final IconCache mIconCache;

    private LauncherAppState(Context context) {
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(context, mIconCache);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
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
