package utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class ViewUtils {
    /** Rounds the corners of RoundRectImageView; nothing sets it. */
    public static boolean roundCornerEnabled;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the system wallpaper from drawable resId of res (a theme package's resources). */
    public static void setWallpaperFromResource(Context context, Resources res, int resId) throws IOException {
        try (InputStream in = res.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(in);
        }
    }
}
