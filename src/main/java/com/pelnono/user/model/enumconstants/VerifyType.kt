/*
 * Defines a single verification type, mobile, as 0 under a source-only IntDef, so annotated values
 * can only be this constant.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Description:验证类型
 *
 */

@IntDef(
    VerifyType.MOBILE
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class VerifyType {
    companion object {
        /**
         * 手机验证
         */
        const val MOBILE = 0

    }
}
