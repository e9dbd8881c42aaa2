/*
 * Opens a wallpaper screen for a tapped grid item. Every mode, 2 or any other, takes the adapter's
 * context as an Activity and starts either the cropper or the set screen, chosen by the static
 * WallpaperConfig.useCropper. item travels as the Serializable extra "wallpaper_data" with request
 * code 1.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.themestore.WallpaperConfig;
import app.wallpaper.ui.WallpaperGridAdapter;

/**
 * Click listener picked by mode. Mode 2: target = WallpaperGridAdapter, item = the tapped
 * WallpaperItem, opened in the cropper or the set screen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object item;

    public ItemClickListener(int mode, Object target, Object item) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2:
            default: {
                // The adapter's context must be an Activity or this cast throws. The result comes
                // back to that activity's onActivityResult with request code 1.
                Activity activity = (Activity) ((WallpaperGridAdapter) target).context;
                Intent intent = new Intent();
                intent.setClass(activity, WallpaperConfig.useCropper ? WallpaperCropperActivity.class
                        : WallpaperSetActivity.class);
                // item must be Serializable or this cast throws ClassCastException.
                intent.putExtra("wallpaper_data", (java.io.Serializable) item);
                activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
}
