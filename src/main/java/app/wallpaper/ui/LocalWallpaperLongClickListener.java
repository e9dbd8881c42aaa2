/*
 * A long-click listener for the local wallpaper grid that never handles the event.
 */
package app.wallpaper.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

/**
 * Long clicks on a local wallpaper have no action.
 */
public final class LocalWallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView view;

    public LocalWallpaperLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        // Returning false leaves the long click unconsumed, so the grid treats it as not handled.
        return false;
    }
}
