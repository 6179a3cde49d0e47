/*
 * Serializable record linking a name and a type code (default 1) to a community, a house number
 * and related ids; id and obj are not Gson-exposed.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

class CheckPointMethodEntity : Serializable {
    @Expose
    var houseNumId: String? = null

    @Expose
    var communityId: String? = null

    @Expose
    var name: String? = null

    @Expose
    var relateId: String? = null

    @Expose
    var type = 1
    var id: String? = null
    var obj: String? = null

    @Expose
    var relateIds = ArrayList<String?>()
}
