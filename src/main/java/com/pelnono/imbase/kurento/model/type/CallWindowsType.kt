/*
 * Source-only annotation of layout codes for one to four video views; each value equals the number
 * of views it names.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class CallWindowsType {
    companion object {
        const val CALL_LAYOUT_NUMBER_TYPE_1 = 1//1个视频
        const val CALL_LAYOUT_NUMBER_TYPE_2 = 2//2个视频
        const val CALL_LAYOUT_NUMBER_TYPE_3 = 3//3个视频
        const val CALL_LAYOUT_NUMBER_TYPE_4 = 4//4个视频
    }
}
