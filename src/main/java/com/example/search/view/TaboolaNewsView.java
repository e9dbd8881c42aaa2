package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The news area of the search page, shown when news could not be loaded. */
public class TaboolaNewsView extends FrameLayout {
    public TaboolaNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
