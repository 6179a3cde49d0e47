/*
 * Hides the soft keyboard for a view's window and provides TimeCounter, a serializable holder that
 * splits a seconds count into hours, minutes and seconds for mm:ss display.
 */
package com.pelnono.base.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.Serializable

object KeyboardUtils {
    /**
     * 隐藏键盘
     */
    fun hideKeyboard(context: Context, view: View) {
        view.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val baseToken = view.windowToken
        imm.hideSoftInputFromWindow(baseToken, 0)
    }


    class TimeCounter : Serializable {

        private var mHour: Int = 0
        private var mMinute: Int = 0
        private var mSecond: Int = 0
        private val mFormat = "%02d:%02d"

        //分秒
        fun formatMinutesSeconds(): String = String.format(mFormat, mMinute, mSecond)

        //计算参数
        fun setTotalSeconds(totalSeconds: Long) {
            // Example: 3725 gives second 5, minute 2, hour 1. formatMinutesSeconds omits hours, so
            // it shows "02:05". Before the first call it shows "00:00".
            mSecond = (totalSeconds % 60).toInt()
            mMinute = (totalSeconds / 60 % 60).toInt()
            mHour = (totalSeconds / 60 / 60).toInt()
        }
    }


}
