/*
 * Int codes for device setting items, checked by lint through IntDef and dropped after compiling
 * by SOURCE retention. The codes are not consecutive. They fall in separate blocks (100s, 200,
 * 300s, 400s, 500s, 601, 1104 to 1110), so callers should match exact constants rather than rely
 * on ranges or declaration order.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * @desc:设备设置
 *
 */
@IntDef(DeviceConfigType.FACE_SWITCH,
        DeviceConfigType.FACE_THRESHOLD,
        DeviceConfigType.INFRARED_CAMERA,
        DeviceConfigType.QR_SWITCH,
        DeviceConfigType.DOOR_LOCK_OUTAGE_SWITCH,
        DeviceConfigType.WIRED_SWITCH_KEY_LINKAGE,
        DeviceConfigType.BLUETOOTH_SWITCH_KEY_LINKAGE,
        DeviceConfigType.IS_OUTER_BIG_DOOR_SWITCH,
        DeviceConfigType.DOORBELL_SWITCH,
        DeviceConfigType.SCAN_AUTO_CLOSE,
        DeviceConfigType.REMOTE_AUTO_CLOSE,
        DeviceConfigType.FACE_AUTO_CLOSE,
        DeviceConfigType.CARD_AUTO_CLOSE,
        DeviceConfigType.PSW_AUTO_CLOSE,
        DeviceConfigType.KEYBOARD_AUTO_CLOSE,
        DeviceConfigType.DIRECTION_LIMIT_SWITCH,
        DeviceConfigType.MAXIMUM_CURRENT,
        DeviceConfigType.OVER_TEMPERATURE_PROTECTION,
        DeviceConfigType.MAXIMUM_OCCUPANCY_TIME,
        DeviceConfigType.FULL_CURRENT,
        DeviceConfigType.MAXIMUM_VOLTAGE,
        DeviceConfigType.MIN_VOLTAGE
)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceConfigType {
    companion object {
        //人脸开关
        //人脸阈值
        //红外/人脸像机
        //二维码开关
        //门锁断电开关
        //有线开关联动门锁
        //蓝牙开关联动门锁
        //是否有外门开关
        //门铃开关
        //扫码自动关闭锁时间
        //远程自动关闭锁时间
        //人脸自动关闭锁时间
        //刷卡自动关闭锁时间
        //密码自动关闭锁时间
        //键盘自动关闭锁时间
        //门限位行程开关
        //最大电流
        //过温保护
        //最大占用时间
        //满电电流
        //最大电压
        //心跳时间
        //低电压
        const val FACE_SWITCH = 100
        const val FACE_THRESHOLD = 101
        const val INFRARED_CAMERA = 102
        const val QR_SWITCH = 200
        const val DOOR_LOCK_OUTAGE_SWITCH = 300
        const val WIRED_SWITCH_KEY_LINKAGE = 301
        const val BLUETOOTH_SWITCH_KEY_LINKAGE = 302
        const val IS_OUTER_BIG_DOOR_SWITCH = 500
        const val DOORBELL_SWITCH = 501
        /**
         * The auto close times run 401 to 405, but PSW_AUTO_CLOSE is 404 and CARD_AUTO_CLOSE is
         * 405, the reverse of their declaration order.
         */
        const val SCAN_AUTO_CLOSE = 401
        const val REMOTE_AUTO_CLOSE = 402
        const val FACE_AUTO_CLOSE = 403
        const val CARD_AUTO_CLOSE = 405
        const val PSW_AUTO_CLOSE = 404
        /**
         * KEYBOARD_AUTO_CLOSE is 3011, outside the 401 to 405 block, so a test for the 400s would
         * not match it.
         */
        const val KEYBOARD_AUTO_CLOSE = 3011
        const val DIRECTION_LIMIT_SWITCH = 601
        /**
         * Codes 1104 to 1110 form one block for current, temperature, occupancy, voltage and
         * heartbeat settings. No codes 1101 to 1103 exist in this type.
         */
        const val MAXIMUM_CURRENT = 1104
        const val OVER_TEMPERATURE_PROTECTION = 1105
        const val MAXIMUM_OCCUPANCY_TIME = 1106
        const val FULL_CURRENT = 1107
        const val MAXIMUM_VOLTAGE = 1108
        const val HEARTBEAT_TIME = 1109
        const val MIN_VOLTAGE = 1110
    }
}
