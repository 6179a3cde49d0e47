/*
 * Gives the login method ints: 0 for code, 1 for password, and 90 for auxiliary verification. The
 * values therefore do not form a contiguous range.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 *  0验证码
 *       1密码
 *       90辅助验证
 **/

@IntDef(
    LoginType.CODE, LoginType.PWD,
    LoginType.AUXVALIDATION
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class LoginType {
    companion object {

        /**
         * 0
         */
        const val CODE = 0

        /**
         * 1
         */
        const val  PWD = 1

        /**
         * 90
         */
        const val AUXVALIDATION = 90
    }
}
