/*
 * Binds wallpaper items to square thumbnail tiles in a RecyclerView. Each bind tries four sources
 * in order. First is a bitmap cached under the item's preview URL, then the downloaded file at its
 * local path, decoded on the calling thread. Next is a Glide load of the preview URL, and last the
 * placeholder. Only bitmaps decoded from files go into the cache; Glide keeps its own.
 * Out-of-memory and other failures fall back to the placeholder.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.android13.R;

import java.io.File;
import java.util.List;

import graphics.PlaceholderDrawable;
import model.WallpaperItem;
import utils.ViewUtils;

public final class WallpaperGridAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final List items;

    public final PlaceholderDrawable placeholder;

    public final int itemWidth;

    public final int itemHeight;

    public final LayoutInflater inflater;

    /**
     * An android.util.LruCache with the default size of one per entry, so it holds the 12 most
     * recently used bitmaps.
     */
    public final LruCache bitmapCache;

    public static void applyPlaceholder(ImageView view, PlaceholderDrawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    /**
     * Decodes the item's downloaded file at full size; a file that fails to decode is deleted, so
     * a later bind loads the preview URL instead.
     */
    public final void loadThumbnail(ImageView target, WallpaperItem item, int position) {
        PlaceholderDrawable placeholder = this.placeholder;
        try {
            String downloadedPath = item.localPath;
            // The cache key comes from the list entry at position, so callers must pass the item
            // found at that position.
            String previewUrl = ((WallpaperItem) this.items.get(position)).previewUrl;

            Bitmap thumb = null;
            if (previewUrl != null) {
                thumb = (Bitmap) this.bitmapCache.get(previewUrl);
            }
            if (thumb == null) {
                thumb = BitmapFactory.decodeFile(downloadedPath);
                if (thumb == null) {
                    try {
                        new File(downloadedPath).delete();
                    } catch (Exception ignored) {
                    }
                }   
                else {
                    if (previewUrl != null) {
                        this.bitmapCache.put(previewUrl, thumb);
                    }
                }
            }
            if (thumb == null) {
                target.setImageDrawable(placeholder);
            } else {
                target.setImageBitmap(thumb);
            }
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is caught here; other exceptions go to the caller.
            System.gc();
            target.setImageDrawable(placeholder);
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Bitmap bmp;
        WallpaperItem item = (WallpaperItem) this.items.get(position);
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        ImageView thumbnail = viewHolder.thumbnail;
        PlaceholderDrawable placeholder = this.placeholder;
        try {
            // A recycled tile's pending network load is cancelled, so it cannot land on this item.
            Glide.with(this.context).clear(thumbnail);
            if (item.previewUrl != null) {
                bmp = (Bitmap) this.bitmapCache.get(item.previewUrl);
            } else {
                bmp = null;
            }
            if (bmp == null) {
                // A null localPath makes the File constructor throw, which the generic catch below
                // turns into the placeholder.
                String downloadedPath = item.localPath;
                File downloadedFile = new File(downloadedPath);

                // Files of about 1 KB or less are treated as broken downloads
                if (downloadedFile.exists() && (int) downloadedFile.length() / 1024 <= 1) {
                    // Integer division makes the cutoff 2048 bytes: a 2047-byte file gives 1 and
                    // is deleted, while a 2048-byte file gives 2 and is kept.
                    downloadedFile.delete();
                }
                if (downloadedFile.exists()) {
                    this.loadThumbnail(thumbnail, item, position);
                } else if (!TextUtils.isEmpty(item.previewUrl)) {
                    // Glide's placeholder shows until the preview arrives; the loaded image is not
                    // added to bitmapCache.
                    RequestBuilder request = Glide.with(this.context)
                            .load(item.previewUrl).placeholder(placeholder);
                    request.into(thumbnail);
                } else {
                    WallpaperGridAdapter.applyPlaceholder(thumbnail, placeholder);
                }

            } else {
                thumbnail.setImageBitmap(bmp);
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            WallpaperGridAdapter.applyPlaceholder(thumbnail, placeholder);
        } catch (Exception e) {
            WallpaperGridAdapter.applyPlaceholder(thumbnail, placeholder);
        }
        // The tile size is set on every bind, even after an image failure, so a recycled view
        // always matches the computed square.
        ViewGroup.LayoutParams thumbnailParams = viewHolder.itemView.getLayoutParams();
        thumbnailParams.width = this.itemWidth;
        thumbnailParams.height = this.itemHeight;
        // A new listener per bind carries the current item, so a recycled view's click refers to
        // the item now bound.
        viewHolder.itemView.setOnClickListener(new com.welrovan.sidebar.ItemClickListener(2,
                this, item));
    }

    @Override()
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.wallpaper_latest_view_item,
                parent, false);
        return new WallpaperViewHolder(view);
    }

    public WallpaperGridAdapter(Context context, List items) {
        super();
        this.context = context;
        this.items = items;
        this.placeholder = new PlaceholderDrawable(this.context);
        // Fits two tiles per row with three 12 dp gaps across the shorter screen side. With a 1080
        // px side and 36 px gaps, the width is (1080 - 108) / 2 = 486, and the height equals it.
        this.itemWidth = (Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context
                        .getResources().getDisplayMetrics().heightPixels) -
                ViewUtils.dpToPx(this.context, 12.0f) * 3) / 2;
        this.itemHeight = (int) (1.0f * this.itemWidth);
        this.inflater = LayoutInflater.from(this.context);
        this.bitmapCache = new LruCache(12);
    }
}
