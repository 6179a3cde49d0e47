/*
 * Int codes 1 to 4 for device events around door opening, checked by lint through IntDef.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * @desc: 设备事件
 *
 */
@IntDef(DeviceEventType.OPEN_DOOR_SUCCESS, DeviceEventType.CARD_OPEN_FAIL_FIVE, DeviceEventType.FACE_OPEN_FAIL_FIVE, DeviceEventType.PSW_OPEN_FAIL_FIVE)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceEventType {
    companion object {
        //开门成功
        //刷卡开门失败5次
        //识别开门失败5次
        //密码开门失败5次
        const val OPEN_DOOR_SUCCESS = 1
        /**
         * The three failure codes differ only by the open method, so compare exact values. No
         * event uses 0.
         */
        const val CARD_OPEN_FAIL_FIVE = 2
        const val FACE_OPEN_FAIL_FIVE = 3
        const val PSW_OPEN_FAIL_FIVE = 4
    }
}
