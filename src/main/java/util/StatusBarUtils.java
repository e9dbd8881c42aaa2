/*
 * Window helpers for the status bar: one makes it transparent and one switches its icons between
 * dark and light on API 23 and up. Two static flags are kept alongside them.
 */
package util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public final class StatusBarUtils {
    /** True: the wallpaper is not blurred. */
    public static boolean disableBlur;
    /** Display.getRealMetrics exists (API 17 and up). */
    public static boolean hasRealMetrics = Build.VERSION.SDK_INT >= 17;

    public static void setStatusBarTransparent(Activity activity, boolean transparent) {
        // Passing false does nothing: it neither clears the flag nor restores the previous colour.
        if (transparent) {
            // The transparent colour set on the next line only takes effect while the window draws
            // the system bar backgrounds.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** light: dark status-bar icons on a light background. */
    public static void setLightStatusBar(View decorView, boolean light) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The current flags are read first so that only the light-status-bar bit changes and
            // the other system UI bits survive.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
