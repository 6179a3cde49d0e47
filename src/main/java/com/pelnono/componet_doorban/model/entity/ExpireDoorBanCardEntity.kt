/*
 * Describes a card with a numeric status, community, owner, fullNum and a Long end time that
 * defaults to 0.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class ExpireDoorBanCardEntity : Serializable{
    var id: String? = null
    var cardId: String? = null
    var cardStatus = 0
    var communityId: String? = null
    var ownerId: String? = null
    var fullNum: String? = null

    var cardEndTime: Long = 0
}
