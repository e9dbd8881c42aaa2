package com.welrovan.theme;

import android.content.Context;
import android.preference.PreferenceManager;

/** The applied theme (icon pack) package, kept in the default preferences for the icon loader. */
public class ThemeManager {
    static final String KEY_THEME_PACKAGE = "pref_theme_package_name";

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_THEME_PACKAGE, packageName).commit();
    }
}
