/*
 * Applies a theme in up to two runs on the UI handler. The first run opens the theme package's
 * resources, reads the string "theme_wallpaper" as a drawable name and, if that drawable exists,
 * sets it as wallpaper. It then marks wallpaperApplied and reposts itself after 500 ms. A run that
 * finds wallpaperApplied already set, finds no such resource or hits an exception clears the flag
 * and broadcasts the apply request instead. wallpaperApplied on the activity is the state carried
 * between runs.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.welrovan.theme.store.ThemeApplyActivity;

import model.LocalWallpaperItem;
import utils.ViewUtils;

public final class ThemeWallpaperApplier implements Runnable {

    public final void run() {
        LocalWallpaperItem theme = this.activity.themeData;
        String packageName = theme.packageName;
        boolean broadcast = false;
        try {
            // A missing theme package throws NameNotFoundException, which leads straight to the
            // broadcast.
            Context context = this.activity.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            Resources res = context.getResources();
            int themeWpId = res.getIdentifier("theme_wallpaper", "string", packageName);
            if (themeWpId > 0) {
                String wpName = res.getString(themeWpId);
                int resid = res.getIdentifier(wpName, "drawable", packageName);
                if (resid > 0 && !this.activity.wallpaperApplied) {
                    ViewUtils.setWallpaperFromResource(this.activity, res, resid);
                } else {
                    broadcast = true;
                }
            } else {
                broadcast = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            broadcast = true;
        }
        if (broadcast) {
            this.activity.wallpaperApplied = false;
            try {
                // The broadcast goes out at most once per theme item, since applied is set
                // afterwards; an exception here is swallowed and may leave applied false.
                if (!theme.applied) {
                    Intent i = new Intent(
                            activity.getPackageName() + ".ACTION_APPLY_THEME");
                    i.putExtra("EXTRA_THEME_PKG", theme.packageName);
                    i.putExtra("EXTRA_THEME_NAME", theme.name);
                    String iconShape = this.activity.iconShape;
                    // Both icon shape extras are omitted when iconShape is null.
                    if (iconShape != null) {
                        i.putExtra("EXTRA_THEME_ICONSHAPE", iconShape);
                        i.putExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", this.activity.iconShapeFillAll);
                    }
                    // Setting the package limits delivery to this app's own receivers.
                    i.setPackage(this.activity.getPackageName());
                    i.putExtra("theme_data", this.activity.themeData);
                    i.putExtra("position", this.position);
                    this.activity.sendBroadcast(i);
                }
                theme.applied = true;
            } catch (Exception e) {
            }
        } else {
            // The theme wallpaper was set; run again shortly to apply the theme itself
            this.activity.wallpaperApplied = true;
            this.activity.getWindow().getDecorView().getHandler()
                    .postDelayed(this, 500L);
        }
    }

    public final int position;

    public final ThemeApplyActivity activity;

    public ThemeWallpaperApplier(ThemeApplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
