/*
 * Opens the tapped grid item. An item with a package name goes to the theme apply screen. Any
 * other item with an existing file goes to the wallpaper set screen, with that file's Uri.
 */
package app.wallpaper.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

import model.LocalWallpaperItem;

/**
 * Opens an installed theme in ThemeApplyActivity ("theme_data", "position"), a saved wallpaper in
 * WallpaperSetActivity.
 */
public final class LocalWallpaperClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView view;

    public LocalWallpaperClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The item comes from the adapter, so the position matches the grid's combined ordering.
        LocalWallpaperItem item = (LocalWallpaperItem) parent.getAdapter().getItem(position);
        // A package name wins over a path. The grid position is passed along with the item.
        if (item.packageName != null) {
            view.activity.startActivity(new Intent(view.activity, ThemeApplyActivity.class)
                    .putExtra("theme_data", item).putExtra("position", position));
            return;
        }
        // A null path or a missing file ignores the tap.
        if (item.path == null || !new File(item.path).exists()) {
            return;
        }
        Intent intent = new Intent(view.activity, WallpaperSetActivity.class);
        intent.setData(Uri.fromFile(new File(item.path)));
        // Request code 1; the result returns to the view's activity.
        view.activity.startActivityForResult(intent, 1);
    }
}
