/*
 * Shows only mCurrentPage and sets every other page to GONE. setupPages rebuilds the pages and
 * re-applies that index, and findItemView walks all pages for a view tagged with an item id. Every
 * touch reaches the fling detector before normal dispatch.
 */
package com.a13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The desktop pager: CellLayout pages, one shown at a time; a side fling turns the page
 * (on the first page a right fling opens the side menu), an up fling opens all apps. */
public class Workspace extends FrameLayout {
    int mCurrentPage;
    private final GestureDetector mDetector;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // A fling counts as sideways only when |vx| is strictly larger than |vy|.
                // Otherwise only an upward fling (vy < 0) acts, so a downward fling does nothing.
                if (Math.abs(vx) > Math.abs(vy) && vx > 0 && mCurrentPage == 0) {
                    Launcher.getLauncher(getContext()).showSlidingMenu();
                } else if (Math.abs(vx) > Math.abs(vy)) {
                    // A leftward fling (vx < 0) goes to the next page; setCurrentPage clamps any
                    // move past either end.
                    setCurrentPage(mCurrentPage + (vx < 0 ? 1 : -1));
                } else if (vy < 0) {
                    Launcher.getLauncher(getContext()).showAllApps();
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Empties the desktop and makes count pages. */
    void setupPages(int count, View.OnLongClickListener longClickListener) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            CellLayout page = new CellLayout(getContext());
            page.setOnClickListener(new WidgetClickListener(0, this, page));
            page.setOnLongClickListener(longClickListener);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Keeps the old index, clamped to the new count: when on page 4, rebuilding with 3 pages
        // shows page 2.
        setCurrentPage(mCurrentPage);
    }

    void setCurrentPage(int page) {
        // With 3 pages, 5 becomes 2 and -1 becomes 0; with no pages the result is 0 and nothing is
        // shown.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == mCurrentPage ? VISIBLE : GONE);
        }
    }

    CellLayout getPage(int index) {
        return (CellLayout) getChildAt(index);
    }

    CellLayout getCurrentPage() {
        return getPage(mCurrentPage);
    }

    /** A tap on a page moves to that page. */
    public static void onCellLayoutClick(Workspace workspace, CellLayout cellLayout) {
        // A view that is not a page gives -1, which the clamp turns into page 0.
        workspace.setCurrentPage(workspace.indexOfChild(cellLayout));
    }

    /** The icon whose item has that id, or null. */
    BubbleTextView getViewForId(long id) {
        View view = findItemView(id);
        return view instanceof BubbleTextView ? (BubbleTextView) view : null;
    }

    View findItemView(long id) {
        for (int p = 0; p < getChildCount(); p++) {
            CellLayout page = getPage(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                Object tag = page.getChildAt(i).getTag();
                // Only direct children of each page are searched, in page order, and the first
                // match wins.
                if (tag instanceof ItemInfo && ((ItemInfo) tag).id == id) {
                    return page.getChildAt(i);
                }
            }
        }
        return null;
    }
}
