/*
 * Wraps the school list from a response keyed List or list; it starts as an empty list, not null.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SchoolListEntity : Serializable {
    @SerializedName(alternate = ["list"], value = "List")
    var list: ArrayList<SchoolEntity> =
        ArrayList()
}
