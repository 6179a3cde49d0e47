/*
 * Second step of centring a message: after ScrollToMiddleRunnable scrolls to a position, this
 * finds the laid-out item, stores its y and height in the parent's shared refs, briefly highlights
 * it and scrolls by a computed offset.
 */
package com.pelnono.imbase.ui.activity

import android.os.Handler

import androidx.core.content.ContextCompat

import com.pelnono.base.extensions.dp2px
import com.pelnono.imbase.R

class ScrollToMiddleChildRunnable(
    private val parent: ScrollToMiddleRunnable,
    private val rectHalfHeight: Int
) : Runnable {
    override fun run() {
        parent.childAt.element =
            parent.activity.b.baseRecyclerView.layoutManager?.findViewByPosition(parent.position.element)
        // If the item is not laid out yet, nothing is stored, highlighted or scrolled.
        parent.childAt.element?.let {
            parent.changeDy.element = it.y
            parent.childHeigt.element = it.height
            // highlight the item for a moment, then restore its background
            it.setBackgroundColor(
                ContextCompat.getColor(parent.activity, R.color.color_white_10)
            )
            Handler().postDelayed(
                ChatActivity.SetBackGround(it, parent.activity),
                3000
            )
            // Offset = y - (rectHalfHeight - height) + toolbar height, or dp2px(54) without a
            // toolbar; e.g. y 400, half 800, height 100, toolbar 150 gives -150.
            parent.activity.b.baseRecyclerView.scrollBy(
                0,
                (parent.changeDy.element - (rectHalfHeight - parent.childHeigt.element) +
                        (parent.activity.toolbar?.height ?: dp2px(54))).toInt()
            )
        }
    }
}
