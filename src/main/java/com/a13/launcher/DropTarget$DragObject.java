package com.a13.launcher;

import android.view.View;

/** The drag in progress: the item, the view it came from and the touch point in the drag layer. */
public class DropTarget$DragObject {
    public ItemInfo dragInfo;
    public View dragSource;
    public int x;
    public int y;

    public DropTarget$DragObject(ItemInfo dragInfo, View dragSource) {
        this.dragInfo = dragInfo;
        this.dragSource = dragSource;
    }
}
