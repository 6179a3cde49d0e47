/*
 * Holds a device notice with a device id, id, numeric type, name and image id list. Every field is
 * Expose-marked, so an Expose-only Gson keeps them all.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class DeviceNoticeEntity : Serializable{
    @Expose
    var deviceId : String? = null

    @Expose
    var id : String? = null

    @Expose
    var type = 0

    @Expose
    var name : String? = null

    @Expose
    var imageId : ArrayList<String>? = null
}
