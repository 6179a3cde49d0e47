/*
 * Live-view connection states; 0 is both the default and connecting, so a fresh int field starts
 * out as connecting.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * 描述 : 视频监控观看状态
 */
@IntDef(
    WatchStateType.CONNECTING,
    WatchStateType.TIMEOUT,
    WatchStateType.SUCCESS,
    WatchStateType.UNBINDVIEW
)
@Retention(AnnotationRetention.SOURCE)
annotation class WatchStateType {
    companion object {
        // 默认，连接中
        const val CONNECTING = 0

        // 超时
        const val TIMEOUT = 1

        // 已连接上
        const val SUCCESS = 2

        // 直播被取消
        const val UNBINDVIEW = 3
    }
}
