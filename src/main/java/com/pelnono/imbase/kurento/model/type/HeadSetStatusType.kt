/*
 * Source-only annotation of headset status codes: the two negative values are default states, the
 * positive ones a connected wired or Bluetooth headset.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 耳机状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HeadSetStatusType {
    companion object {
        const val BLUETOOTH_DEAFULT = -1 //默认-蓝牙已断开

        const val DEAFULT = -2 //默认-扬声器（使得可以接通音视频电话时，显示缩小悬浮图标）

        const val WIRED_HEADSET = 1 //有线耳机已插入

        const val BLUETOOTH = 2 //蓝牙已连接
    }
}
