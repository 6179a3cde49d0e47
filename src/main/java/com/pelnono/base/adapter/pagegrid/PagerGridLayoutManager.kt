package com.pelnono.base.adapter.pagegrid

import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A grid laid out in pages of [rows] x [columns] cells, scrolled in [orientation] (RecyclerView's
 * HORIZONTAL 0 / VERTICAL 1). A scroll that comes to rest settles on the nearest page; the
 * listener hears the page count and each page change.
 */
class PagerGridLayoutManager(private val rows: Int, private val columns: Int, orientation: Int) :
    GridLayoutManager(null, if (orientation == RecyclerView.HORIZONTAL) rows else columns, orientation, false) {

    interface PagerChangedListener {
        fun onPagerCountChanged(pagerCount: Int)
        fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int)
    }

    private val pageSize get() = (rows * columns).coerceAtLeast(1)
    private var listener: PagerChangedListener? = null
    private var millisecondPreInch = 25f
    private var pagerCount = -1
    /** None before the first page is selected, so that the first one is told too. */
    private var pagerIndex = -1
    private var recyclerView: RecyclerView? = null

    fun setPagerChangedListener(listener: PagerChangedListener?) {
        this.listener = listener
    }

    fun setMillisecondPreInch(millisecond: Float) {
        millisecondPreInch = millisecond
    }

    fun scrollToPagerIndex(index: Int) {
        val page = index.coerceIn(0, (pagerCount - 1).coerceAtLeast(0))
        scrollToPositionWithOffset(page * pageSize, 0)
        select(page)
    }

    fun smoothScrollToPagerIndex(index: Int) {
        val target = recyclerView ?: return scrollToPagerIndex(index)
        val page = index.coerceIn(0, (pagerCount - 1).coerceAtLeast(0))
        smoothScrollToPosition(target, null, page * pageSize)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        val count = (state.itemCount + pageSize - 1) / pageSize
        if (count != pagerCount) {
            pagerCount = count
            listener?.onPagerCountChanged(count)
            if (pagerIndex >= count) select((count - 1).coerceAtLeast(0))
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val first = findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        // The page most of whose first row shows: past half a cell the next page is meant.
        val firstView = findViewByPosition(first)
        val hidden = firstView?.let { if (orientation == VERTICAL) -getDecoratedTop(it) else -getDecoratedLeft(it) } ?: 0
        val size = firstView?.let { if (orientation == VERTICAL) getDecoratedMeasuredHeight(it) else getDecoratedMeasuredWidth(it) } ?: 1
        val line = first / (if (orientation == VERTICAL) columns else rows).coerceAtLeast(1) + if (hidden * 2 > size) 1 else 0
        val page = (line.toFloat() / (if (orientation == VERTICAL) rows else columns).coerceAtLeast(1)).roundToInt()
            .coerceIn(0, (pagerCount - 1).coerceAtLeast(0))
        if (firstView != null && (first % pageSize != 0 || hidden != 0)) smoothScrollToPagerIndex(page)
        select(page)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = millisecondPreInch / displayMetrics.densityDpi
            override fun getVerticalSnapPreference() = SNAP_TO_START
            override fun getHorizontalSnapPreference() = SNAP_TO_START
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private fun select(page: Int) {
        if (page == pagerIndex) return
        val pre = pagerIndex
        pagerIndex = page
        listener?.onPagerIndexSelected(pre, page)
    }
}
