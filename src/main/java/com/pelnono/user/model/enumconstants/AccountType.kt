/*
 * Defines the login-mode ints, 0 for mobile verification code and 1 for password, under an IntDef
 * that lint checks and that is not kept in compiled classes.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * 用户登陆模式，0验证码模式，1密码模式
 *
 **/

@IntDef(
    AccountType.MOBILE, AccountType.HG_NUMBER
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class AccountType{
    companion object {
        /**
         * 手机号登陆
         */
        const val MOBILE = 0

        /**
         * 密码模式  密码登陆
         */
        const val HG_NUMBER = 1
    }
}
