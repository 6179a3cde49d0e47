/*
 * Treats a click that comes within 300 ms of the previous one as a double click and sends it to
 * onDoubleClick instead of onSingleClick.
 */
package com.pelnono.base.extensions

import android.view.View
import com.yh.app_core.log.Logger

abstract class SingleClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so a gap of exactly 300 ms still counts as a double click.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onSingleClick(v)
        } else {
            // Every click resets lastClickTime, so steady rapid taps keep going to onDoubleClick
            // until a pause longer than 300 ms.
            lastClickTime = currentTime
            onDoubleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)

    open fun onDoubleClick(v: View) {
        Logger.log("onDoubleClick")
    }


    companion object {
        const val MIN_CLICK_DELAY_TIME = 300
    }
}
