/*
 * Describes a device group node, with a parent link and owner fields, whose devices list and
 * isPick lack @Expose, so Gson with Expose filtering skips them.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class DeviceGroupEntity : Serializable {
    @Expose
    var id: String? = null

    @Expose
    var belongType: Int? = null

    @Expose
    var parentId: String? = null

    @Expose
    var belongPk: String? = null

    @Expose
    var belongName: String? = null

    @Expose
    var hide: Boolean = false

    @Expose
    var name: String? = null


    var isPick = false

    var devices: ArrayList<DeviceEntity> = ArrayList()
}
