/*
 * Lint-checked codes for the kind of element in an expression: an operator (0), a variable id (1)
 * or a constant number (2).
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * Description: 表达式元素类型
 */
@IntDef(ExpressionElementType.OPERATOR, ExpressionElementType.ID,
    ExpressionElementType.NUMBER
)
@Retention(AnnotationRetention.SOURCE)
annotation class ExpressionElementType {

    companion object {

        /**运算符 0*/
        const val OPERATOR = 0

        /**变量 1*/
        const val ID = 1

        /**常数 2*/
        const val NUMBER = 2

    }

}
