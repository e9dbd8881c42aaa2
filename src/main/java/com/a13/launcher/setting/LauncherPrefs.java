/*
 * Thin static wrappers over the app's default SharedPreferences: each put stores one key with
 * apply(), and each get returns the stored value or the given default.
 */
package com.a13.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The launcher's settings, in the default SharedPreferences. */
public final class LauncherPrefs {
    public static final String DOCK_SHAPE = "pref_dock_shape";

    private LauncherPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    /** -1 no dock background, 0 a rounded panel, 1 a full-width bar. */
    public static void setDockShape(Context context, int shape) {
        prefs(context).edit().putInt(DOCK_SHAPE, shape).apply();
    }

    public static int getDockShape(Context context) {
        // Falls back to 0, the rounded panel, when no shape was ever saved.
        return prefs(context).getInt(DOCK_SHAPE, 0);
    }
}
