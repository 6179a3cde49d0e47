/*
 * Callback pair fired when the app returns to or leaves the foreground.
 */
package com.pelnono.base.listener

/**
 * 应用返回前后台回调
 */
interface AppLeaveBack2Listener {
    fun onFrontEvent()

    fun onLeaveAppEvent()
}
