/*
 * First step of centring a message: it moves the shared position back by one, scrolls the list
 * there, then posts ScrollToMiddleChildRunnable 20 ms later with half the rect height.
 */
package com.pelnono.imbase.ui.activity

import android.graphics.Rect
import android.os.Handler
import android.view.View

import kotlin.jvm.internal.Ref

class ScrollToMiddleRunnable(
    val activity: ChatActivity,
    private val rect: Rect,
    val position: Ref.IntRef,
    private val handler: Handler,
    val childAt: Ref.ObjectRef<View?>,
    val changeDy: Ref.FloatRef,
    val childHeigt: Ref.IntRef
) : Runnable {
    override fun run() {
        // Integer division, so a rect of height 1601 gives 800.
        val rectHalfHeight = (rect.bottom - rect.top) / 2
        position.element = position.element - 1
        activity.b.baseRecyclerView.scrollToPosition(position.element)
        // wait for the list to lay out the item before measuring it
        handler.postDelayed(ScrollToMiddleChildRunnable(this, rectHalfHeight), 20)
    }
}
