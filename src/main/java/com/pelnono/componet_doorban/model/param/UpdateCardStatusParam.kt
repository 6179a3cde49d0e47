/*
 * Immutable card status update; data class equality and copy cover both fields.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

data class UpdateCardStatusParam(
    @Expose
    val cardId : String? = null,
    @Expose
    val status: Int? = null,
)
