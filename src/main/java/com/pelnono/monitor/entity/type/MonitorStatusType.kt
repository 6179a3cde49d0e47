/*
 * Setting keys for a monitor's detection, image orientation and recording options, held as
 * lint-checked ints in one contiguous block.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

@IntDef(
    MonitorStatusType.MOTION_DETECTION,
    MonitorStatusType.SENSITIVITY,
    MonitorStatusType.TRIGGER_REGION,
    MonitorStatusType.PRERECORD_DURATION,
    MonitorStatusType.DELAY_DURATION,
    MonitorStatusType.UPSIDE_DOWN,
    MonitorStatusType.MIRROR_FLIP,
    MonitorStatusType.FULL_RECORDING,
    MonitorStatusType.MOTION_DETECTION_RECORDING,
    MonitorStatusType.PERSONNEL_DETECTION_VIDEO,
    MonitorStatusType.AREA_INTRUSION_VIDEO
)
@Retention(AnnotationRetention.SOURCE)
annotation class MonitorStatusType {

    companion object {
        /**
         * Keys run contiguously from 1001 to 1011 with no gaps, so a new key at 1012 keeps the
         * block unbroken.
         */
        const val MOTION_DETECTION = 1001 // 动检开关

        const val SENSITIVITY = 1002 // 敏感度

        const val TRIGGER_REGION = 1003 // 动触发区域

        const val PRERECORD_DURATION = 1004 // 预录时长

        const val DELAY_DURATION = 1005 // 延录时长

        const val UPSIDE_DOWN = 1006 // 视频翻转

        const val MIRROR_FLIP = 1007 // 视频镜像

        /**
         * The recording modes, full-day, motion-triggered, person-detection and intrusion video,
         * occupy 1008 to 1011.
         */
        const val FULL_RECORDING = 1008 // 全天录像

        const val MOTION_DETECTION_RECORDING = 1009 // 动检录像

        const val PERSONNEL_DETECTION_VIDEO = 1010 // 人形检测视频

        const val AREA_INTRUSION_VIDEO = 1011 // 区域入侵视频
    }
}
