/*
 * Describes a device type as a serializable bean. No field carries Expose, so a Gson that requires
 * Expose reads and writes none of them.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class DeviceTypeEntity : Serializable{
    var id: String? = null
    var description: String? = null
    var name: String? = null
    var secondType = 1
    var createHgId: String? = null
    var createTime: Long = 0
    var picUrl: String? = null
    var status = 0
    var type = 0
    var updateTime: Long = 0
}
