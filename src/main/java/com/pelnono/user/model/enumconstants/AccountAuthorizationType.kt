/*
 * Declares the int codes for third-party account authorisation: 0 for Apple and 1 for WeChat. They
 * sit under a source-only IntDef, so lint flags any other value where the annotation is used.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 *
 * 三方账号授权类型,和后台保持一致:0 1
 *
 **/

@IntDef(
    AccountAuthorizationType.APPLE, AccountAuthorizationType.WECHAT
)
@Retention(
    RetentionPolicy.SOURCE
)
annotation class AccountAuthorizationType{
    companion object {
        /**
         * 苹果
         */
        const val APPLE = 0

        /**
         * 微信
         */
        const val WECHAT = 1
    }
}
