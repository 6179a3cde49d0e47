/*
 * Int codes for login-affecting account status: normal 1, pending cancellation 2 and cancelled
 * -99, each held as a compile-time constant.
 */
package com.pelnono.imbase.model.enumconstants

/**
 * 登录接口返回的参数所对应的影响登录的状态
 */

@Retention(AnnotationRetention.SOURCE)
annotation class UserStatusType {
    companion object {
        /**
         * 正常
         */
        const val USER_STATUS_TYPE_NORMAL = 1

        /**
         * 待注销
         */
        const val USER_STATUS_TYPE_WAIRT_CANCEL = 2

        /**
         * 注销
         */
        const val USER_STATUS_TYPE_CANCEL = -99
    }
}
