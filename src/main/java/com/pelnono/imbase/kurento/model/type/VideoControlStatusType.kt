/*
 * Camera status codes as constants of a source-only annotation, where the default 0 is neither
 * open nor closed.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VideoControlStatusType {
    companion object{
        const val DEFAULT = 0 // 默认
        const val OPEN = 1 // 摄像头开启
        const val CLOSE = 2 // 摄像头关闭
    }
}
