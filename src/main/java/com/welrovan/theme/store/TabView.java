package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One tab of the theme store: a view that BaseTabFragment shows and passes its lifecycle to.
 */
public class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Reloads the tab's data. */
    public void update() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Marks the theme package that is applied now. */
    public void setApply(String packageName) {
    }
}
