/*
 * Makes smooth scrolling bring the target item to the centre of the RecyclerView rather than to
 * the nearest edge. smoothScrollToPosition builds a LinearSmoothScroller subclass whose distance
 * calculation lines up the two centres and whose speed depends on screen density.
 */
package com.pelnono.base.common

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 *    desc   : LinearLayoutManager
 *    note   : 自定义LinearLayoutManager，使得平滑滚动到指定位置，并且放在RecyclerView中间
 */
class CenterLayoutManager : LinearLayoutManager {

    private var context: Context

    constructor(context: Context) : super(context) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A fresh scroller is made on each call, and startSmoothScroll stops any smooth scroll
        // already running.
        val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int,
        ): Int {
            // Returns the distance from the view's centre to the box's centre and ignores
            // snapPreference. For example, a box of 0–1000 and a view at 800–1000 give 500 − 900 =
            // −400, which moves the view 400 px back toward the middle.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel, so at 400 dpi the scroll takes 0.05 ms per
            // pixel.
            return 20f / displayMetrics.densityDpi
        }
    }
}
