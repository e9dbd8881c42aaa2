/*
 * Spaces a two-column grid of fixed 120dp items so that the gaps at the left, between the columns
 * and at the right are all the same width. Vertically, the first row gets a full gap on top and
 * later rows get half a gap. Every position except the last gets half a gap below, and the last
 * gets a full gap. It reads the adapter's list size to find that last position.
 */
package com.a13.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val list: ArrayList<SamsungClockWidgetBean>) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // 设置每个item的 outRect
        val parallaxWidgetWithHeight = (120 * Resources.getSystem().displayMetrics.density).toInt()

        val width = parent.measuredWidth
        val columnCount = 2
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Gives three equal gaps across the row. For example, at density 2 with a width of 1080,
        // items are 240 and the interval is (1080 - 480) / 3 = 200.
        val interval = (width - columnCount * parallaxWidgetWithHeight) / (columnCount + 1)
        // Column 1 sits in a cell that starts at width / 2, so its left inset is reduced: with the
        // numbers above, shrink is 540 - 240 - 200 = 100, which puts the item at 640..880 and
        // leaves a 200 gap on its right.
        val shrink = (width / 2 - parallaxWidgetWithHeight - interval)
        // Even positions (column 0) get an offset of zero, and odd positions get the full shrink.
        val offset = shrink * (childAdapterPosition % columnCount)
        outRect.left = interval - offset
        if (childAdapterPosition < 2) {
            outRect.top = interval
        } else {
            outRect.top = interval / 2
        }
        // Positions 0 through list.size - 2 get half a gap below, and only the final position gets
        // the full interval.
        if (childAdapterPosition <= list.size - 2) {
            outRect.bottom = interval / 2
        } else {
            outRect.bottom = interval
        }
    }

}
