/*
 * Each child's layout params copy cell position and span from its ItemInfo when the child is added
 * or updated, so later ItemInfo changes take effect only through updateItemLayout. onMeasure sizes
 * every child to exactly span × cell size, and onLayout places it at its cell's origin. The other
 * methods answer grid questions for drops and resizes: free regions, the cell under a point and
 * the child at a cell.
 */
package com.a13.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** One desktop page: a grid of COLUMNS x ROWS cells; each child covers its item's cells. */
public class CellLayout extends ViewGroup {
    public static final int COLUMNS = 4;
    public static final int ROWS = 5;

    public CellLayout(Context context) {
        super(context);
    }

    static class LayoutParams extends ViewGroup.LayoutParams {
        int cellX;
        int cellY;
        int spanX;
        int spanY;

        LayoutParams(ItemInfo info) {
            // MATCH_PARENT is only a placeholder; onMeasure sets the real child size from the
            // spans.
            super(MATCH_PARENT, MATCH_PARENT);
            cellX = info.cellX;
            cellY = info.cellY;
            spanX = info.spanX;
            spanY = info.spanY;
        }
    }

    float getCellWidth() {
        // Example: width 1080 with 40 px padding on each side gives 1000 / 4 = 250 px per column.
        return (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
    }

    float getCellHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / ROWS;
    }

    void addItem(View view, ItemInfo info) {
        addView(view, new LayoutParams(info));
    }

    void updateItemLayout(View view, ItemInfo info) {
        view.setLayoutParams(new LayoutParams(info));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        // Worked out from the measure spec because getWidth is not valid yet during the first
        // measure.
        float cw = (float) (w - getPaddingLeft() - getPaddingRight()) / COLUMNS;
        float ch = (float) (h - getPaddingTop() - getPaddingBottom()) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            // Cell size × span is truncated to whole pixels: 250.5 × 2 gives 501.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec((int) (cw * lp.spanX), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (ch * lp.spanY), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cw = getCellWidth();
        float ch = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Example: cellX 2 on 250 px cells with 40 px left padding puts the child at x 540.
            int left = getPaddingLeft() + (int) (lp.cellX * cw);
            int top = getPaddingTop() + (int) (lp.cellY * ch);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    boolean isRegionVacant(int x, int y, int spanX, int spanY, View ignore) {
        if (x < 0 || y < 0 || x + spanX > COLUMNS || y + spanY > ROWS) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Half-open overlap test on [start, start + span): touching edges don't overlap, so an
            // item at x 0 with span 2 leaves a region starting at x 2 free.
            if (child != ignore && x < lp.cellX + lp.spanX && lp.cellX < x + spanX
                    && y < lp.cellY + lp.spanY && lp.cellY < y + spanY) {
                return false;
            }
        }
        return true;
    }

    /** The first free region of that size, row by row, or null. */
    int[] findVacantCell(int spanX, int spanY) {
        // Searches row by row from the top-left, so the highest and then leftmost fit wins.
        for (int y = 0; y + spanY <= ROWS; y++) {
            for (int x = 0; x + spanX <= COLUMNS; x++) {
                if (isRegionVacant(x, y, spanX, spanY, null)) {
                    return new int[]{x, y};
                }
            }
        }
        return null;
    }

    /** The cell under a point of this view, clamped to the grid. */
    int[] pointToCell(int x, int y) {
        // The casts truncate toward zero, and the clamp then maps points in the padding or past
        // the grid edge onto the nearest edge cell.
        int cx = (int) ((x - getPaddingLeft()) / getCellWidth());
        int cy = (int) ((y - getPaddingTop()) / getCellHeight());
        return new int[]{Math.max(0, Math.min(cx, COLUMNS - 1)), Math.max(0, Math.min(cy, ROWS - 1))};
    }

    /** The child covering that cell, or null. */
    View getChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (x >= lp.cellX && x < lp.cellX + lp.spanX && y >= lp.cellY && y < lp.cellY + lp.spanY) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
