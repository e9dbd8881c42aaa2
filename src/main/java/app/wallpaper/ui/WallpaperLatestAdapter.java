/*
 * List adapter that shows wallpaper preview images through Glide at a fixed row height. release
 * tears it down: every item's fields are reset, the list itself is emptied and dropped, and the
 * cache is evicted. After that, getCount reports 0. Because release clears the list object it was
 * given, any other holder of that list sees it empty too.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.android13.R;

import java.util.List;

import model.WallpaperItem;

public final class WallpaperLatestAdapter extends BaseAdapter {

    public Context context = null;

    public LayoutInflater inflater = null;

    public LruCache bitmapCache = null;

    public List wallpapers = null;

    public int itemHeight;

    public final void release() {
        this.inflater = null;
        // Resets each item to empty values with visible true, index 0 and selected false, so items
        // shared elsewhere are wiped as well.
        for (WallpaperItem item : (List<WallpaperItem>) this.wallpapers) {
            item.name = null;
            item.previewUrl = null;
            item.localPath = null;
            item.imageUrl = null;
            item.category = null;
            item.visible = true;
            item.extraInfo = null;
            item.index = 0;
            item.payload = null;
            item.selected = false;
        }
        this.wallpapers.clear();
        this.wallpapers = null;
        if (this.bitmapCache != null) {
            this.bitmapCache.evictAll();
        }
    }

    public final int getCount() {
        return this.wallpapers != null ? this.wallpapers.size() : 0;
    }

    @Override()
    public final Object getItem(int i) {
        return this.wallpapers.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override()
    public final View getView(int i, View view, ViewGroup vg) {
        WallpaperItem item = (WallpaperItem) this.wallpapers.get(i);
        int height = this.itemHeight;
        View result = view;
        if (view == null) {
            result = this.inflater.inflate(R.layout.wallpaper_latest_view_item, vg, false);
        }
        // Height is applied on every call, so recycled rows pick up changes to itemHeight.
        result.getLayoutParams().height = height;
        ImageView imageView = (ImageView) result.findViewById(R.id.wallpaperitem);
        // Glide.with(imageView) ties the request to the view, and loading into a recycled view
        // replaces its earlier request.
        RequestBuilder request = Glide.with(imageView).load(item.previewUrl).placeholder(R.drawable.ic_wallpaper_default_images);
        request.into(imageView);
        // The item is stored as the row's tag, so code holding the row view can get its item back.
        result.setTag(item);
        return result;
    }
}
