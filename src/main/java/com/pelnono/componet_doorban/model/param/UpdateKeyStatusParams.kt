/*
 * Immutable key status update for an owner; every field defaults to null, so all are optional.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

data class UpdateKeyStatusParams(
    @Expose
    val ownerId : String? = null,
    @Expose
    val type: Int? = null,
    @Expose
    val status : Int? = null,
)
