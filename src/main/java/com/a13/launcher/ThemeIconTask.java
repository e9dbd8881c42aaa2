/*
 * Turns a drawable resource into a screen-sized wallpaper. The constructor captures the
 * application context and resource id, and each run call starts a background thread that renders
 * the drawable into a bitmap and passes it to WallpaperManager.
 */
package com.a13.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;

/** Sets one of this app's drawables as the home wallpaper, drawn at screen size, off the main thread. */
public class ThemeIconTask implements Runnable {
    private final Context mContext;
    private final int mDrawableRes;

    public ThemeIconTask(LauncherActionReceiver receiver, int drawableRes) {
        mContext = receiver.launcher.getApplicationContext();
        mDrawableRes = drawableRes;
    }

    @Override
    public void run() {
        // Each call starts its own thread with no ordering, so two quick runs race and the last
        // setBitmap wins.
        new Thread(() -> {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // ARGB_8888 uses 4 bytes per pixel; a 1080x2400 screen needs 10,368,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            Drawable drawable = mContext.getDrawable(mDrawableRes);
            // The drawable is stretched to the full screen, ignoring its own aspect ratio.
            drawable.setBounds(0, 0, dm.widthPixels, dm.heightPixels);
            drawable.draw(new Canvas(bitmap));
            try {
                WallpaperManager.getInstance(mContext).setBitmap(bitmap);
            } catch (IOException e) {
                // A failure is only printed, and the wallpaper stays as it was.
                e.printStackTrace();
            }
        }).start();
    }
}
