/*
 * Serializable event that pairs an integer action code with a device entity. Gson reads it from
 * "Action" and "DeviceEntity", or from the alternates "action"/"a" and "deviceEntity"/"m".
 */
package com.pelnono.device.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.device.model.entity.DeviceEntity
import java.io.Serializable

class DeviceStatusEvent(
    @Expose @SerializedName(alternate = ["action", "a"], value = "Action") val action: Int,
    @Expose @SerializedName(alternate = ["deviceEntity", "m"], value = "DeviceEntity")
    val deviceEntity: DeviceEntity
) : Serializable
