/*
 * Lint-checked codes telling whether a device notice carries an image (0) or a video (1).
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 设备通告/通知类型
 */
@IntDef(DeviceNoticeType.IMAGE, DeviceNoticeType.VIDEO
)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceNoticeType {

    companion object {
        //图片
        const val IMAGE = 0

        //视频
        const val VIDEO = 1
    }

}
