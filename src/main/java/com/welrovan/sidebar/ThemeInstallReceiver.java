package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.WallpaperLocalView;

import app.task.WallpaperRunnable;

/**
 * Kind 3: a theme pack was installed or removed ("action_theme_install_update"); the local
 * wallpaper view scans again, as in its onCreate. Other kinds close the sidebar held in sidebarView.
 */
public class ThemeInstallReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;
    public Object sidebarView;

    public ThemeInstallReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3) {
            if ("action_theme_install_update".equals(intent.getAction())) {
                ((WallpaperLocalView) target).update();
            }
        } else if (sidebarView instanceof SidebarContainerView) {
            ((SidebarContainerView) sidebarView).post(new WallpaperRunnable(this, 17));
        }
    }
}
