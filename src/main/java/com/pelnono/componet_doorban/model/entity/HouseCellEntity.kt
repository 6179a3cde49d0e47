/*
 * Serializable tree node whose children list starts empty rather than null; equals and hashCode
 * use id alone, so nodes sharing an id match in sets and maps.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class HouseCellEntity: Serializable {
    var id: String? = null
    var isCheck: Boolean = false
    var ownerCount: Int = 0
    var value: String? = null
    var defenceStatus: Int? = null
    var children = arrayListOf<HouseCellEntity>()
    var linkPath: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseCellEntity) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
