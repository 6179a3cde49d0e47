/*
 * Animates a trailing ellipsis after the text while showLoadingElipsis is true. Turning the flag
 * on saves the current text, then run appends one dot every 600 ms and restores the saved text
 * after three dots, rescheduling itself each time. Turning the flag off restores the saved text,
 * and hiding or detaching the view stops the callbacks.
 */
package com.pelnono.base.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class LoadingElipsisTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), Runnable {

    var showLoadingElipsis = false
        set(value) {
            // Returns early only when the value matches both the flag and preShowLoadElipsis.
            // Hiding or detaching clears preShowLoadElipsis, so setting true again afterwards
            // restarts the animation.
            if (value == preShowLoadElipsis && value == field) return
            field = value
            preShowLoadElipsis = value

            // Pending callbacks are removed first so that only one loop is ever queued.
            loadingHandler.removeCallbacks(this)
            if (value) {
                val text = text
                textCache = if (text is String) {
                    text
                } else {
                    text.toString()
                }

                loadingHandler.postDelayed(this, LOADING_TIME)
            } else {
                setText(textCache)
            }
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        preShowLoadElipsis = false
        loadingHandler.removeCallbacks(this)
    }

    val loadingHandler = Handler()
    var textCache: String = ""
    var preShowLoadElipsis = false

    override fun run() {
        // With ELIPSIS_LENGTH 3, the text cycles "text", "text.", "text..", "text..." and then
        // back to "text" on the next tick.
        if (currentDot == ELIPSIS_LENGTH) {
            setText(textCache)
            currentDot = 0
        } else {
            append(".")
            currentDot++
        }
        loadingHandler.postDelayed(this, LOADING_TIME)
    }

    var currentDot = 0
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        loadingHandler.removeCallbacks(this)
        // Becoming visible with the flag on resumes ticking. Any other case only clears
        // preShowLoadElipsis.
        if (visibility == View.VISIBLE && showLoadingElipsis) {
            loadingHandler.postDelayed(this, LOADING_TIME)
        } else {
            preShowLoadElipsis = false
        }
    }


    companion object {
        const val LOADING_TIME = 600L
        const val ELIPSIS_LENGTH = 3
    }
}
