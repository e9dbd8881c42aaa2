/*
 * Adds spacing around the tiles of a two-column RecyclerView grid, sized from 12 dp.
 */
package app.wallpaper.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

import utils.ViewUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration  {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Even positions get the full spacing on the left and odd ones half; the right inset is
        // always zero, and top and bottom get half each. With 24 px spacing, even tiles get 24 on
        // the left and odd tiles 12, with 12 above and below. A view with no adapter position (-1)
        // takes the odd branch.
        int postion = parent.getChildAdapterPosition(view);
        int spacing = ViewUtils.dpToPx(this.view.getContext(), 12.0f);
        if (postion % 2 == 0) {
            rect.set(spacing, spacing / 2, 0, spacing / 2);
        } else {
            rect.set(spacing / 2, spacing / 2, 0, spacing / 2);
        }
    }


    public final WallpaperLatestView view;

    public GridSpacingDecoration(WallpaperLatestView view) {
        super();
        this.view = view;
    }
}
