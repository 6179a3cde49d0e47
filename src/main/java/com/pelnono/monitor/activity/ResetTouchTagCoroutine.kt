package com.pelnono.monitor.activity

import kotlinx.coroutines.delay
import com.yh.app_core.log.Logger

/**
 * 重置触摸标志协程
 * 
 * 延迟指定时间后重置 isSeek 与 trackingTouch 标志。
 * 
 * @param activity 历史追踪 Activity
 * @param delayMillis 延迟毫秒数
 */
internal suspend fun resetTouchTag(
    activity: HistoryTrackingNewUiActivity,
    delayMillis: Long
) {
    // If cancelled during the wait, both flags keep their current values.
    delay(delayMillis)
    activity.isSeek = false
    activity.trackingTouch = false
    Logger.d("WERDSFW", "resetTouchTag==重置触摸状态,isSeek:${activity.isSeek}, trackingTouch:${activity.trackingTouch}")
}
