/*
 * Extends AddHouseNumParams with server-assigned fields, community address parts and a selection
 * flag. Gson's @Expose marks the fields that take part when exposed-only serialization is enabled.
 * Equality and hashing use id only, and the two address helpers join nullable parts, treating null
 * as empty.
 */
package com.pelnono.componet_doorban.model.entity

import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.pelnono.componet_doorban.model.param.AddHouseNumParams

open class HouseNumEntity : AddHouseNumParams() {
    // 编号
    @Expose
    var id: String? = null
    @Expose
    var createHgId: Long = 0
    @Expose
    var createTime: Long = 0

    @Expose
    var numUrl: String? = null
    @Expose
    var communityAddress: String? = null
    @Expose
    var communityDetailAddress: String? = null
    @Expose
    var communityName: String? = null

    @Expose
    var houseFullNum: String? = null
    @Expose
    var fullNum: String? = null

    // 业主ID
    @Expose
    var ownerId: String? = null

    // 居民身份
    @Expose
    var residentType: Int = 0

    var hgIds: ArrayList<String> = arrayListOf()

    @Ignore
    var isCheck: Boolean = false

    /**
     * 完整地址
     */
    fun getFullAddress(): String {
        return (communityAddress?:"") + (communityDetailAddress?:"")
    }

    /**
     * 完整房屋地址
     */
    fun getHouseDetailAddress(): String {
        // Parts are joined with no separator, for example address "A", detail null and house
        // "3-101" give "A3-101".
        return (communityAddress?:"") + (communityDetailAddress?:"") + (houseFullNum?:"")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseNumEntity) return false
        // Two entities with null ids compare equal, and a null id hashes to 0.
        if (id != other.id) return false
        return true

    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Leaves out owner, house-number and resident fields.
     */
    override fun toString(): String {
        return "HouseNumEntity(id=$id, createHgId=$createHgId, createTime=$createTime, numUrl=$numUrl, communityAddress=$communityAddress, communityDetailAddress=$communityDetailAddress)"
    }


}
