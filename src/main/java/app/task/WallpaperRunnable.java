/*
 * Performs one of several deferred actions chosen by an integer code; codes without a case do
 * nothing. The favorites case rebuilds the manager's list from its database under the list's lock,
 * then notifies every observer. The wallpaper case holds the provider's lock while it picks a
 * source bitmap, scales it to cover the display and blurs it. It posts the provider's update
 * runnable to the activity's UI thread or the provider's handler, and saves the blurred bitmap
 * only when its source came from a cached or system wallpaper.
 */
package app.task;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.activity.FullyDrawnReporter;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.BitmapSaveRunnable;
import androidx.window.area.WindowAreaControllerImpl;

import blur.BlurWallpaperProvider;

import com.a13.launcher.allapps.AllAppsContainerView;
import com.a13.launcher.flip.FlipWidgetConfigBottomSheet;
import com.google.android.material.search.SearchView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.android13.R;
import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.sidebar.ThemeInstallReceiver;

import favorite.FavoriteItem;
import favorite.FavoriteManager;
import favorite.FavoriteObserver;

import util.StatusBarUtils;

public final class WallpaperRunnable implements Runnable {
    public final Object target;
    /**
     * Codes 2, 4, 5, 17, 18 and 19 have cases; any other value makes run return without effect.
     */
    public final int action;

