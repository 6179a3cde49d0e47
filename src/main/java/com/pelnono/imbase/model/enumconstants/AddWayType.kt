/*
 * Lists Int codes for how a friend was added, from the default address-book case 0 through 9; the
 * numbers skip 7, so values cannot be treated as a dense index.
 */
package com.pelnono.imbase.model.enumconstants

/**
 * SOURCE retention drops this annotation at compile time, so it can only mark Int values for
 * source checks and is never visible at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AddWayType {
    companion object {

        /**
         * 默认(从通讯录添加好友)
         */
        const val DEFALUT = 0
        /**
         * 通过手机号搜索
         */
        const val ADD_PHONE = 1

        /**
         * 从华工号搜索
         */
        const val ADD_HGNUMBER = 2

        /**
         * 从二维码扫描
         */
        const val ADD_QR = 3
        /**
         * 从名片添加
         */
        const val ADD_CARD = 4

        /**
         * 从聊天添加
         */
        const val ADD_CHAT = 5
        /**
         * 从群聊添加
         */
        const val ADD_GROUP = 6
        /**
         * 从动态
         */
        const val ADD_TRENDS = 8

        /**
         * 从拷贝添加
         */
        const val ADD_COPY = 9
    }
}
