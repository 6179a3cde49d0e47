/*
 * Describes a client device and serves as a list item through BaseItem, as a Serializable value,
 * and as the nested deviceInfo object of RegisterUserParam.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem
import java.io.Serializable

class DeviceInfo : BaseItem, Serializable {
    /**
     * id and deviceId are written with lower-case keys, unlike the other fields; their capitalized
     * forms are accepted only when reading.
     */
    @Expose
    @SerializedName("id", alternate = ["Id"])
    var id: Long = 0

    @Expose
    @SerializedName("UpdateTime", alternate = ["updateTime"])
    var updateTime: Long = 0

    @Expose
    @SerializedName("deviceId", alternate = ["DeviceId"])
    var deviceId: String? = ""

    @Expose
    @SerializedName("Title", alternate = ["title"])
    var title: String? = ""

    @Expose
    @SerializedName("OSType", alternate = ["oSType"])
    var oSType: String? = ""

    @Expose
    @SerializedName("OSVersion", alternate = ["oSVersion"])
    var oSVersion: String? = ""

    /**
     * Leaves id and updateTime at 0 and the strings empty.
     */
    constructor() {}
    /**
     * Sets only the descriptive fields; id and updateTime stay 0.
     */
    constructor(deviceId: String?, title: String?, oSType: String?, oSVersion: String?) {
        this.deviceId = deviceId
        this.title = title
        this.oSType = oSType
        this.oSVersion = oSVersion
    }
}
