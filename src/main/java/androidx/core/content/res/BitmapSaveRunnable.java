package androidx.core.content.res;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

import blur.BlurWallpaperProvider;

/**
 * The app's own runnable (not part of androidx): kind 21 saves a blurred wallpaper bitmap to the
 * file BlurWallpaperProvider.loadSavedWallpaper reads.
 */
public final class BitmapSaveRunnable implements Runnable {
    public final int kind;
    public final Object context;
    public final Object bitmap;

    public BitmapSaveRunnable(int kind, Object context, Object bitmap) {
        this.kind = kind;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (kind == 21) {
            try (FileOutputStream out = new FileOutputStream(BlurWallpaperProvider.getSavedFile((Context) context))) {
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
