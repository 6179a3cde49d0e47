/*
 * Menu action codes 0 to 8 for the monitor screen; @IntDef lists them in a different order than
 * their values, which changes nothing because lint checks only membership.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(
    MonitorMenuType.VOICE,
    MonitorMenuType.VIDEO,
    MonitorMenuType.SCREEN_SHOT,
    MonitorMenuType.ENCODE,
    MonitorMenuType.SWITCH_SPAN,
    MonitorMenuType.TRACE,
    MonitorMenuType.CLOUDS,
    MonitorMenuType.TALK,
    MonitorMenuType.PLAYBACK
)
@Retention(AnnotationRetention.SOURCE)
annotation class MonitorMenuType {

    companion object {
        const val VOICE = 0 // 声音
        const val VIDEO = 1 // 高清
        const val SCREEN_SHOT = 2 // 截图
        const val ENCODE = 3 // 编码

        const val SWITCH_SPAN = 4 // 切换单双屏
        const val TALK = 5 // 对讲
        const val CLOUDS = 6 // 云台
        const val PLAYBACK = 7 // 回放

        /**
         * TRACE comes last at 8, after PLAYBACK at 7.
         */
        const val TRACE = 8 // 轨迹
    }
}
