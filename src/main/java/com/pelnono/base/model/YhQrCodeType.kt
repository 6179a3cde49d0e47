/*
 * Lists the string prefixes that identify kinds of QR code, each a two-digit number followed by an
 * underscore. Lint flags any String annotated with YhQrCodeType that is not one of these
 * constants.
 */
package com.pelnono.base.model

import androidx.annotation.StringDef

/**
 * SOURCE retention means the check exists only at compile time. A new constant must be added both
 * to this list and to the companion object before lint accepts it.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
    YhQrCodeType.YH_LOGIN, YhQrCodeType.YH_ADD_PERSONNEL, YhQrCodeType.YH_ADD_EXTERNAL,
    YhQrCodeType.YH_ADD_INTERNAL_LINE, YhQrCodeType.YH_CHARGE_PILE, YhQrCodeType.YH_DES_STREAM_MEDIA_SERVER,
    YhQrCodeType.YH_DEVICE_SHARE, YhQrCodeType.YH_GROUP, YhQrCodeType.YH_INDOOR_BIND, YhQrCodeType.YH_LADDER_BIND,
    YhQrCodeType.YH_MONITOR_CODE, YhQrCodeType.YH_NEWDEVICE_SCANCODE, YhQrCodeType.YH_STREAM_MEDIA_SERVER, YhQrCodeType.YH_USER,
)
annotation class YhQrCodeType {
    companion object {
        //用户ID
        const val YH_USER = "01_"

        //未入群链接
        const val YH_GROUP = "02_"

        //未添加朋友链接-外部成员
        const val YH_ADD_EXTERNAL = "03_"

        //未添加朋友链接-内部员工
        const val YH_ADD_PERSONNEL = "04_"

        //未添加朋友链接-内部群
        const val YH_ADD_INTERNAL_LINE = "05_"

        //未登录链接
        const val YH_LOGIN = "06_"

        //梯控绑定链接码
        const val YH_LADDER_BIND = "07_"

        //设备扫码连接码【wifi设备】
        const val YH_NEWDEVICE_SCANCODE = "08_"

        //设备分享链接码
        const val YH_DEVICE_SHARE = "09_"

        //设备监控显示链接码
        const val YH_MONITOR_CODE = "10_"

        //室内机绑定链接码
        const val YH_INDOOR_BIND = "11_"

        //串流媒体服务二维码
        const val YH_STREAM_MEDIA_SERVER = "12_"

        //充电桩链接码
        const val YH_CHARGE_PILE = "13_"

        //WiFi设备串流媒体服务配置信息二维码
        const val YH_DES_STREAM_MEDIA_SERVER = "14_"
    }
}
