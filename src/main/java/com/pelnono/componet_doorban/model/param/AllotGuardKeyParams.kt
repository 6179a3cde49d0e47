/*
 * Requests assigning entrance guard keys to an owner for a house number; type defaults to 2,
 * isCover to false, and entranceGuardIds starts empty but non-null.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.util.ArrayList

class AllotGuardKeyParams {
    @Expose
    var communityId: String? = null

    @Expose
    var houseNumId: String? = null

    @Expose
    var isCover = false

    @Expose
    var ownerId: String? = null

    @Expose
    var entranceGuardIds: ArrayList<String> = arrayListOf()

    @Expose
    var type = 2
}
