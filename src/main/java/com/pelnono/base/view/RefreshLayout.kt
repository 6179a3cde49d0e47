/*
 * Pull-to-refresh container that lets mostly horizontal drags pass to its children instead of
 * starting a refresh. It records where the gesture went down. Once a move goes sideways by more
 * than the touch slop and by more than it goes vertically, it stops intercepting for the rest of
 * that gesture. All other cases use the parent's interception logic.
 */
package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshLayout : SwipeRefreshLayout
{
    // Distance in pixels a pointer must travel before a move counts as a drag, read from the
    // system configuration in both constructors.
    private var touchSlop = 0

    private var startX = 0f
    private var startY = 0f
    /**
     * 解决冲突标志：当处于ViewPager时为true
     */
    private var isViewPager: Boolean = false

    constructor(context: Context) : super(context)
    {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean
    {
        when (ev.action)
        {
            MotionEvent.ACTION_DOWN ->
            {
                startX = ev.x
                startY = ev.y
                isViewPager = false
            }

            MotionEvent.ACTION_MOVE ->
            {
                // 如果是ViewPager，不拦截消息
                if (isViewPager)
                {
                    return false
                }

                val endX = ev.x
                val endY = ev.y
                val distanceX = Math.abs(startX - endX)
                val distanceY = Math.abs(startY - endY)
                // Example: down at (100,100) and a move to (130,110) with slop 24 gives 30 > 24
                // and 30 > 10, so the gesture goes to the child.
                if (distanceX > touchSlop && distanceX > distanceY)
                {
                    isViewPager = true
                    return false
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
            {
                isViewPager = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
