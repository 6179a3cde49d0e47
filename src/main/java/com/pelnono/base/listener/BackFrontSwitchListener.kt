/*
 * Single-method callback that hands observers the new foreground/background mode as an Int.
 */
package com.pelnono.base.listener

/**
 *@function:  后台模式和前台模式切换监听
 */
interface BackFrontSwitchListener {
    fun switchBackFrontState(state: Int)
}
