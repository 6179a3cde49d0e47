package com.pelnono.base.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

/**
 * Opens and closes the folding sections of a page: a section grows to its measured height or
 * shrinks away; its arrow icon (a text icon) turns a quarter when the section opens and back when
 * it closes.
 */
class ViewAnimator private constructor() {

    fun show(view: View, height: Int) {
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        animateHeight(view, 0, height) {
            view.layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    }

    fun hide(view: View) {
        if (view is TextView) {
            view.animate().rotation(0f).setDuration(DURATION).start()
            return
        }
        animateHeight(view, view.height, 0) { view.visibility = View.GONE }
    }

    fun expandIcon(view: View) {
        view.animate().rotation(90f).setDuration(DURATION).start()
    }

    private fun animateHeight(view: View, from: Int, to: Int, end: () -> Unit) {
        val animator = ValueAnimator.ofInt(from, to).setDuration(DURATION)
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = end()
        })
        animator.start()
    }

    companion object {
        private const val DURATION = 200L
        private val instance = ViewAnimator()

        @JvmStatic
        fun getInstance(): ViewAnimator = instance
    }
}
