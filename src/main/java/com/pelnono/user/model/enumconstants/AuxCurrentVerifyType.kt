/*
 * Integer codes naming which verification step is active; the annotation is kept in source only,
 * so lint is the sole check.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef

/**
 * Lint accepts only NONE, FRIEND_VERIFY and OLD_DEVICE_VERIFY on annotated values; PWD_VERIFY (3)
 * and SMS_VERIFY (0) lie outside that set.
 */
@IntDef(AuxCurrentVerifyType.NONE, AuxCurrentVerifyType.FRIEND_VERIFY, AuxCurrentVerifyType.OLD_DEVICE_VERIFY)
@Retention(AnnotationRetention.SOURCE)
annotation class AuxCurrentVerifyType {
    companion object {
        /**
         * 默认验证
         */
        const val NONE = -1
        /**
         * 好友认证
         */
        const val FRIEND_VERIFY = 1
        /**
         * 原设备认证
         */
        const val OLD_DEVICE_VERIFY = 4

        /**
         * 密码验证
         */
        const val PWD_VERIFY = 3

        /**
         * 短信认证
         */
        const val SMS_VERIFY = 0
    }
}
