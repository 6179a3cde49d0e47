/*
 * Carries the fields describing an entrance guard, each marked @Expose for Gson and Serializable
 * for Java serialization. Nullable fields start null and are left out of Gson's default output
 * until set. type and secondType are non-null Ints, default to 0 and 1, and are always sent.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

open class AddGuardParams : Serializable {
    @Expose
    var avatar: String? = null

    @Expose
    var communityAddress: String? = null

    @Expose
    var communityId: String? = null

    @Expose
    var communityName: String? = null

    @Expose
    var direction: Int? = null

    @Expose
    var dysimei: String? = null

    @Expose
    var entranceGuardName: String? = null

    @Expose
    var estateShortNumber: String? = null

    @Expose
    var estateUserIds: ArrayList<String>? = null

    @Expose
    var hgId: String? = null

    @Expose
    var houseNumId: String? = null

    @Expose
    var iccid: String? = null

    @Expose
    var id: String? = null

    @Expose
    var mac: String? = null

    @Expose
    var modelId: String? = null

    @Expose
    var remark: String? = null

    @Expose
    var shortNumbers: ArrayList<String>? = null

    @Expose
    var type: Int = 0

    @Expose
    var volume: Int? = null

    @Expose
    var secondType : Int = 1

    /**
     * Prints only a subset of the fields: avatar, direction, hgId, houseNumId, id, iccid, volume,
     * secondType and both lists are left out, so two different guards can print alike.
     */
    override fun toString(): String {
        return "AddGuardParams(communityAddress=$communityAddress, communityId=$communityId, communityName=$communityName, dysimei=$dysimei, entranceGuardName=$entranceGuardName, mac=$mac, remark=$remark, modelId=$modelId, type=$type)"
    }
}
