/*
 * Collects the SMS type ids for each purpose, from login and registration to team dissolution and
 * undoing an account cancellation. Unlike the other constants in this package, they are large,
 * non-consecutive six-digit numbers. None can be derived from another, so each must be copied
 * exactly. The IntDef lists all twelve and ends with a trailing comma, which Kotlin allows in
 * annotation arguments.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Description:短信类型
 *
 */

@IntDef(
        SmsType.LOGIN,
        SmsType.REG,
        SmsType.FINDPSW,
        SmsType.CANCELLATION,
        SmsType.CHANGE_EQUIPMENT,
        SmsType.AUX_VALIDATION,
        SmsType.ADD_MOBILE,
        SmsType.INVITE_CODE,
        SmsType.FIND_SECURITY_PSW,
        SmsType.ENTERPRISE_CANCELLATION,
        SmsType.ENTERPRISE_QUIT,
        SmsType.CANCEL_CANCELLATION,
)
@Retention(
        AnnotationRetention.SOURCE
)
annotation class SmsType {
    companion object {
        /**
         * 420152登录注册，忘记密码
         */
        const val LOGIN = 420152

        /**
         * 407407登陆注册
         */
        const val REG = 407407

        /**
         * 取消注册
         */
        const val CANCELLATION=433686

        /**
         * 407399 忘记密码
         */
        const val FINDPSW=407399

        /**
         * 修改设备
         */
        const val CHANGE_EQUIPMENT=433184

        /**
         * 辅助验证
         */
        const val AUX_VALIDATION=515520

        /**
         * 绑定手机号
         */
        const val ADD_MOBILE=521507

        /**
         * 发送邀请码
         */
        const val INVITE_CODE=526016

        /**
         * 设置密码
         */
        const val FIND_SECURITY_PSW=515529

        /**
         * 解散团队
         */
        const val ENTERPRISE_CANCELLATION=539075

        /**
         * 退出团队
         */
        const val ENTERPRISE_QUIT=539077
        /**
         * 取消注销
         */
        const val CANCEL_CANCELLATION=531778
    }
}
