/*
 * Holds a code with community name, owner name, owner avatar and a Long end time that defaults to
 * 0.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class DoorBanCodeEntity : Serializable{
    var code: String? = null

    var communityName: String? = null
    var endTime: Long = 0
    var ownerAvatar: String? = null
    var ownerName: String? = null
}
