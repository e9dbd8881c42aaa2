package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.task.DispatchRunnable;

/**
 * The sidebar's container. close() hides it; the view attached to it is then detached by a posted
 * DispatchRunnable, which calls close() once more (that second call finds nothing attached to post for).
 */
public class SidebarContainerView extends FrameLayout {
    public View attachedView;

    public SidebarContainerView(Context context) {
        super(context);
    }

    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void close() {
        setVisibility(GONE);
        if (attachedView != null) {
            post(new DispatchRunnable(this, 29));
        }
    }
}
