package utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Build;

import java.io.IOException;

public final class WallpaperUtils {
    /** Called after suggestDesiredDimensions; the WallpaperManager keeps the size itself. */
    public static void updateDimensions(Context context) {
    }

    /**
     * Sets bitmap as the wallpaper: which 2 is the lock screen, 1 the home screen, anything else
     * both. desiredSize may be null.
     */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF desiredSize, int which) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if (Build.VERSION.SDK_INT < 24) {
            manager.setBitmap(bitmap);
            return;
        }
        int flags = which == 2 ? WallpaperManager.FLAG_LOCK
                : which == 1 ? WallpaperManager.FLAG_SYSTEM
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        manager.setBitmap(bitmap, null, true, flags);
    }
}
