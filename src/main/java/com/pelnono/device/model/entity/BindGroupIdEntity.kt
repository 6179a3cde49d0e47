/*
 * Serializable Gson model of an id with an optional list of bound device ids.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable
import java.util.ArrayList

class BindGroupIdEntity : Serializable {
    @Expose
    var id: String? = null

    @Expose
    var bindDeviceIds: ArrayList<String?>? = null

    /**
     * Equality and hashCode use id only. Two instances with the same id but different
     * bindDeviceIds therefore count as duplicates in sets and maps, and two null ids compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindGroupIdEntity) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
