package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.window.embedding.DataLoadedOrPhotoCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welrovan.android13.R;

import app.themestore.TabFragment;
import app.themestore.ThemeTabHost;
import app.themestore.WallpaperConfig;
import app.ui.listener.ViewClickDispatcher;
import app.wallpaper.ui.ActivityHolder;

/**
 * The wallpaper store: a pager of the latest wallpapers (item 0), the categories and the
 * installed themes' wallpapers. Opening it loads the wallpaper list, which the store tab shows.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {
    /** Keyword matched against wallpaper tags; null or empty means no reordering. Nothing sets it. */
    public static String searchKeyword;

    public FragmentStateAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public WallpaperConfig wallpaperConfig;
    public ThemeTabHost themeTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // before super.onCreate, which may restore the tabs that join it
        themeTabHost = new ThemeTabHost(this, new TabView(this), new TabView(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_store_tab_host_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 1 ? new WallpaperCategoryFragment() : TabFragment.newInstance(position == 0 ? 0 : 1);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        String[] titles = getResources().getStringArray(R.array.wallpaper_store_tabs);
        new TabLayoutMediator((TabLayout) findViewById(R.id.tabs), viewPager,
                (tab, position) -> tab.setText(titles[position])).attach();
        View refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(new ViewClickDispatcher(new ActivityHolder(this), 7));
        wallpaperConfig = new WallpaperConfig(this);
        wallpaperConfig.load(new DataLoadedOrPhotoCallback(themeTabHost, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        themeTabHost.onDestroy();
    }
}
