/*
 * Serializable entry holding community, house and owner ids, an integer seq, and an owner that is
 * never null and starts as an empty ResidentEntity.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class VideoIntercomEntity : Serializable {
     var id: String? = null
     var communityId: String? = null
     var houseNumId: String? = null
     var ownerId: String? = null
     var seq: Int = 0
     var owner: ResidentEntity = ResidentEntity()
}
