/*
 * Holds connection and identity details for one piece of equipment, including a login handle and a
 * channel count.
 */
package com.pelnono.monitor.entity

import java.io.Serializable

data class EquipListEntity(
        var company: String? = null,
        var ip: String? = null,
        var port: Int? = null,
        var user: String? = null,
        var pwd: String? = null,
        var loginHandler: Long? = null,
        var equipType: Int? = null,
        var equipName: String? = null,
        var channelNum: Int? = null,
) : Serializable{
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var selected = false
}
