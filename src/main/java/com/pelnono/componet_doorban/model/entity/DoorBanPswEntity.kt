/*
 * Pairs a password and its Long expiration time with the community, house and fullNum. It nests a
 * DoorBanCodeEntity that stays null until assigned.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class DoorBanPswEntity : Serializable{
    var code: DoorBanCodeEntity? = null
    var communityId: String? = null
    var houseNumId: String? = null
    var passWord: String? = null
    var communityName: String? = null
    var expirationTime: Long = 0
    var fullNum:String? = null
}
