package com.a13.launcher;

import android.view.View;

public interface DropTarget {
    /** The drag in progress: the item, the view it came from and the touch point in the drag layer. */
    class DragObject {
        public ItemInfo dragInfo;
        public View dragSource;
        public int x;
        public int y;

        public DragObject(ItemInfo dragInfo, View dragSource) {
            this.dragInfo = dragInfo;
            this.dragSource = dragSource;
        }
    }
}
