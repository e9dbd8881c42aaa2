/*
 * Static helpers: one reads an integer system property, and the other forwards a named event with
 * a value to MobclickAgent.
 */
package com.a13.launcher.util;

import android.content.Context;
import android.os.SystemProperties;

import com.umeng.analytics.MobclickAgent;

public final class OsUtil {
    private OsUtil() {
    }

    /** The MIUI version code, 0 on other systems. */
    public static int getMiuiVersion() {
        try {
            // An unset property yields "0", and a non-numeric one falls to the catch, so either
            // way the result is 0.
            return Integer.parseInt(SystemProperties.get("ro.miui.ui.version.code", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }
}
