/*
 * Holds an owner's check-in record for a community; every field is Gson-exposed and the class is
 * Java-serializable.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose
import java.io.Serializable

class CheckInRecordContent : Serializable {
    @Expose
    var ownerId: String? = null
    @Expose
    var ownerName: String? = null
    @Expose
    var ownerAvatar: String? = null
    @Expose
    var communityId: String? = null
    @Expose
    var time = 0L
}
