package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welrovan.android13.R;

import app.themestore.TabFragment;
import app.themestore.WallpaperConfig;
import app.ui.listener.ViewClickDispatcher;
import app.wallpaper.ui.ActivityHolder;

/**
 * The wallpaper store: a pager of the latest wallpapers (item 0), the categories and the
 * installed themes' wallpapers. Opening it loads the wallpaper list.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {
    /** Keyword matched against wallpaper tags; null or empty means no reordering. Nothing sets it. */
    public static String i;

    public FragmentStateAdapter pagerAdapter;
    public ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        findViewById(R.id.refresh).setOnClickListener(new ViewClickDispatcher(new ActivityHolder(this), 7));
        new WallpaperConfig(this).load();
    }
}
