/*
 * Source-only annotation listing integer distribution-channel codes 0 through 4, plus a helper
 * that tests a channel code.
 */
package com.pelnono.base.model

@Retention(AnnotationRetention.SOURCE)
annotation class ChannelType {
    companion object {
        /**
         * 默认渠道 0
         */
        const val YH = 0

        /**
         * 应用宝渠道 1
         */
        const val TENCENT =  1

        /**
         * ARM7 （腾讯云渠道 2)
         */
        const val ARM7 = 2

        /**
         * ARM8 渠道 3
         */
        const val ARM8 =   3

        /**
         * 百度渠道 4
         */
        const val BAIDU = 4

        /**
         * Returns true only for exactly 1; every other code, including unknown values, gives
         * false.
         */
        fun isTencent(channelType: Int): Boolean {
            return channelType == TENCENT
        }
    }
}
