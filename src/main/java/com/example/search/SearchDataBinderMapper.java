/*
 * Maps a layout id and its inflated root view to the binding object for one of the search-page
 * layouts. getDataBinder checks three things in order: that LayoutKeyMap holds the id, that the
 * root has a tag, and that getLayoutId turns that tag back into the same id. Only then does it
 * choose the binding class by layout id and pass it the root and the child views found by id.
 * getLayoutId reads LayoutKeyMap.layoutKeys and convertBrIdToString reads
 * BindingIdLookup.idToName; both are static tables that are read here but never changed. The
 * overload for several roots returns null.
 */
package com.example.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.view.TaboolaNewsView;
import com.taboola.android.TBLClassicUnit;
import com.welrovan.android13.R;

import app.launcher.binding.HotwordBindingImpl;
import app.launcher.binding.RecentAppsBindingImpl;
import app.launcher.binding.SearchPageBindingImpl;
import app.launcher.binding.TaboolaNewsBindingImpl;
import app.launcher.binding.ToolbarRecyclerBindingImpl;
import app.launcher.binding.TopSitesBindingImpl;
import app.search.cards.BindingIdLookup;
import app.search.cards.LayoutKeyMap;

/**
 * Data-binder mapper of the search layouts: its tables are LayoutKeyMap (tag to layout id) and
 * BindingIdLookup (BR id to name). A binding is built from the views of a root tagged
 * "layout/<name>_0".
 */
public final class SearchDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        // An id that is not one of the table's values returns null before the root is used, so a
        // null root is only dereferenced for known layouts.
        if (!LayoutKeyMap.layoutKeys.containsValue(layoutId)) {
            return null;
        }
        Object tag = root.getTag();
        // A root with no tag cannot be matched to a layout, so it fails with a RuntimeException
        // instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must resolve to the requested id. A root tagged for the recent-apps layout but
        // passed with the hot-word id gets the recent-apps id back, and so fails here. An unknown
        // tag gives 0, which no resource id equals.
        if (getLayoutId(tag.toString()) != layoutId) {
            throw new IllegalArgumentException("The tag for this layout is invalid. Received: " + tag);
        }
        ViewDataBinding binding;
        if (layoutId == R.layout.hot_word) {
            // The root itself is cast to the LinearLayout argument, so the layout's root must be
            // that type or a ClassCastException follows. Each findViewById result is cast to the
            // type the binding expects, and a missing id passes null.
            binding = new HotwordBindingImpl(component, root, (RecyclerView) root.findViewById(R.id.hotword),
                    (LinearLayout) root, (ImageView) root.findViewById(R.id.hotword_loading),
                    (ImageButton) root.findViewById(R.id.hotword_refresh),
                    (FrameLayout) root.findViewById(R.id.hotword_refresh_content));
        } else if (layoutId == R.layout.recent_apps) {
            binding = new RecentAppsBindingImpl(component, root, (AppCompatImageView) root.findViewById(R.id.more_icon),
                    (LinearLayout) root, (RecyclerView) root.findViewById(R.id.recent_apps_content),
                    (RecyclerView) root.findViewById(R.id.recent_apps_content2));
        } else if (layoutId == R.layout.search) {
            // Three of these views are passed as plain View, with no cast, so their concrete types
            // are not checked here.
            binding = new SearchPageBindingImpl(component, root, root.findViewById(R.id.search_engine),
                    (FrameLayout) root.findViewById(R.id.search_result),
                    (RelativeLayout) root.findViewById(R.id.search_layout),
                    (FrameLayout) root.findViewById(R.id.top_search_style),
                    root.findViewById(R.id.top_content), root.findViewById(R.id.helper_view));
        } else if (layoutId == R.layout.taboola_news_layout) {
            binding = new TaboolaNewsBindingImpl(component, root, (ConstraintLayout) root.findViewById(R.id.fail_iv),
                    (TaboolaNewsView) root.findViewById(R.id.loading_news_fail),
                    (ProgressBar) root.findViewById(R.id.progress_bar),
                    (NestedScrollView) root.findViewById(R.id.taboola_scrollview),
                    (TBLClassicUnit) root.findViewById(R.id.taboola_view));
        } else if (layoutId == R.layout.top_sites) {
            binding = new TopSitesBindingImpl(component, root, (LinearLayout) root,
                    (RecyclerView) root.findViewById(R.id.top_sites_content));
        } else {
            // Every id that passed the table check but matches none of the five branches above
            // lands here. A layout added to LayoutKeyMap without its own branch would get a
            // ToolbarRecyclerBindingImpl.
            binding = new ToolbarRecyclerBindingImpl(component, root,
                    (RecyclerView) root.findViewById(R.id.recyclerview), (Toolbar) root.findViewById(R.id.toolbar));
        }
        // Marks every binding expression dirty, so the next rebind evaluates all of them at least
        // once.
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag missing from the table both end up as 0.
        Integer id = tag == null ? null : (Integer) LayoutKeyMap.layoutKeys.get(tag);
        return id == null ? 0 : id.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns whatever the lookup holds for the id, cast to String.
        return (String) BindingIdLookup.idToName.get(localId);
    }
}
