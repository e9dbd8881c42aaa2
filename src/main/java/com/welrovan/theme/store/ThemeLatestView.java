package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.welrovan.sidebar.UiTaskRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest-themes tab. When its list is loaded, UiTaskRunnable 6 hides the empty view and
 * refreshes the adapter on the UI thread.
 */
public class ThemeLatestView extends TabView {
    public View emptyView;
    public List themeList = new ArrayList();
    public BaseAdapter adapter;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThemes(List themes) {
        themeList.clear();
        themeList.addAll(themes);
        post(new UiTaskRunnable(this, 6));
    }
}
