/*
 * Int status codes for the public screen, held in the companion of an annotation retained only in
 * source.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SendMsgStatusType {
    companion object{
        const val DEFAULT = 0 // 默认
        const val OPEN = 1 // 公屏开启
        const val CLOSE = 2 // 公屏关闭
    }
}
