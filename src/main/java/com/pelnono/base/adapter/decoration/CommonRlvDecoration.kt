/*
 * Computes the spacing around each RecyclerView item, choosing a strategy by the layout manager
 * type. For grids and staggered grids, getItemOffsets works out the item's column, the column
 * count and whether it sits in the first row. setGridLayoutItemOffsets then splits mSpace across
 * the columns, with or without outer edges, and adds spacing between rows along the scroll axis.
 * Linear lists get only a trailing gap. mOrientation is shared state that getItemOffsets writes
 * before the grid helpers read it, so those helpers depend on it being set first.
 */
package com.pelnono.base.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yh.app_core.log.Logger

/**
 *    desc   :  此类使列表或者网格布局在item周围添加空白
 */
class CommonRlvDecoration(private val mSpace:Int):RecyclerView.ItemDecoration() {
    /**
     * Overwritten on every grid or staggered call, then read by updateIncludeEdge, updateOther and
     * the orientation branch.
     */
    private var mOrientation = RecyclerView.VERTICAL
    /**
     * Nothing shown ever sets this to true, so row spacing is always applied.
     */
    private var isOnlyVertical = false
    /**
     * When true, the outer edges get spacing as well as the gaps between columns.
     */
    private var includeEdge = false
    /**
     * When false, the first row gets no leading space even though isShowTop is true.
     */
    private var isShowGridTopSpace = true

    constructor(_mSpace: Int, _includeEdge: Boolean) : this(_mSpace) {
        includeEdge = _includeEdge
    }

    constructor(_mSpace: Int, _includeEdge: Boolean, _isShowTopSpace:Boolean) : this(_mSpace) {
        includeEdge = _includeEdge
        isShowGridTopSpace = _isShowTopSpace
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // GridLayoutManager extends LinearLayoutManager, so its branch must come before the
        // LinearLayoutManager one; any other manager type gets no offsets.
        when(val layoutManager = parent.layoutManager){
            is GridLayoutManager ->{
                val position = parent.getChildAdapterPosition(view)
                // NO_POSITION (-1) comes back for views that are not bound to an adapter position,
                // and such views keep their offsets unchanged.
                if (position < 0) return

                val spanSizeLookup = layoutManager.spanSizeLookup

                val spanSize = spanSizeLookup.getSpanSize(position)
                val spanCount = layoutManager.spanCount
                // Dividing by spanSize turns the span index into a column counted in this item's
                // own width. For example, span index 2 with span size 2 gives column 1. This only
                // lines up when the items share one span size.
                val column = spanSizeLookup.getSpanIndex(position, spanCount) / spanSize

                Logger.debug("sgl", "position=====$position,column==$column")

                // This is the row (span group) index, and 0 marks the first row, which is the row
                // that gets the leading space.
                val totalSpanCount = spanSizeLookup.getSpanGroupIndex(position, spanCount)
                // This is the number of columns at this item's width; for example, spanCount 4
                // with spanSize 2 gives 2.
                val realTotalSpanCount = spanCount / spanSize
                mOrientation = layoutManager.getOrientation()
                Logger.debug("sgl", "position=====$position,spanGroupIndex==$totalSpanCount")
                setGridLayoutItemOffsets(totalSpanCount == 0, column, realTotalSpanCount, outRect)
            }
        is StaggeredGridLayoutManager ->{
            val position = parent.getChildAdapterPosition(view)
            if(position<0)return
            val spanCount = layoutManager.spanCount
            mOrientation = layoutManager.getOrientation()
            // A staggered grid exposes the item's span through its layout params rather than
            // through a lookup.
            val lp = view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams
            val column = lp.spanIndex
            Logger.debug("sgl", "position=====$position,column==$column")
            // Staggered grids have no span groups, so the first spanCount adapter positions count
            // as the first row.
            setGridLayoutItemOffsets(position < spanCount, column, spanCount, outRect)  }
        is LinearLayoutManager ->{
            setLinearLayoutItemOffsets(layoutManager,outRect)
        }
    }
    }

    /**
     * 处理GridLayoutManager 和 StaggeredGridLayoutManager的分割线
     */
    private fun setGridLayoutItemOffsets(isShowTop:Boolean, column:Int,spanCount:Int, outRect: Rect){
        if (includeEdge) {
            updateIncludeEdge(outRect, column, spanCount)
        } else {
            updateOther(outRect, column, spanCount)
        }

        //布局方向
        if (mOrientation == RecyclerView.VERTICAL) {
            updateVertical(isShowTop, outRect)
        } else {
            //仅仅只要左右边界间隔
            if (!isOnlyVertical) {
                // In a horizontal grid the first row lies along the scroll start, so its leading
                // gap goes on the left.
                if (isShowTop && isShowGridTopSpace) {
                    outRect.left = mSpace
                }
                outRect.right = mSpace
            }
        }
    }

    /**
     * 处理线性布局的分隔线
     */
    private fun setLinearLayoutItemOffsets(mLayoutManager: LinearLayoutManager, outRect: Rect){
        // Vertical lists get a gap only below each item and horizontal lists only to the right, so
        // nothing is added before the first item.
        if (mLayoutManager.orientation == RecyclerView.VERTICAL) {
            //垂直方向
            outRect.set(0, 0, 0, mSpace)
        } else {
            outRect.set(0, 0, mSpace, 0)
        }
    }

    /**
     * 如果有边框就添加
     */
    private fun updateIncludeEdge(outRect:Rect,column: Int,spanCount:Int){
        if (mOrientation == RecyclerView.VERTICAL) {
            // Each column gets a share chosen so that every gap, the two outer edges included,
            // equals mSpace. With mSpace 30 and spanCount 3, column 0 gets 30 on the left and 10
            // on the right, column 1 gets 20 and 20, and column 2 gets 10 and 30.
            outRect.left = mSpace - column * mSpace / spanCount
            outRect.right = (column + 1) * mSpace / spanCount
        } else {
            // In a horizontal grid the columns stack vertically, so the same split goes on top and
            // bottom.
            outRect.top = mSpace - column * mSpace / spanCount
            outRect.bottom = (column + 1) * mSpace / spanCount
        }
    }

    /**
     * 没边框的情况下就好像处理
     */
    private fun updateOther(outRect:Rect,column: Int,spanCount:Int){
        if (mOrientation == RecyclerView.VERTICAL) {
            // The outer sides get 0, and each inner gap sums to mSpace. With mSpace 30 and
            // spanCount 3, column 0 gets 0 on the left and 20 on the right, column 1 gets 10 and
            // 10, and column 2 gets 20 and 0.
            outRect.left = column * mSpace / spanCount
            outRect.right = mSpace - (column + 1) * mSpace / spanCount
        } else {
            outRect.top = column * mSpace / spanCount
            outRect.bottom = mSpace - (column + 1) * mSpace / spanCount
        }
    }

    /**
     * 处理上下间距
     */
    private fun updateVertical(isShowTop:Boolean,outRect: Rect){
        if (!isOnlyVertical) {
            if (isShowTop && isShowGridTopSpace) {
                // Only the first row gets a top gap, while every row gets a bottom gap, so
                // adjacent rows are separated by exactly one mSpace.
                outRect.top = mSpace
            }
            outRect.bottom = mSpace
        }
    }




}
