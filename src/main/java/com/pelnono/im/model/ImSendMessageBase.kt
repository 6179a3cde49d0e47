package com.pelnono.im.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 消息发送基础字段
 */
open class ImSendMessageBase : Serializable {
    /**
     * 消息内容ID（消息记录ID）
     */
    @Expose
    @SerializedName(value = "ContentId", alternate = ["contentId"])
    var contentId: Long = 0

    /**
     * 消息ID，唯一ID
     */
    @Expose
    @SerializedName(value = "OperationId", alternate = ["operationId"])
    var operationId: Long = 0

    /**
     * 推送类型 0 非推送称号 1需要推送
     */
    @Expose
    @SerializedName(value = "PushType", alternate = ["pushType"])
    var pushType: Int = 0

    /**
     * 内容类型
     */
    @Expose
    @SerializedName(value = "ContentType", alternate = ["contentType"])
    var contentType: Int = 0

    /**
     * 消息发送渠道 1全部 2在线 3离线
     */
    @Expose
    @SerializedName(value = "ToLimit", alternate = ["toLimit"])
    var toLimit: Int = 0
}
