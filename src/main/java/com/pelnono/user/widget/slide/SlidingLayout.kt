package com.pelnono.user.widget.slide

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A frame whose content can be pulled down past its top: the content follows the finger, the
 * listener hears the offset, and on release (state 1) the content slides back. Mode -1 turns the
 * pull off.
 */
class SlidingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface SlidingListener {
        fun onSlidingOffset(v: View?, delta: Float)
        fun onSlidingStateChange(v: View?, state: Int)
        fun onSlidingChangePointer(v: View?, pointerId: Int)
    }

    private var listener: SlidingListener? = null
    private var mode = 0
    private var downY = 0f
    private var pointerId = -1

    fun setSlidingListener(listener: SlidingListener?) {
        this.listener = listener
    }

    fun setSlidingMode(mode: Int) {
        this.mode = mode
    }

    private val content: View?
        get() = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (mode == -1) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                pointerId = ev.getPointerId(0)
                listener?.onSlidingChangePointer(this, pointerId)
            }
            MotionEvent.ACTION_MOVE -> return ev.y > downY && content?.canScrollVertically(-1) == false
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mode == -1) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val delta = (ev.y - downY).coerceAtLeast(0f)
                content?.translationY = delta / 2
                listener?.onSlidingOffset(this, delta)
                listener?.onSlidingStateChange(this, 0)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onSlidingStateChange(this, 1)
                content?.animate()?.translationY(0f)?.start()
            }
        }
        return true
    }
}
