/*
 * Source-only annotation for camera-position codes; only 0 and 1 are defined, so any other Int
 * names no camera.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class CaptureDevicePosition {
    companion object {
        const val FRONT_CAMERA = 0 //前置
        const val PUREVIEW = 1 //后置
    }
}
