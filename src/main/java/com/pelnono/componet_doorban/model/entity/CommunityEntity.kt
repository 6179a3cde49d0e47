/*
 * Community record extending AddCommunityParams with creator, id, code, house number and a
 * selection flag. Room's @Ignore excludes code and isCheck.
 */
package com.pelnono.componet_doorban.model.entity

import androidx.room.Ignore

import com.pelnono.componet_doorban.model.param.AddCommunityParams

class CommunityEntity : AddCommunityParams() {
    var createUserId: Long = 0

    var id: String? = null

    @Ignore
    var code: String? = null
    var houseNumId: String? = null

    @Ignore
    var isCheck = false

    /**
     * Equality uses only id and needs the exact class, which matches hashCode; two entities with
     * null ids are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CommunityEntity::class.java) return false
        other as CommunityEntity
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
