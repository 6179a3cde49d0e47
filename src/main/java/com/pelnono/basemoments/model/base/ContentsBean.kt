/*
 * One block of post content: text, type, optional location, uploaded files and labels, plus local
 * translation state. Each instance gets a new moduleId from SnowflakeIdWorker when it is built.
 */
package com.pelnono.basemoments.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.location.db.table.LocationTable

class ContentsBean {
 @SerializedName(value = "ModuleId", alternate = ["moduleId"])
 @Expose
 var moduleId: String
 @SerializedName(value = "Text", alternate = ["text"])
 @Expose
 var text: String? = null
 @SerializedName(value = "Type", alternate = ["type"])
 @Expose
 var type = 0

    @SerializedName(value = "Location", alternate = ["location"])
    @Expose
    var location: LocationTable?=null

    //是否翻译过
    var isTrans: Boolean = false
    //翻译结果
    var translate: String? = null

 /**
  * This field has no serialized name, so Gson uses the field name files.
  */
 @Expose
 var files: ArrayList<UploadDyTable>? = null

 var labels: ArrayList<String>? = null


    /**
     * Runs before every constructor body, so each constructor gets a generated moduleId. If
     * getInstance returns null, the safe call yields null and toString gives the text "null". A
     * ModuleId in parsed JSON replaces the generated one.
     */
    init {
        moduleId = SnowflakeIdWorker.getInstance()?.nextId().toString()
    }

    /**
     * This internal constructor leaves text null and type at 0.
     */
    internal constructor() {}
    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, text: String?) {
        this.type = type
 this.text = text
 }
}
