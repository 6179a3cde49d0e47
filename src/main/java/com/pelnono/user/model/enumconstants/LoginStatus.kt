/*
 * Names the login reply status codes 0 to 8 as ints under a source-only IntDef, so code that
 * branches on a reply can be annotated and lint-checked. 0 is success. 1 to 5 cover unregistered
 * numbers, registration records and verification-code failures. 6 and 7 cover a device mismatch
 * and too many code errors, and 8 marks an account pending cancellation.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Description:登录返回状态

 */
@IntDef(
    LoginStatus.SUCCESS, LoginStatus.UN_REGISTER, LoginStatus.RECORD,
    LoginStatus.CODE_ERR, LoginStatus.CODE_OVER_TIME,
    LoginStatus.FREQUENTLY, LoginStatus.UN_DEVICED_ID,
    LoginStatus.CODE_ERR_MAX,
    LoginStatus.WAITCANCEL
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class LoginStatus {
    companion object {
        /**
         * 0登录成功
         */
        const val SUCCESS = 0

        /**
         * 1未注册
         */
        const val UN_REGISTER = 1

        /**
         * 2已备案
         */
        const val RECORD = 2

        /**
         * 3验证码错误
         */
        const val CODE_ERR = 3

        /**
         * 4验证码过期
         */
        const val CODE_OVER_TIME = 4

        /**
         * 5验证码请求太频繁
         */
        const val FREQUENTLY = 5

        /**
         *6表示该手机号登录不是通过当前设备进行的注册；
         */
        const val UN_DEVICED_ID = 6

        /**
         *7验证码错误达到上限需要进行辅助验证
         */
        const val CODE_ERR_MAX = 7

        /**
         * 8 待注销
         */
        const val WAITCANCEL = 8
    }
}
