/*
 * Singleton bound to the application context that writes boolean settings into a named
 * SharedPreferences file.
 */
package storage;

import android.content.Context;

public final class IconDatabase {
    private static IconDatabase instance;
    private final Context context;

    private IconDatabase(Context context) {
        this.context = context;
    }

    public static synchronized IconDatabase getInstance(Context context) {
        // Rebuilt when called with a different application context, compared by reference.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new IconDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /** Writes key into the preferences file named prefName (commit). */
    public void putBoolean(String prefName, String key, boolean value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /** The launcher's settings file. */
    public static String getPrefName(Context context) {
        // For example, package com.example gives com.example_preferences, the file that
        // PreferenceManager's default preferences use.
        return context.getPackageName() + "_preferences";
    }
}
