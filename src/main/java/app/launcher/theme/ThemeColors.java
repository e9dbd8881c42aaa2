/*
 * Defines one shared opaque ARGB color, parsed once at class load.
 */
package app.launcher.theme;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int primaryColor = Color.parseColor("#3faaef");
}
