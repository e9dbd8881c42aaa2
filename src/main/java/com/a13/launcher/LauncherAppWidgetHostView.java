package com.a13.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.widget.RemoteViews;

/** A system widget's view; a widget that fails to lay out shows the error view. */
public class LauncherAppWidgetHostView extends AppWidgetHostView {

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
        } catch (RuntimeException e) {
            post(new ViewFollowUpTask(this, 4));
        }
    }

    /** Layout id 0 cannot be inflated, so the host view shows its error view. */
    public void switchToErrorView() {
        updateAppWidget(new RemoteViews(getContext().getPackageName(), 0));
    }
}
