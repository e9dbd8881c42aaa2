/*
 * Holds a tile's thumbnail ImageView, looked up once by id so each bind reuses it without
 * searching again.
 */
package app.wallpaper.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public WallpaperViewHolder(View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.wallpaperitem);
    }
}
