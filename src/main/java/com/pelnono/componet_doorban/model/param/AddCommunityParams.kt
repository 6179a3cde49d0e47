/*
 * Carries the data for adding a community, inheriting the province, city and region code and name
 * fields from BaseAddressParams so Gson sends them in the same object; fullAddress derives one
 * string from the two address parts.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.entity.StructureEntity

import java.util.ArrayList

open class AddCommunityParams : BaseAddressParams() {

    @Expose
    var communityAddr: String? = null

    @Expose
    var communityName: String? = null

    @Expose
    var degreeType: Int? = null

    @Expose
    var detailAddress: String? = null

    @Expose
    var email: String? = null

    @Expose
    var headName: String? = null

    @Expose
    var headPhone: String? = null

    @Expose
    var latitude: String? = null

    @Expose
    var longitude: String? = null

    @Expose
    var managerHgId: Long? = null

    @Expose
    var schoolNature: Int? = null

    @Expose
    var structList: ArrayList<StructureEntity>? = null

    @Expose
    var type: Int = 0

    /**
     * Like businessLicense below, it starts non-null, so Gson, which drops null fields by default,
     * sends it unless it is replaced.
     */
    @Expose
    var qualification: String? = "123"

    @Expose
    var businessLicense: String? = "123"


    /**
     * Computed on each read and has no backing field, so Gson does not serialize it; null parts
     * count as empty and no separator is added, e.g. "Block A" and "Room 3" give "Block ARoom 3".
     */
    val fullAddress: String
        get() {
            return (communityAddr ?: "") + (detailAddress ?: "")
        }
}
