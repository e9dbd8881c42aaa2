package app.themestore;

import android.app.Activity;
import android.os.Bundle;

import androidx.window.embedding.DataLoadedOrRippleCallback;
import androidx.window.embedding.DataLoadedOrPhotoCallback;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.WallpaperLocalView;

import app.wallpaper.ui.CompletionListener;

/**
 * One pager tab of the store: argument "tab" 0 is the latest wallpapers, 1 the installed-theme
 * wallpapers, anything else an empty tab. Data load 0 is the first load that ends, 1 a refresh.
 */
public class TabFragment extends BaseTabFragment {
    public static final String ARG_TAB = "tab";
    public final boolean[] loaded = new boolean[2];
    ThemeTabHost host;

    public static TabFragment newInstance(int tab) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TabView createTabView() {
        Activity activity = requireActivity();
        int tab = getArguments() != null ? getArguments().getInt(ARG_TAB, -1) : -1;
        TabView view = tab == 0 ? new WallpaperLatestView(activity, null)
                : tab == 1 ? new WallpaperLocalView(activity, null) : new EmptyTabView(activity);
        if (tab >= 0 && tab <= 1 && activity instanceof KKStoreTabHostActivity) {
            host = ((KKStoreTabHostActivity) activity).themeTabHost;
            if (tab == 0) {
                host.storeTabView = view;
            } else {
                host.installedTabView = view;
                // Each scan that ends reports the installed list to the host and a load to this tab.
                ((WallpaperLocalView) view).scanListener = () -> {
                    new DataLoadedOrRippleCallback(host, 1).onComplete();
                    loadEnded();
                };
            }
        }
        return view;
    }

    /**
     * Reloads the tab's list: the installed packs are scanned again; the latest tab asks the server
     * for the wallpaper list, which the host shows when it arrives.
     */
    public void refresh(int what) {
        if (tabView instanceof WallpaperLocalView) {
            tabView.update();
        } else if (tabView instanceof WallpaperLatestView && host != null) {
            ((KKStoreTabHostActivity) requireActivity()).wallpaperConfig.load(new DataLoadedOrPhotoCallback(host, 1), this::loadEnded);
        }
    }

    void loadEnded() {
        ((CompletionListener) (loaded[0] ? new DataLoadedOrPhotoCallback(this, 0) : new DataLoadedOrRippleCallback(this, 2))).onComplete();
    }

    public void onDataLoaded(int index) {
        loaded[index] = true;
    }
}
