/*
 * Remark for posted content that extends BaseRemarkBean with cover files, an image count, comment
 * and share switches, and plate, input, time and auth type codes. Gson writes each field under its
 * capitalised key and reads either spelling.
 */
package com.pelnono.basemoments.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.basemoments.db.table.UploadDyTable

class RemarkBean : BaseRemarkBean {
    @SerializedName(value = "CoverFiles", alternate = ["coverFiles"])
    @Expose
    var coverFiles: ArrayList<UploadDyTable>? = null

    @SerializedName(value = "ImgesCount", alternate = ["imgesCount"])
    @Expose
    var imgesCount: Int = 0

    @SerializedName(value = "IsModified", alternate = ["isModified"])
    @Expose
    var isModified: Boolean = false

    @SerializedName(value = "PlateType", alternate = ["plateType"])
    @Expose
    var plateType: Int = 0

    /**
     * Comments and sharing both default to enabled.
     */
    @SerializedName(value = "IsComment", alternate = ["isComment"])
    @Expose
    var isComment = true

    @SerializedName(value = "IsShare", alternate = ["isShare"])
    @Expose
    var isShare = true

    /**
     * Starts at 99999 unless the JSON supplies a value.
     */
    @SerializedName(value = "InputType", alternate = ["inputType"])
    @Expose
    var inputType = 99999

    @SerializedName(value = "TimeType", alternate = ["timeType"])
    @Expose
    var timeType: Int = 0

    @SerializedName(value = "AuthType", alternate = ["authType"])
    @Expose
    var authType: Int = 0

    /**
     * Both constructors are internal, so code outside this module cannot create a RemarkBean
     * directly.
     */
    internal constructor() {}
    /**
     * Sets only the time and auth types; every other field keeps its default.
     */
    internal constructor(timeType: Int, authType: Int) {
        this.timeType = timeType
        this.authType = authType
    }
}
