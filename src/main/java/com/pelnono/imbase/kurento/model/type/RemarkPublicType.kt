/*
 * Source-only annotation of five Int codes describing how an audio or video call ended, numbered 0
 * to 4 with no gaps.
 */
package com.pelnono.imbase.kurento.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 音视频通话结束描述的类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RemarkPublicType {
    /**
     * The codes are contiguous, so any value outside 0..4 matches none of these descriptions.
     */
    companion object {
        /**
         * 未被拨打
         */
        const val NO_REPLY = 0

        /**
         * 取消
         */
        const val CANCELED = 1

        /**
         * 完成
         */
        const val FINISHED = 2

        /**
         * 拒绝
         */
        const val REJECT = 3

        /**
         * 邀请
         */
        const val INVITE = 4
    }
}
