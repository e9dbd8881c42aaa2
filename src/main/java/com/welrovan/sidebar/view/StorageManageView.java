/*
 * Builds the sidebar storage card in code. It adds a white, vertically centered title with equal
 * padding on all four sides. Taps on the whole card go to ViewClickDispatcher mode 4, with a
 * SidebarHolder made from this context.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.android13.R;

import app.sidebar.SidebarHolder;
import app.ui.listener.ViewClickDispatcher;

/**
 * The sidebar's storage card; a tap opens the storage screen (the sidebar tools button,
 * ViewClickDispatcher mode 4).
 */
public class StorageManageView extends FrameLayout {
    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView title = new TextView(context);
        title.setText(R.string.sidebar_storage_title);
        title.setTextColor(0xFFFFFFFF);
        // The padding is 16dp in pixels, truncated to an int; on a density of 2.75 it is 44
        // pixels.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        setOnClickListener(new ViewClickDispatcher(new SidebarHolder(context), 4));
    }
}
