/*
 * Adapter for wallpaper categories backed by two parallel arrays: drawable resource ids for the
 * pictures and their titles. The caller fills the public fields. The count comes from pictureIds,
 * so titles must be at least as long.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.android13.R;

public final class WallpaperCategoryAdapter extends BaseAdapter {

    public Context context;

    public LayoutInflater inflater;

    public int[] pictureIds;

    public String[] titles;

    public int itemHeight;

    public final int getCount() {
        // Returns 0 until pictureIds is set.
        return this.pictureIds != null ? this.pictureIds.length : 0;
    }

    @Override()
    public final Object getItem(int i) {
        return this.pictureIds[i];
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override()
    public final View getView(int i, View view, ViewGroup vg) {
        View result = view;
        if (result == null) {
            result = inflater.inflate(R.layout.wallpaper_category_view_item, vg,
                    false);
            // The height is applied only when a row is inflated, so recycled rows keep the height
            // they were created with.
            result.getLayoutParams().height = itemHeight;
        }
        ImageView imageView = (ImageView) result.findViewById(R.id.wallpaper_category_pic);
        TextView textView = (TextView) result.findViewById(R.id.wallpaper_category_name);
        // Glide loads the resource id into the image; the title is both displayed and stored as
        // the row's tag.
        RequestBuilder<Drawable> request = Glide.with(this.context).load(this.pictureIds[i]);
        request.into(imageView);
        textView.setText(titles[i]);
        result.setTag(titles[i]);
        return result;
    }
}
