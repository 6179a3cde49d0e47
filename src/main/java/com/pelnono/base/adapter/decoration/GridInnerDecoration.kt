/*
 * Adds inner spacing to a grid with a fixed spanCount, where each item takes one span and its row
 * and column come only from its adapter position. Every row except the last gets spacing below,
 * and when isShowVertical is set, every column except the last gets spacing on its right.
 */
package com.pelnono.base.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *    desc   :  此类使网格布局在item之间添加统一的间距
 */
class GridInnerDecoration(val spanCount: Int, val spacing: Int, private val isShowVertical: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State) {
        if (spanCount <= 0) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            val layoutPosition = parent.getChildAdapterPosition(view)
            var isRightEdge = true
            // With spanCount 3, positions 2, 5 and 8 are right-edge items.
            if (layoutPosition % spanCount != spanCount - 1) {
                isRightEdge = false
            }

            val itemCount = parent.adapter?.itemCount ?: 0

            // This rounds itemCount / spanCount up; for example, 7 items in 3 spans give 3 rows.
            var totalLine = itemCount / spanCount
            if (itemCount % spanCount == 0) {
                totalLine = itemCount / spanCount
            } else {
                totalLine = totalLine + 1
            }
            var isBottomEdge = false
            // The flag is true for items above the last row, so with 7 items and 3 spans,
            // positions 0 to 5 get bottom spacing.
            if (layoutPosition < (totalLine - 1) * spanCount) {
                isBottomEdge = true
            }

            if (isBottomEdge) {
                outRect.bottom = spacing
            }
            if (isShowVertical) {
                if (!isRightEdge) {
                    outRect.right = spacing
                }
            }
        }
    }
}
