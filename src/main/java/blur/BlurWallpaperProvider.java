/*
 * Blurs a wallpaper bitmap with RenderScript's intrinsic blur and keeps the source, the blurred
 * result and a fallback in public fields for whoever runs the work. updateAsync starts a fresh
 * thread on each call, and the Handler is bound to the main looper so results can be posted back
 * to the UI thread. The saved output sits at one fixed path in the app's files directory, which
 * loadSavedWallpaper reads back.
 */
package blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;

import java.io.File;

import app.task.WallpaperRunnable;

/**
 * Makes the blurred launcher wallpaper on a worker thread (WallpaperRunnable case 19) and hands it
 * to updateRunnable through blurredWallpaper (fallbackWallpaper when blurring failed). The result
 * is saved to getSavedFile and reused.
 */
public final class BlurWallpaperProvider {
    public Context context;
    public Bitmap sourceWallpaper;
    public WallpaperManager wallpaperManager;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public Bitmap blurredWallpaper;
    public Bitmap fallbackWallpaper;
    public Runnable updateRunnable;
    public Handler handler;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25, so 25 is the strongest blur it
     * allows.
     */
    public int blurRadius = 25;
    public Canvas canvas = new Canvas();
    public Path path = new Path();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BlurWallpaperProvider(Context context, Runnable updateRunnable) {
        this.context = context;
        this.updateRunnable = updateRunnable;
        this.wallpaperManager = WallpaperManager.getInstance(context);
        // Bound to the main looper whatever thread builds this object, so runnables posted to it
        // run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void updateAsync() {
        // Every call starts its own thread; overlapping calls are not merged.
        new Thread(new WallpaperRunnable(this, 19)).start();
    }

    public static File getSavedFile(Context context) {
        return new File(context.getFilesDir(), "blur_wallpaper.png");
    }

    public static Bitmap loadSavedWallpaper(Context context) {
        File file = getSavedFile(context);
        // Null when nothing has been saved yet; decodeFile also gives null when the file can't be
        // decoded.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public Bitmap blur(Bitmap src) {
        RenderScript rs = null;
        try {
            // Blurs a mutable ARGB_8888 copy, which matches the 4-byte U8_4 element and receives
            // the result, so the source bitmap is left unchanged.
            Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
            rs = RenderScript.create(context);
            Allocation in = Allocation.createFromBitmap(rs, out);
            // The blur writes into a second allocation of the same size and format, which is then
            // copied back into out.
            Allocation result = Allocation.createTyped(rs, in.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(blurRadius);
            script.setInput(in);
            script.forEach(result);
            result.copyTo(out);
            return out;
        } catch (Throwable t) {
            return null;
        } finally {
            // rs is still null if the copy failed before create; otherwise the native context is
            // released on success and on failure alike.
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
