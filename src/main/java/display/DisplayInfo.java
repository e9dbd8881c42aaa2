/*
 * Reads the screen size in pixels from the context's display metrics and copies the same values
 * into device.DisplayInfo.
 */
package display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in px; 0 until init runs.
 */
public final class DisplayInfo {
    public static int width;
    public static int height;

    /**
     * Takes a snapshot; the values change later only when init runs again.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        device.DisplayInfo.screenWidth = width;
        device.DisplayInfo.screenHeight = height;
    }
}
