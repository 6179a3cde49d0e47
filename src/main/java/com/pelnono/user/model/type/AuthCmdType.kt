/*
 * Declares a source-retained Android IntDef annotation whose six Int constants, 100 through 105,
 * are the only values lint accepts for an Int marked with AuthCmdType.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef
import com.pelnono.user.model.type.AuthCmdType.Companion.ENTEPRISE_APPLY_IM
import com.pelnono.user.model.type.AuthCmdType.Companion.EXTERNAL_APPLY_IM
import com.pelnono.user.model.type.AuthCmdType.Companion.GOU_DRIVE_AGREE_IM_AUTH
import com.pelnono.user.model.type.AuthCmdType.Companion.IM_APPLY_ENTEPRISE
import com.pelnono.user.model.type.AuthCmdType.Companion.IM_APPLY_EXTERNAL
import com.pelnono.user.model.type.AuthCmdType.Companion.IM_APPLY_GOU_DRIVE_AUTH

/**
 * The list order differs from the numeric order (103 comes before 102, and 105 before 104); IntDef
 * checks only whether a value is in the set, so the order has no effect.
 */
@IntDef(
    IM_APPLY_GOU_DRIVE_AUTH,
    GOU_DRIVE_AGREE_IM_AUTH,
    IM_APPLY_ENTEPRISE,
    ENTEPRISE_APPLY_IM,
    IM_APPLY_EXTERNAL,
    EXTERNAL_APPLY_IM
)
/**
 * SOURCE retention keeps the annotation out of the compiled classes, so only lint and the compiler
 * see it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AuthCmdType {
    companion object {
        /**IM 申请授权*/
        const val IM_APPLY_GOU_DRIVE_AUTH = 100

        /**同意IM授权登录*/
        const val GOU_DRIVE_AGREE_IM_AUTH = 101

        /**企业同意IM登录*/
        const val ENTEPRISE_APPLY_IM = 102

        /**IM 申请企业登录确认*/
        const val IM_APPLY_ENTEPRISE = 103

        /**其他端 同意IM登录*/
        const val EXTERNAL_APPLY_IM = 104

        /**IM 申请其他登录 登录确认*/
        const val IM_APPLY_EXTERNAL = 105
    }
}
