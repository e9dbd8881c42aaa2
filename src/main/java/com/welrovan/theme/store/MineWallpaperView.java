package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import util.dispatch.MultiAdapter;
import wallpaper.WallpaperListener;

/**
 * The "Mine" wallpapers tab; a MultiAdapter hands it its wallpapers.
 */
public class MineWallpaperView extends TabView {
    public final ArrayList wallpapers = new ArrayList();
    /** Handed to whatever loads this tab's wallpapers (the code names no loader). */
    public final WallpaperListener listener = new MultiAdapter(this, 0);

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWallpapers(ArrayList list) {
        wallpapers.clear();
        wallpapers.addAll(list);
        requestLayout();
        invalidate();
    }
}
