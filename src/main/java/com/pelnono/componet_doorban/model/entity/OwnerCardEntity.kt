/*
 * Links an owner id to that owner's resident cards, both marked with @Expose for Gson.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class OwnerCardEntity : Serializable {
    /**
     * 业主id
     */
    @Expose
    var id: String? = null

    @Expose
    var ownerCards: ArrayList<ResidentEntity> = arrayListOf()
}
