/*
 * Describes one device for Gson, with each field accepting two key spellings, and can be shown in
 * adapters as a BaseItem and stored through Java serialization.
 */
package com.pelnono.base.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem
import java.io.Serializable

class DeviceInfo() : BaseItem(), Serializable {

    @Expose
    @SerializedName(value = "id", alternate = ["Id"])
    var id: Long? = null

    @Expose
    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    var updateTime : Long = 0

    @Expose
    @SerializedName(value = "deviceId", alternate = ["DeviceId"])
    var deviceId = ""

    @Expose
    @SerializedName(value = "Title", alternate = ["title"])
    var title = ""

    @Expose
    @SerializedName(value = "OSType", alternate = ["oSType"])
    var oSType = ""

    @Expose
    @SerializedName(value = "OSVersion", alternate = ["oSVersion"])
    var oSVersion = ""

    /**
     * Fills only the four descriptive fields, so id stays null and updateTime stays 0 until they
     * are set later or read from JSON.
     */
    constructor(deviceId: String, title: String, OSType: String, OSVersion: String) : this() {
        this.deviceId = deviceId
        this.title = title
        this.oSType = OSType
        this.oSVersion = OSVersion
    }
}
