/*
 * Serializable bean with a type code and Long values for Gson, plus a ContactEntity list that has
 * no @Expose or serialized name.
 */
package com.pelnono.basemoments.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.ContactEntity
import java.io.Serializable

class AuthListBean : Serializable{
    /**
     * The 6 is overwritten, because each of the three constructors assigns type.
     */
    @SerializedName( value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 6

    @SerializedName( value = "Vals", alternate = ["vals"])
    @Expose
    var vals: ArrayList<Long>? = null

     var contactEntities: List<ContactEntity>? = null

    /**
     * This internal constructor leaves vals and contactEntities null.
     */
    internal constructor(type: Int) {
        this.type = type
    }

    /**
     * Sets the Long values and leaves contactEntities null.
     */
    constructor(type: Int, vals: ArrayList<Long>?) {
        this.vals = vals
        this.type = type
    }

    /**
     * Keeps the contacts but leaves vals null.
     */
    constructor(contactEntities: List<ContactEntity>?, type: Int) {
        this.type = type
        this.contactEntities = contactEntities
    }
}
