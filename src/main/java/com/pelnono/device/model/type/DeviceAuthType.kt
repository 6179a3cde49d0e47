/*
 * Int codes 0 and 1 for device authorization, checked by lint through IntDef and kept only in
 * source.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @desc: 设备授权
 */
@IntDef(DeviceAuthType.ALL, DeviceAuthType.AUTH)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceAuthType {
    companion object {
        //-所有
        //-授权
        const val ALL = 0
        const val AUTH = 1
    }
}
