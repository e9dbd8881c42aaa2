package app.themestore;

import android.app.Activity;
import android.os.Bundle;

import androidx.window.embedding.d;
import androidx.window.embedding.g;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.WallpaperLocalView;

/**
 * One pager tab of the store: argument "tab" 0 is the latest wallpapers, 1 the installed-theme
 * wallpapers, anything else an empty tab. Data load 0 is the first load (onStart), 1 a refresh.
 */
public class TabFragment extends BaseTabFragment {
    public static final String ARG_TAB = "tab";
    public final boolean[] loaded = new boolean[2];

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
            ThemeTabHost host = ((KKStoreTabHostActivity) activity).themeTabHost;
            if (tab == 0) {
                host.storeTabView = view;
            } else {
                host.installedTabView = view;
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!loaded[0]) {
            new d(this, 2).onComplete();
        }
    }

    /**
     * Reloads the tab's list.
     */
    public void refresh(int what) {
        if (tabView != null) {
            tabView.update();
            new g(this, 0).onComplete();
        }
    }

    public void onDataLoaded(int index) {
        loaded[index] = true;
    }
}
