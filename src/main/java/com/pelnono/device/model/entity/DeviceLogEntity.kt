/*
 * Holds one log record: its creation time, entrance guard id, status code and message.
 */
package com.pelnono.device.model.entity

import java.io.Serializable

class DeviceLogEntity : Serializable {

   var createTime: Long = 0

   var entranceGuardId: String? = null

   var logStatus: Int = 0

   var msg: String? = null
}
