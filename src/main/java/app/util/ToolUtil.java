package app.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small helpers of the settings screens.
 */
public final class ToolUtil {
    /** Time of the last "rate" click. */
    public static long lastRatingTime;

    /**
     * The MIUI major version from ro.miui.ui.version.name ("V12" gives 12), or 0 off MIUI.
     */
    public static int getMiuiVersion() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            String name = (String) c.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return Integer.parseInt(name.replaceAll("[^0-9]", ""));
        } catch (Throwable t) {
            return 0;
        }
    }

    public static void saveString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
