package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A system message whose content has the type its contentType names.
 */
class ImSendMessage<T> : ImSendMessageBase() {
    @Expose
    @SerializedName(value = "Content", alternate = ["content"])
    var content: T? = null
}
