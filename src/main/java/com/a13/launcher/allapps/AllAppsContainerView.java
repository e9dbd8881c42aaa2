package com.a13.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.a13.launcher.AppInfo;
import com.a13.launcher.LauncherAppState;

import java.util.List;

import favorite.FavoriteObserver;

/** The all-apps view: a grid of every app, sorted by title. */
public class AllAppsContainerView extends FrameLayout implements FavoriteObserver {
    public final AlphabeticalAppsList mApps;
    public final AppsCustomizePagedView mAppsCustomizePagedView;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mApps = new AlphabeticalAppsList(context);
        mAppsCustomizePagedView = new AppsCustomizePagedView(context, mApps);
        addView(mAppsCustomizePagedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setApps(List<AppInfo> apps) {
        mApps.setApps(apps);
    }

    /** An app was installed or removed: reload the list. */
    @Override
    public void onAppInstallChange() {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null) {
            app.getModel().forceReload();
        }
    }

    /** The recent apps changed: redraw. */
    @Override
    public void onRecentChange() {
        mApps.onAppsUpdated();
    }
}