    public WallpaperRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2:
                ActivityCompat.recreate((Activity) target);
                return;
            case 4:
                FlipWidgetConfigBottomSheet.r(((FlipWidgetConfigBottomSheet) target));
                return;
            // The keyboard is requested only when the search view is configured to show it
            // automatically.
            case 5:
                { SearchView v = (SearchView) target; if (v.isAutoShowKeyboard()) v.requestFocusAndShowKeyboard(); }
                return;
            case 17: {
                ThemeInstallReceiver receiver = (ThemeInstallReceiver) target;
                // The receiver's sidebar field is cast, so it must hold a SidebarContainerView.
                SidebarContainerView sidebarContainerView = (SidebarContainerView) receiver.sidebarView;
                sidebarContainerView.close();
                return;
            }
            case 18: {
                FavoriteManager manager = (FavoriteManager) target;
                // If the query throws, the cursor stays null; the list is still cleared, leaving
                // no favorites, and observers are still notified.
                Cursor c = null;
                try {
                    c = manager.dbHelper.getReadableDatabase().query("favorite", null, null, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing and refilling happen under one lock on the list, so other code that
                // locks it never sees a half-loaded list.
                synchronized (manager.favorites) {
                    manager.favorites.clear();
                    if (c != null && c.moveToFirst()) {
                        do {
                            int id = c.getColumnIndex("_id");
                            int compNameIndex = c.getColumnIndex("componentname");
                            int packageIndex = c.getColumnIndex("package");
                            int installedIndex = c.getColumnIndex("installed");
                            int countIndex = c.getColumnIndex("count");
                            int lastAccessIndex = c.getColumnIndex("lastAccess");
                            String componentName = c.getString(compNameIndex);
                            ComponentName cn = ComponentName.unflattenFromString(componentName);
                            // A row whose stored component string cannot be unflattened yields
                            // null and is skipped rather than added.
                            if (cn != null) {
                                FavoriteItem fi = new FavoriteItem(cn);
                                fi.id = c.getInt(id);
                                fi.componentName = ComponentName.unflattenFromString(componentName);
                                fi.packageName = c.getString(packageIndex);
                                fi.count = c.getInt(countIndex);
                                fi.installTime = c.getLong(installedIndex);
                                fi.lastAccess = c.getLong(lastAccessIndex);
                                manager.favorites.add(fi);
                            }
                        } while (c.moveToNext());
                    }
                    // The cursor is closed whether or not it had rows, and any error from close is
                    // ignored.
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Exception e) {
                        }
                    }
                }
                // Observers are notified after the lock is released; each must be an
                // AllAppsContainerView or the cast throws.
                for (FavoriteObserver dataSetObserver : manager.observers) {
                    ((AllAppsContainerView) dataSetObserver).onRecentChange();
                    ((AllAppsContainerView) dataSetObserver).onAppInstallChange();
                }
                return;
            }
            case 19: {
                BlurWallpaperProvider c = ((BlurWallpaperProvider) target);
                // The whole rebuild sits in a try that catches every Throwable, so any failure
                // ends the run silently with whatever state was set so far.
                try {
                    Bitmap wallpaper = null;
                    // true when the source wallpaper was available, so the blurred result may be saved
                    boolean success = false;
                    Activity activity = null;
                    Context context = c.context;
                    if (!(context instanceof Activity)) {
                        try {
                            activity = (Activity) context;
                        } catch (Exception e) {
                        }
                    } else {
                        activity = (Activity) context;
                    }
                    // The provider's lock is held from reading sourceWallpaper until
                    // blurredWallpaper has its final value.
                    synchronized (c) {
                        Bitmap srcBitmap = c.sourceWallpaper;
                        // With no cached source, a live wallpaper, the global blur switch, or a
                        // previously saved wallpaper each skip blurring and publish a bitmap
                        // directly.
                        if (srcBitmap == null) {
                            WallpaperManager wallpaperManager = c.wallpaperManager;
                            boolean isLiveWallpaper = wallpaperManager != null && wallpaperManager.getWallpaperInfo() != null;
                            wallpaper = BlurWallpaperProvider.loadSavedWallpaper(c.context);
                            if (isLiveWallpaper || StatusBarUtils.disableBlur || wallpaper != null) {
                                // The bundled default is decoded and fitted to the display only
                                // when no saved wallpaper was found.
                                if (wallpaper == null) {
                                    wallpaper = BitmapFactory.decodeResource(c.context.getResources(), R.drawable.wallpaper_default);
                                    WindowManager windowManager = (WindowManager) c.context.getSystemService("window");
                                    Display display = windowManager.getDefaultDisplay();
                                    if (StatusBarUtils.hasRealMetrics) {
                                        display.getRealMetrics(c.displayMetrics);
                                    } else {
                                        display.getMetrics(c.displayMetrics);
                                    }
                                    DisplayMetrics displayMetrics = c.displayMetrics;
                                    int mContentWidth = displayMetrics.widthPixels;
                                    int mContentHeight = displayMetrics.heightPixels;
                                    // A side scales only when the display is larger than the
                                    // bitmap on that side; a 1080x2400 display and a 720x1600
                                    // bitmap give 1.5 for both, so the bitmap becomes 1080x2400,
                                    // while a bitmap at least as large on both sides gives ratio 0
                                    // and is used as is.
                                    float wRatio = mContentWidth > wallpaper.getWidth() ? ((float) mContentWidth) / wallpaper.getWidth() : 0;
                                    float hRatio = mContentHeight > wallpaper.getHeight() ? ((float) mContentHeight) / wallpaper.getHeight() : 0;
                                    float ratio = Math.max(wRatio, hRatio);
                                    if (ratio > 0) {
                                        Bitmap wallpaper2 = Bitmap.createScaledBitmap(wallpaper, (int) (wallpaper.getWidth() * ratio), (int) (wallpaper.getHeight() * ratio), false);
                                        wallpaper = Bitmap.createBitmap(mContentWidth, mContentHeight, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas();
                                        canvas.setBitmap(wallpaper);
                                        Paint paint = new Paint(3);
                                        // Scaling by the larger ratio makes one side fit exactly
                                        // and the other overflow, and the overflow is centred with
                                        // a negative offset on that side.
                                        if (wRatio > hRatio) {
                                            canvas.drawBitmap(wallpaper2, 0, (float) (mContentHeight - wallpaper2.getHeight()) * 0.5f, paint);
                                        } else {
                                            canvas.drawBitmap(wallpaper2, (float) (mContentWidth - wallpaper2.getWidth()) * 0.5f, 0, paint);
                                        }
                                    }
                                }
                                // This branch publishes the unblurred bitmap as blurredWallpaper
                                // and returns early, so success stays false and nothing is saved.
                                c.blurredWallpaper = wallpaper;
                                try {
                                    if (activity != null) {
                                        activity.runOnUiThread(c.updateRunnable);
                                    } else if (c.handler != null) {
                                        c.handler.post(c.updateRunnable);
                                    }
                                } catch (Throwable t) {
                                }
                                return;
                            }
                            // The blur radius is clamped to the range 3 to 25; for example 40
                            // becomes 25 and 1 becomes 3.
                            c.blurRadius = Math.max(3, Math.min(c.blurRadius, 25));
                            try {
                                // If this throws, for example because the drawable is not a
                                // BitmapDrawable, the bundled default is decoded instead and
                                // success stays false, so that result is never saved.
                                srcBitmap = ((BitmapDrawable) c.wallpaperManager.getDrawable()).getBitmap();
                                success = true;
                            } catch (Exception e) {
                                srcBitmap = BitmapFactory.decodeResource(c.context.getResources(), R.drawable.wallpaper_default);
                            }
                        } else {
                            // A cached source counts as a real wallpaper.
                            success = true;
                        }
                        // Display metrics are refreshed into the provider's shared DisplayMetrics;
                        // getRealMetrics, used when hasRealMetrics is set, reports the full
                        // display size including system decorations.
                        Display display = ((WindowManager) c.context.getSystemService("window")).getDefaultDisplay();
                        if (StatusBarUtils.hasRealMetrics) {
                            display.getRealMetrics(c.displayMetrics);
                        } else {
                            display.getMetrics(c.displayMetrics);
                        }
                        DisplayMetrics displayMetrics = c.displayMetrics;
                        int mContentWidth = displayMetrics.widthPixels;
                        int mContentHeight = displayMetrics.heightPixels;
                        float wRatio = mContentWidth > srcBitmap.getWidth() ? ((float) mContentWidth) / srcBitmap.getWidth() : 0;
                        float hRatio = mContentHeight > srcBitmap.getHeight() ? ((float) mContentHeight) / srcBitmap.getHeight() : 0;
                        float ratio = Math.max(wRatio, hRatio);
                        if (ratio > 0) {
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, (int) (srcBitmap.getWidth() * ratio), (int) (srcBitmap.getHeight() * ratio), false);
                            Bitmap bitmap2 = Bitmap.createBitmap(mContentWidth, mContentHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas();
                            canvas.setBitmap(bitmap2);
                            Paint paint = new Paint(3);
                            // For a 1080x1920 display and a 540x1200 source, wRatio is 2 and
                            // hRatio 1.6, so the source becomes 1080x2400 and is drawn at y =
                            // (1920 - 2400) * 0.5 = -240, trimming 240 pixels from top and bottom.
                            if (wRatio > hRatio) {
                                canvas.drawBitmap(scaledBitmap, 0, (mContentHeight - (float) scaledBitmap.getHeight()) * 0.5f, paint);
                            } else {
                                canvas.drawBitmap(scaledBitmap, (mContentWidth - (float) scaledBitmap.getWidth()) * 0.5f, 0, paint);
                            }
                            // srcBitmap now matches the display size exactly; when ratio was 0 the
                            // original, possibly larger, bitmap goes to blur unchanged.
                            srcBitmap = bitmap2;
                        }
                        // blurredWallpaper is null from here until blur returns, and an update is
                        // posted before the blur starts.
                        c.blurredWallpaper = null;
                        if (activity != null) {
                            activity.runOnUiThread(c.updateRunnable);
                        } else if (c.handler != null) {
                            c.handler.post(c.updateRunnable);
                        }
                        c.blurredWallpaper = c.blur(srcBitmap);
                        if (c.blurredWallpaper == null) {
                            // Blurring failed: fall back to a translucent overlay of the same size
                            Bitmap b = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                            c.canvas.setBitmap(b);
                            // The path traces the bitmap's four corners, so drawing it fills the
                            // whole bitmap with the paint colour; clearing the xfermode restores
                            // normal source-over drawing.
                            c.path.moveTo(0.0f, 0.0f);
                            c.path.lineTo(0.0f, b.getHeight());
                            c.path.lineTo(b.getWidth(), b.getHeight());
                            c.path.lineTo(b.getWidth(), 0.0f);
                            c.paint.setXfermode(null);
                            c.paint.setColor(1174405119);
                            c.canvas.drawPath(c.path, c.paint);
                            // Only fallbackWallpaper is set here, so blurredWallpaper, and with it
                            // the value checked below, stays null and the save is skipped.
                            c.fallbackWallpaper = b;
                        }
                        wallpaper = c.blurredWallpaper;
                    }
                    // Saving needs both a blurred bitmap and a real source; once the save is
                    // started or run, sourceWallpaper is cleared so a later run takes the
                    // no-source path again.
                    if (wallpaper != null && success) {
                        try {
                            BitmapSaveRunnable task = new BitmapSaveRunnable(21, c.context, wallpaper);
                            // On the main thread, the save runs on a new thread. Off the main
                            // thread, it runs inline.
                            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                                new Thread(task).start();
                            } else {
                                task.run();
                            }
                            c.sourceWallpaper = null;
                        } catch (Throwable t) {
                        }
                    }
                    // A final update is posted after the lock is released, whether or not a save
                    // happened.
                    if (activity != null) {
                        activity.runOnUiThread(c.updateRunnable);
                    } else if (c.handler != null) {
                        c.handler.post(c.updateRunnable);
                    }
                } catch (Throwable t) {
                }
                return;
            }
        }
    }
}
