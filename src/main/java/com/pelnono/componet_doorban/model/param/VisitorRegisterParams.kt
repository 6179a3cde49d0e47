/*
 * Serializable Gson body for registering a visitor to a house. It carries the owner's details, a
 * duration and a b64code string.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

open class VisitorRegisterParams : Serializable {

    @Expose
    var houseNumId: String? = null

    @Expose
    var ownerName: String? = null

    @Expose
    var ownerPhone: String? = null

    @Expose
    var ownerAvatar: String? = null

    @Expose
    var duration: Long = 0

    @Expose
    var b64code: String? = null
}
