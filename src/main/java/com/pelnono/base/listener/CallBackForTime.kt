/*
 * Single-method callback that delivers one Long time value to its implementer.
 */
package com.pelnono.base.listener

/**
 *@function:  时间回调
 */
interface CallBackForTime {
    fun backTime(time: Long)
}
