/*
 * Lint-checked codes for a variable's kind: user-defined (0), system (1) or standard (2).
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * Description: 变量类型
 */
@IntDef(ChargeVariableType.USER_VARIABLE, ChargeVariableType.SYSTEM_VARIABLE,
    ChargeVariableType.STANDARD_VARIABLE
)
@Retention(AnnotationRetention.SOURCE)
annotation class ChargeVariableType {

    companion object {

        /**用户变量 0*/
        const val USER_VARIABLE = 0
        /**系统变量 1*/
        const val SYSTEM_VARIABLE = 1
        /**标准变量 2*/
        const val STANDARD_VARIABLE = 2

    }

}
