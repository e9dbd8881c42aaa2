/*
 * Writes FreeStyle settings into the private SharedPreferences file freestyle_settings. Each key
 * is a prefix plus the item index, so item 3's JSON is stored under json_3. Every save opens its
 * own editor and calls apply, which updates memory at once and writes to disk in the background.
 */
package app.freestyle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved FreeStyle settings, one set of keys per item index.
 */
public final class CornerSettingsStore {
    public static final String PREF_NAME = "freestyle_settings";

    static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app, and each call gets the platform's cached
        // instance for this name.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveJson(Context context, int index, String json) {
        prefs(context).edit().putString("json_" + index, json).apply();
    }

    public static void saveSelection(Context context, int index, int selection) {
        prefs(context).edit().putInt("selection_" + index, selection).apply();
    }

    public static void saveValue(Context context, int index, int value) {
        prefs(context).edit().putInt("value_" + index, value).apply();
    }

    public static void saveCount(Context context, int index, int count) {
        prefs(context).edit().putInt("count_" + index, count).apply();
    }

    public static void markSaved(Context context, int index) {
        // Only true is ever stored; no method in this class sets the flag back to false.
        prefs(context).edit().putBoolean("saved_" + index, true).apply();
    }

    public static void saveProgress(Context context, int index, int progress) {
        prefs(context).edit().putInt("progress_" + index, progress).apply();
    }

    public static void saveEnabled(Context context, int index, boolean enabled) {
        prefs(context).edit().putBoolean("enabled_" + index, enabled).apply();
    }
}
