/*
 * Extends the community parameters with an id and creator fields, and bases equals and hashCode on
 * id alone.
 */
package com.pelnono.monitor.entity

import androidx.room.Ignore
import com.pelnono.monitor.entity.params.AddCommunityParams

class CommunityEntity : AddCommunityParams(){
    var id: String? = null

    @Ignore
    var code: String? = null
    var createUserId: Long = 0
    var houseNumId: String? = null

    @Ignore
    var isCheck = false

    /**
     * Requires an exact class match, so a subclass instance never equals a CommunityEntity, and
     * two entities with null ids compare equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o?.javaClass != CommunityEntity::class.java) {
            return false
        }
        val that = o as CommunityEntity
        return id == that.id
    }

    override fun hashCode(): Int {
        return if (id != null) id.hashCode() else 0
    }
}
