package helper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The video live wallpaper's settings: the video path and where it came from, read by
 * VideoWallpaperService.
 */
public final class WallpaperHelper {
    public static final String PREF_NAME = "video_wallpaper";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLiveWallpaperRunning(Context context, String serviceClassName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName())
                && serviceClassName.equals(info.getServiceName());
    }

    public static void saveVideoPath(Context context, String path) {
        prefs(context).edit().putString("video_path", path).apply();
    }

    public static String getVideoPath(Context context) {
        return prefs(context).getString("video_path", null);
    }

    /**
     * source: 0 a file of the device, 1 a downloaded store video.
     */
    public static void saveVideoSource(Context context, int source) {
        prefs(context).edit().putInt("video_source", source).apply();
    }
}
