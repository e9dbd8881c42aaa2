/*
 * Runs one drag at a time: mDragObject is non-null exactly while dragging. During a drag, touches
 * are intercepted from the children and a translucent snapshot of the source follows the finger.
 * On release, the item goes to the drop button under the finger or else to the desktop, and a
 * cancelled gesture restores the source. A touch-down outside an open resize frame removes that
 * frame.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The Launcher's root view: holds the desktop, dock, drop-target bar, all apps and overlays, and runs drags. */
public class DragLayer extends FrameLayout {
    private DropTarget.DragObject mDragObject;
    private ImageView mDragView;
    AppWidgetResizeFrame mResizeFrame;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean isDragging() {
        return mDragObject != null;
    }

    /** Starts dragging the item; the source view's picture follows the finger. */
    void startDrag(View source, ItemInfo info, int x, int y) {
        mDragObject = new DropTarget.DragObject(info, source);
        // createBitmap throws for zero sizes, so a view that has not been laid out still gets a 1
        // × 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()), Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(bitmap));
        mDragView = new ImageView(getContext());
        mDragView.setImageBitmap(bitmap);
        mDragView.setAlpha(0.8f);
        addView(mDragView, new LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        moveDragView(x, y);
        // Only sources on desktop pages are hidden while dragged; sources elsewhere stay visible.
        if (source.getParent() instanceof CellLayout) {
            source.setVisibility(INVISIBLE);
        }
        Launcher.getLauncher(getContext()).mDropTargetBar.onDragStart();
    }

    private void moveDragView(int x, int y) {
        mDragObject.x = x;
        mDragObject.y = y;
        // Centres the picture on the finger: a 200 px wide picture at x 500 is translated to 400.
        mDragView.setTranslationX(x - mDragView.getLayoutParams().width / 2f);
        mDragView.setTranslationY(y - mDragView.getLayoutParams().height / 2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mResizeFrame != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] loc = new int[2];
            mResizeFrame.getLocationInWindow(loc);
            int[] root = new int[2];
            getLocationInWindow(root);
            // Converts the touch into the frame's own coordinates so it can be tested against the
            // frame's size.
            float fx = ev.getX() - (loc[0] - root[0]);
            float fy = ev.getY() - (loc[1] - root[1]);
            if (fx < 0 || fy < 0 || fx > mResizeFrame.getWidth() || fy > mResizeFrame.getHeight()) {
                removeView(mResizeFrame);
                mResizeFrame = null;
            }
        }
        // Intercepts only while dragging; otherwise children receive their touches normally.
        return mDragObject != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragObject == null) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView(x, y);
                break;
            case MotionEvent.ACTION_UP:
                moveDragView(x, y);
                endDrag(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag(boolean drop) {
        DropTarget.DragObject d = mDragObject;
        // Cleared before any callback runs, so isDragging is already false inside the drop
        // handlers.
        mDragObject = null;
        removeView(mDragView);
        mDragView = null;
        Launcher launcher = Launcher.getLauncher(getContext());
        // A drop button is looked up only on a real release; a cancel never hits a button.
        ButtonDropTarget target = drop ? launcher.mDropTargetBar.getTargetAt(d.x, d.y) : null;
        if (target != null) {
            // On this path DesktopFollowUpTask ends the bar's drag and exits spring-loaded mode
            // later; the else branch does both here itself.
            target.onDrop(d);
        } else {
            launcher.mDropTargetBar.onDragEnd();
            if (drop) {
                launcher.onDropOnWorkspace(d);
            } else {
                launcher.restoreDragSource(d);
            }
            launcher.exitSpringLoadedDragModeDelayed(0, null, drop);
        }
    }
}
