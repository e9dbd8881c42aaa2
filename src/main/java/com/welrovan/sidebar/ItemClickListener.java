package com.welrovan.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.themestore.WallpaperConfig;
import app.wallpaper.ui.WallpaperGridAdapter;

/**
 * Click listener picked by mode. Mode 2: a = WallpaperGridAdapter, b = the tapped WallpaperItem,
 * opened in the cropper or the set screen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object a;
    public final Object b;

    public ItemClickListener(int mode, Object a, Object b) {
        this.mode = mode;
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2:
            default: {
                Activity activity = (Activity) ((WallpaperGridAdapter) a).context;
                Intent intent = new Intent();
                intent.setClass(activity, WallpaperConfig.useCropper ? WallpaperCropperActivity.class
                        : WallpaperSetActivity.class);
                intent.putExtra("wallpaper_data", (java.io.Serializable) b);
                activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
}
