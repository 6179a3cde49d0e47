/*
 * Gson model for an IM exit push, carrying an operation id, title, loosely typed content and
 * delivery flags; keys are read in capitalised or lower-camel form and written capitalised.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * IM退出实体类
 * */
class ImExitEntity {

    @Expose
    @SerializedName(value = "OperationId", alternate = ["operationId"])
    var operationId: String? = null

    @Expose
    @SerializedName(value = "Title", alternate = ["title"])
    var title: String? = null

    /**
     * Typed as Any, so Gson fills it with whatever JSON it finds: an object becomes a map, an
     * array a list, and a number a Double, so 3 arrives as 3.0.
     */
    @Expose
    @SerializedName(value = "Content", alternate = ["content"])
    var content: Any? = null

    @Expose
    @SerializedName(value = "ContentId", alternate = ["contentId"])
    var contentId: String? = null

    @Expose
    @SerializedName(value = "ContentType", alternate = ["contentType"])
    var contentType = 0

    @Expose
    @SerializedName(value = "IsInitDataIgnore", alternate = ["isInitDataIgnore"])
    var isInitDataIgnore = false

    @Expose
    @SerializedName(value = "PushType", alternate = ["pushType"])
    var pushType = 0

    @Expose
    @SerializedName(value = "ToLimit", alternate = ["toLimit"])
    var toLimit = 0
}
