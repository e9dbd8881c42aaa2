/*
 * Shows a two-column grid of the distinct visible categories in the cached wallpaper JSON. The
 * list is rebuilt on every onResume, so a newly loaded list shows up when the tab returns. Every
 * tile gets the default picture. A tap starts WallpaperEachCategoryActivity with the tapped view's
 * tag as "wallpaper_data", so the adapter must tag each item view with a String.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.welrovan.android13.R;

import java.util.ArrayList;

import app.wallpaper.ui.WallpaperCategoryAdapter;
import model.WallpaperItem;
import themedata.ThemeDataManager;
import utils.ViewUtils;

/**
 * Store tab listing the wallpaper categories of the cached list; a tap opens the category.
 */
public class WallpaperCategoryFragment extends Fragment {
    public WallpaperCategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(2);
        adapter = new WallpaperCategoryAdapter();
        adapter.context = requireContext();
        adapter.inflater = inflater;
        // Tile height is 140dp converted to pixels.
        adapter.itemHeight = ViewUtils.dpToPx(requireContext(), 140f);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(requireContext(), WallpaperEachCategoryActivity.class);
            intent.putExtra("wallpaper_data", (String) view.getTag());
            startActivity(intent);
        });
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> titles = new ArrayList<>();
        String json = ThemeDataManager.getWallpaperJson();
        // Null or empty JSON leaves the title list empty, so the grid shows no tiles.
        if (json != null && json.length() > 0) {
            for (WallpaperItem item : ThemeDataManager.parseWallpapers(json)) {
                // Hidden items and empty categories are skipped. Duplicates are matched ignoring
                // case and the first spelling is kept, so "Nature" followed by "nature" gives one
                // tile, "Nature".
                if (item.visible && item.category.length() > 0 && titles.stream().noneMatch(item.category::equalsIgnoreCase)) {
                    titles.add(item.category);
                }
            }
        }
        adapter.titles = titles.toArray(new String[0]);
        // There is one picture id per title, all set to the default image, so the two arrays stay
        // the same length.
        adapter.pictureIds = new int[titles.size()];
        java.util.Arrays.fill(adapter.pictureIds, R.drawable.ic_wallpaper_default_images);
        adapter.notifyDataSetChanged();
    }
}
