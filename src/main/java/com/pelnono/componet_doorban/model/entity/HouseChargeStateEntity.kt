/*
 * Serializable record of a house's charge period and owner, with Long times defaulting to 0.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class HouseChargeStateEntity : Serializable {
    var id: String? = null
    var communityId: String? = null
    var houseNumId: String? = null
    var fullNum: String? = null // 房号全称
    var ownerId: String? = null
    var ownerName: String? = null
    var beginTime: Long = 0
    var endTime: Long = 0
    var houseNumType: Int = 0
    var paidEndTime: Long = 0
    var lastBillEndTime: Long = 0
    var status: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseChargeStateEntity) return false
        // Only id is compared, so records sharing an id are equal even if their times differ, and
        // two null ids count as equal and hash to 0.
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
