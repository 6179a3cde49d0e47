package com.pelnono.monitor.yhmonitor

/**
 * Implement this to receive playback time updates as a key-value map.
 */
interface PlaybackTimeListener {

    /**
     * 播放时间更新回调
     *
     * @param map 通知信息
     */
    fun onTimeUpdate(map: Map<String, Any>)
}
