/*
 * Hides the soft keyboard for a view, and holds an elapsed time split into hours, minutes and
 * seconds that can be set as a total, advanced by seconds, or shown as minutes:seconds.
 */
package com.pelnono.base.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.Serializable
import java.util.Objects

object Utils {
    fun hideSoftInput(context: Context, view: View) {
        // Focus is cleared first, then the keyboard is hidden for the window identified by the
        // view's token.
        view.clearFocus()
        val imm =
            Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    class AudioTime() : Serializable {
        private var mHour = 0
        private var mMinute = 0
        private var mSecond = 0
        private val mFormat = "%02d:%02d"

        var timeInSecond: Long
            get() = (mSecond + mMinute * 60 + mHour * 60 * 60).toLong()
            set(seconds) {
                // Splits a total into parts: 3725 becomes 1 hour, 2 minutes and 5 seconds.
                mSecond = (seconds % 60).toInt()
                mMinute = (seconds / 60 % 60).toInt()
                mHour = (seconds / (60 * 60)).toInt()
            }

        constructor(seconds: Long) : this() {
            timeInSecond = seconds
        }

        fun add(seconds: Long) {
            mSecond += seconds.toInt()
            // Carries overflow upward: 50 s plus 75 gives 125 s, so 2 minutes are added and 5 s
            // remain.
            if (mSecond >= 60) {
                mMinute += mSecond / 60
                mSecond %= 60
                if (mMinute >= 60) {
                    mHour += mMinute / 60
                    mMinute %= 60
                }
            }
        }

        /**
         * Hours are left out of the text, so 3725 seconds shows as 02:05.
         */
        val time: String
            get() = String.format(mFormat, mMinute, mSecond)
    }
}
