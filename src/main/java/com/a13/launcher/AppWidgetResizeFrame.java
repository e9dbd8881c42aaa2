/*
 * Outlines a widget and turns one drag gesture into a new cell span. The widget view's tag must be
 * an ItemInfo. snapToWidget needs the frame to be already attached to a FrameLayout parent. On
 * release, the finger's travel is added to the widget's size, converted to spans and clamped. The
 * result is applied, laid out and saved only if the cells are free, and a ViewFollowUpTask of kind
 * 1 is posted either way.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Frame around a widget being resized: dragging it changes the widget's span on its page. */
public class AppWidgetResizeFrame extends FrameLayout {
    final View mWidgetView;
    final ItemInfo mInfo;
    final CellLayout mCellLayout;
    private final int mMinSpanX;
    private final int mMinSpanY;
    private float mDownX;
    private float mDownY;

    AppWidgetResizeFrame(Context context, View widgetView, CellLayout cellLayout, int minSpanX, int minSpanY) {
        super(context);
        mWidgetView = widgetView;
        mInfo = (ItemInfo) widgetView.getTag();
        mCellLayout = cellLayout;
        // Minimum spans are at least 1, so a widget can never be resized to zero cells.
        mMinSpanX = Math.max(1, minSpanX);
        mMinSpanY = Math.max(1, minSpanY);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
        border.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    /** Fits the frame to the widget's bounds in the parent (the drag layer). */
    public void snapToWidget(boolean animate) {
        int[] root = new int[2];
        int[] loc = new int[2];
        ((View) getParent()).getLocationInWindow(root);
        mWidgetView.getLocationInWindow(loc);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = mWidgetView.getWidth();
        lp.height = mWidgetView.getHeight();
        // Window position of the widget minus the parent's window position gives its offset inside
        // the parent.
        lp.leftMargin = loc[0] - root[0];
        lp.topMargin = loc[1] - root[1];
        setLayoutParams(lp);
        if (animate) {
            setAlpha(0);
            animate().alpha(1).setDuration(150);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Example: a 200 px wide widget on 100 px cells dragged 60 px right gives
                // round(260 / 100) = 3 columns.
                int spanX = Math.round((mWidgetView.getWidth() + ev.getRawX() - mDownX) / mCellLayout.getCellWidth());
                int spanY = Math.round((mWidgetView.getHeight() + ev.getRawY() - mDownY) / mCellLayout.getCellHeight());
                // The upper bound keeps the widget inside the grid from its cellX; at cellX 2 of 4
                // columns it allows at most 2 columns.
                spanX = Math.max(mMinSpanX, Math.min(spanX, CellLayout.COLUMNS - mInfo.cellX));
                spanY = Math.max(mMinSpanY, Math.min(spanY, CellLayout.ROWS - mInfo.cellY));
                // The widget itself is passed as the view to ignore, so its current cells don't
                // count as taken.
                if (mCellLayout.isRegionVacant(mInfo.cellX, mInfo.cellY, spanX, spanY, mWidgetView)) {
                    mInfo.spanX = spanX;
                    mInfo.spanY = spanY;
                    mCellLayout.updateItemLayout(mWidgetView, mInfo);
                    LauncherModel.addOrMoveItemInDatabase(getContext(), mInfo);
                }
                // Posted whether the new size was accepted or not.
                post(new ViewFollowUpTask(this, 1));
                return true;
            default:
                // Returning true for every action keeps the gesture coming to this view, so
                // ACTION_UP arrives after ACTION_DOWN.
                return true;
        }
    }
}
