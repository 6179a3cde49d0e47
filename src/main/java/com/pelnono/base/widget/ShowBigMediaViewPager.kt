/*
 * A ViewPager whose paging can be switched off with setLocked. While locked, it neither intercepts
 * nor handles touches. While unlocked, an IllegalArgumentException thrown during interception is
 * swallowed and counts as not intercepting.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ShowBigMediaViewPager : ViewPager {
    private var isLocked = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isLocked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                false
            }
        } else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while locked leaves the event unconsumed by the pager.
        return if (!isLocked) super.onTouchEvent(event) else false
    }

    fun setLocked(locked: Boolean) {
        isLocked = locked
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
