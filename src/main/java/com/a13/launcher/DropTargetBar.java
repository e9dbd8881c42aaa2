/*
 * Wires its ButtonDropTarget children to itself and to the Launcher once inflation finishes. It
 * fades in when a drag starts and out when the drag ends. getTargetAt maps a drag-layer point to
 * the button under it; while the bar is not VISIBLE it always answers null.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Bar of drop-target buttons, shown during a drag and hidden at its end. */
public class DropTargetBar extends LinearLayout {

    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only ButtonDropTarget children get the bar and Launcher references, and any other child
        // views are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ButtonDropTarget) {
                ButtonDropTarget target = (ButtonDropTarget) getChildAt(i);
                target.mDropTargetBar = this;
                target.mLauncher = Launcher.getLauncher(getContext());
            }
        }
        // Starting at alpha 0 and GONE means the first onDragStart fades in from fully
        // transparent, and getTargetAt finds nothing until then.
        setAlpha(0);
        setVisibility(GONE);
    }

    public void onDragStart() {
        setVisibility(VISIBLE);
        // The fade-in has no end action, so the bar stays VISIBLE once it reaches alpha 1.
        animate().alpha(1).setDuration(150).withEndAction(null);
    }

    public void onDragEnd() {
        // The bar fades out over 150 ms, and a ViewFollowUpTask of kind 2 runs on this bar when
        // the fade ends.
        animate().alpha(0).setDuration(150).withEndAction(new ViewFollowUpTask(this, 2));
    }

    /** The target under the point (coordinates of the drag layer, this bar's parent), or null. */
    ButtonDropTarget getTargetAt(int x, int y) {
        if (getVisibility() != VISIBLE) {
            return null;
        }
        int[] root = new int[2];
        int[] loc = new int[2];
        ((View) getParent()).getLocationInWindow(root);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ButtonDropTarget) {
                child.getLocationInWindow(loc);
                // The Rect starts at the child's offset with a zero right/bottom, and the next two
                // lines grow it by the child's width and height.
                Rect r = new Rect(loc[0] - root[0], loc[1] - root[1], 0, 0);
                r.right = r.left + child.getWidth();
                r.bottom = r.top + child.getHeight();
                if (r.contains(x, y)) {
                    return (ButtonDropTarget) child;
                }
            }
        }
        return null;
    }
}
