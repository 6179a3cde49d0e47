/*
 * Identifies why a password screen is shown, as ints 0 to 4 checked by a source-only IntDef. 0
 * sets a password, 1 to 3 are the three forgot-password entry points, and 4 marks the text on the
 * completion screen. The IntDef lists them out of numeric order, which does not affect the check.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 *
 *  1密码错误达到最大次数忘记的
 *       2登录界面忘记的
 *       3修改密码前的忘记
 *
 *       设置密码类型  0设置密码 1密码错误达到最大次数忘记的 2登录界面忘记的  3修改密码前的忘记

 **/

@IntDef(
    SetPswType.SET, SetPswType.MODIFY_PSW_FORGET, SetPswType.LOGIN_FORGET,
    SetPswType.PSW_ERROR_MAXFORGET,
    SetPswType.RESULT_PSW_TEXT
)
@Retention(
    RetentionPolicy.SOURCE
)
annotation class SetPswType {
    companion object {

        /**
         * 0
         */
        const val SET = 0

        /**
         * 1
         */
        const val  PSW_ERROR_MAXFORGET = 1

        /**
         * 2
         */
        const val LOGIN_FORGET = 2

        /**
         * 3
         */
        const val MODIFY_PSW_FORGET = 3

        /**
         * 4 完成界面的文字提示
         */
        const val RESULT_PSW_TEXT = 4
    }
}
