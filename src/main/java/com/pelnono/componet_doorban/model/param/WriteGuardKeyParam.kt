/*
 * Serializable Gson body for issuing guard keys to a community, an owner and their houses, devices
 * and entrance guards.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

open class WriteGuardKeyParam : Serializable {

    @Expose
    var communityId: String? = null

    /**
     * The three id lists start empty rather than null, so callers can add ids to them directly.
     */
    @Expose
    var houseNumIdList = arrayListOf<String>()

    @Expose
    var ownerId: String? = null

    @Expose
    var isCover = false

    @Expose
    var allotCount: Int? = null

    @Expose
    var deviceIdList = arrayListOf<String>()

    @Expose
    var endTime: Long = 0

    @Expose
    var entranceGuardIdList = arrayListOf<String>()
}
