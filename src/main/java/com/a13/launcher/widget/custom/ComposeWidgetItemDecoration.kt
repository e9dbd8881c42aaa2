/*
 * Spaces the 120 dp cells of a two-column grid evenly.
 */
package com.a13.launcher.widget.custom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ComposeWidgetItemDecoration(val list: ArrayList<ComposeWidgetBean>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemWidth = (120 * Resources.getSystem().displayMetrics.density).toInt()

        val spanCount = 2 // 假设列数为2

        val parentWidth = parent.measuredWidth?:0

        val index = parent.getChildAdapterPosition(view)

        val base = (parentWidth - itemWidth * spanCount) / (spanCount + 1)
        // Example: parent 1000 px and item 300 px give base 133; the left column gets left 133,
        // the right column 133 - ((500 - 300) - 133) = 66, leaving 133 px gaps at both edges and
        // between.
        outRect.left = base - ((parentWidth / 2 - itemWidth) - base) * (index % spanCount)

        if (index < spanCount)
            outRect.top = base
        else
            outRect.top = base / 2;

        // Every row but the last, which starts at the last item's row.
        if (index < (list.size - 1) / spanCount * spanCount) {
            outRect.bottom = base / 2
        } else {
            outRect.bottom = base
        }
    }
}
