package com.pelnono.widget

/** Told by ViewPagerLayoutManager when its first page is laid out and when a page snaps in or out. */
interface OnViewPagerListener {
    fun onInitComplete()

    fun onPageRelease(isNext: Boolean, position: Int)

    fun onPageSelected(position: Int, isBottom: Boolean)
}
