/*
 * Holds the data for creating a house-number entry in a community; parentId refers to its parent
 * entry and houseNumType defaults to 0.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

open class AddHouseNumParams : Serializable {

    @Expose
    var area: String? = null

    @Expose
    var communityId: String? = null

    @Expose
    var houseNumType: Int = 0

    @Expose
    var num: String? = null

    @Expose
    var parentId: String? = null
}
