/*
 * Animates views for expanding and collapsing panels: height changes driven frame by frame through
 * layout params, and a 180° rotation for an arrow icon. A single shared instance is reached
 * through the companion.
 */
package com.pelnono.base.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import com.pelnono.base.view.IconFontTextView

class AnimateUtils {

    companion object {
        /**
         * The holder object is initialized on first access, so the one AnimateUtils is created
         * lazily.
         */
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = AnimateUtils()
    }

    /**
     * Each frame writes the animated value into the view's height and reassigns layoutParams so
     * the new height is applied; duration is the ValueAnimator default.
     */
    private fun createDropAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams = v.layoutParams
            layoutParams.height = value
            v.layoutParams = layoutParams
        }
        return animator
    }


    fun animateClose(view: View) {
        // Starts from the current laid-out height, so a view not yet measured animates from 0 to
        // 0.
        val origHeight = view.height
        val animator = createDropAnimator(view, origHeight, 0)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Set to GONE after height reaches 0 so the view stops taking part in layout.
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    fun animateOpen(v: View, height: Int) {
        // Made visible first so growth from 0 to the given pixel height is seen.
        v.visibility = View.VISIBLE
        val animator = createDropAnimator(v, 0, height)
        animator.start()
    }

    /**
     * 三角箭头开合动画
     */
    fun animationIvClose(view: IconFontTextView) {
        val rotateAnimation = RotateAnimation(
            180f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // fillAfter keeps the end angle after the 100 ms rotation about the view's centre.
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 100
        view.startAnimation(rotateAnimation)
    }

    fun animationIvOpen(view: IconFontTextView) {
        val rotateAnimation = RotateAnimation(
            0f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // Mirrors animationIvClose, turning from 0° to 180° and holding there.
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 100
        view.startAnimation(rotateAnimation)
    }
}
