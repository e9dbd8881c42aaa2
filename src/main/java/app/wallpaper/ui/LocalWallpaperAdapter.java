/*
 * Joins two lists into one grid. Positions below installed.size() come from installed. The rest
 * come from the view's localThemes, shifted down by that count. Each cell is an image view that
 * Glide loads from the item's file, or that shows the view's placeholder.
 */
package app.wallpaper.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;

import model.LocalWallpaperItem;

/**
 * Grid of the installed themes' wallpapers (installed: the last ended scan of view.installedApps),
 * then the saved wallpapers (view.localThemes).
 */
public final class LocalWallpaperAdapter extends BaseAdapter {
    public final WallpaperLocalView view;
    public java.util.List<LocalWallpaperItem> installed = new java.util.ArrayList<>();

    public LocalWallpaperAdapter(WallpaperLocalView view) {
        this.view = view;
    }

    public int getCount() {
        return installed.size() + size(view.localThemes);
    }

    /**
     * A null list counts as empty, so getCount works before localThemes is set.
     */
    static int size(java.util.List list) {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // With 3 installed items, position 4 gives localThemes.get(1).
        return i < installed.size() ? installed.get(i) : view.localThemes.get(i - installed.size());
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A cell is a third of the parent's width, or 300 before layout, and 16:9 tall: 300
            // wide gives 533 high.
            int width = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
            imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(width, width * 16 / 9));
        }
        LocalWallpaperItem item = (LocalWallpaperItem) getItem(i);
        if (item.path != null && new File(item.path).exists()) {
            Glide.with(imageView).load(new File(item.path)).placeholder(view.placeholder).into(imageView);
        } else {
            // Clearing cancels a pending load on a recycled view, so an older image cannot land
            // over the placeholder.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(view.placeholder);
        }
        return imageView;
    }
}
