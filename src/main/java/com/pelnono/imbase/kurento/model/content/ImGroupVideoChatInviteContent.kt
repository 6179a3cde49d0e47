package com.pelnono.imbase.kurento.model.content

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.imbase.kurento.model.dto.ImOtherParam

//发起通话
class ImGroupVideoChatInviteContent() {
    //多人音视频ID
    @Expose
    @SerializedName(value = "MasterGroupId", alternate = ["masterGroupId", "mid"])
    var masterGroupId: Long = 0

    //是否可以邀请好友
    @Expose
    @SerializedName(value = "AbleInvite", alternate = ["ableInvite", "ai"])
    var ableInvite: Boolean = false

    //是否不发送消息
    @Expose
    @SerializedName(value = "NoSendMsg", alternate = ["noSendMsg", "nsm"])
    var noSendMsg: Boolean = false

    //通话类型
    @Expose
    @SerializedName(value = "Type", alternate = ["type", "t"])
    var type: Int = 0

    //是否关闭视频
    @Expose
    @SerializedName(value = "TurnOffVideo", alternate = ["turnOffVideo", "tov"])
    var turnOffVideo: Boolean = false

    //其他参数
    @Expose
    @SerializedName(value = "OtherParam", alternate = ["otherParam", "op"])
    var otherParam: ImOtherParam? = null
}
