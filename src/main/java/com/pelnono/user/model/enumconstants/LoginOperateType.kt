/*
 * Enumerates login-flow operation types as consecutive ints from 0 to 10 under a source-retained
 * IntDef. Codes 4 to 7 each mark a code-sending step for auxiliary verification. They follow the
 * four AuxValFromType sources in the same order, shifted by 4: password error limit, forgot
 * password at login, no device id, and forgot password from the modify screen.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Description:登录时的操作类型

 */
@IntDef(
    LoginOperateType.LOGIN, LoginOperateType.BIND_PHONE, LoginOperateType.SEND_CODE,
    LoginOperateType.LOGIN_PSW_OR_CODE,
    LoginOperateType.PSW_ERROR_MAX_TO_AUX_SEND_CODE,
    LoginOperateType.FORGET_PSW_TO_AUX_SEND_CODE,
    LoginOperateType.UN_DEVICED_ID_TO_AUX_SEND_CODE,
    LoginOperateType.FROM_MODIFY_PSW_TO_AUX_SEND_CODE,
    LoginOperateType.CANCELLATION_SEND_CODE,
    LoginOperateType.DEPUTY_BIND,
    LoginOperateType.DEPUTY_BIND_SEND_CODE
)
@Retention(
    AnnotationRetention.SOURCE
)
/**
 * Each constant declared here must also appear in the IntDef above; otherwise lint rejects it
 * wherever this annotation is applied.
 */
annotation class LoginOperateType {
    companion object {
        /**
         * 使用微信登录，快速登录和普通登录
         */
        const val LOGIN = 0

        /**
         * 绑定手机号操作
         */
        const val BIND_PHONE = 1

        /**
         * 发送验证码
         */
        const val SEND_CODE = 2

        /**
         * 密码或验证码登录
         */
        const val LOGIN_PSW_OR_CODE = 3

        /**
         * 密码错误达到上限的时候发送验证码
         */
        const val PSW_ERROR_MAX_TO_AUX_SEND_CODE = 4

        /**
         * 忘记密码到辅助验证－发送验证码
         */
        const val FORGET_PSW_TO_AUX_SEND_CODE = 5

        /**
         * 无设备id发送验证码
         */
        const val UN_DEVICED_ID_TO_AUX_SEND_CODE = 6

        /**
         * 修改密码返回忘记密码发送验证码
         */
        const val FROM_MODIFY_PSW_TO_AUX_SEND_CODE = 7

        /**
         * 注销发送验证码
         */
        const val CANCELLATION_SEND_CODE = 8

        /**
         * 副账号绑定副同步账号
         */
        const val DEPUTY_BIND = 9

        /**
         * 副账号绑定副同步账号发送验证码
         */
        const val DEPUTY_BIND_SEND_CODE = 10


    }
}
