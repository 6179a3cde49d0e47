/*
 * Lists the four sources that send a user into auxiliary verification, as ints 0 to 3 inside a
 * source-retained IntDef. Parameters annotated with it accept only these values.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 *
 *  来源：0密错误
 *       1登录忘密
 *       2未设备ID
 *       3修改密码令牌失效

 **/

@IntDef(
    AuxValFromType.FROM_PSW_ERROR_MAX, AuxValFromType.FROM_LOGIN_FROGET_PSW,
    AuxValFromType.FROM_LOGIN_UN_DEVICE_ID,
    AuxValFromType.FROM_MODIFY_PSW_FORGET_PSW
)
/**
 * SOURCE retention means the annotation exists only for lint and is dropped from the compiled
 * code.
 */
@Retention(
    RetentionPolicy.SOURCE
)
annotation class AuxValFromType {
    companion object {

        /**
         * 0
         */
        const val FROM_PSW_ERROR_MAX = 0

        /**
         * 1
         */
        const val  FROM_LOGIN_FROGET_PSW = 1

        /**
         * 2
         */
        const val FROM_LOGIN_UN_DEVICE_ID = 2

        /**
         * 3
         */
        const val FROM_MODIFY_PSW_FORGET_PSW = 3
    }
}
