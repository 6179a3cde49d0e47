/*
 * Holds a titled formula for a community with a scope and two ExpressionDto lists.
 * getShowExpression builds display text from one of those lists.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class FormulaEntity : Serializable {
    @Expose
    var applicableScope: ApplicableScopeEntity? = null

    @Expose
    var expression: ArrayList<ExpressionDto> = ArrayList()

    @Expose
    var id: String? = null

    @Expose
    var communityId: String? = null

    /**
     * Lacks Expose, but it is the list that getShowExpression reads. expression is the one
     * serialized.
     */
    var expressionDtos: ArrayList<ExpressionDto> = ArrayList()

    ///公式标题
    @Expose
    var title: String? = null

    fun getShowExpression(): String {
        val builder = StringBuilder()
        // For names A and B, where only B has linkId set with linkName X, the result is "A B [X]
        // ".
        for (dto in expressionDtos) {
            builder.append(dto.name + " ")
            if (!dto.linkId.isNullOrEmpty()) {
                builder.append("[" + dto.linkName + "] ")
            }
        }
        return builder.toString()
    }
}
