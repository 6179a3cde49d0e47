/*
 * Gives either a device user ID with image bytes, or an error text.
 */
package com.pelnono.monitor.yhmonitor

interface YhMonitorTracePeopleCallback {
    fun onSuccess(userIdFromDevice: Long, imageByteArray: ByteArray)

    fun onError(error: String)
}
