/*
 * Describes a rich-text chat message decoded from JSON. It holds chat, sender and receiver IDs, a
 * message type, several title and description texts, an avatar URL, and a command with its target
 * ID and value. It also holds an application ID and an end time. Most fields accept three keys:
 * the capitalised name, its lower-camel form and a short alias such as "cid" or "mt". Gson writes
 * only the capitalised name.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
富文本消息
 */
open class YHChatRichMsgModel {

    //聊天Id
    @SerializedName("ChatId", alternate = ["chatId", "cid"])
    @Expose
    var chatId: Long = 0
    //发送方
    @SerializedName("FromId", alternate = ["fromId", "fid"])
    @Expose
    var fromId: Long = 0

    //toId
    @SerializedName("ToId", alternate = ["toId", "tid"])
    @Expose
    var toId: Long = 0

    //消息类型
    @SerializedName("MsgType", alternate = ["msgType", "mt"])
    @Expose
    var msgType: Int = 0

    //标题文本
    @SerializedName("TitleText", alternate = ["titleText", "t"])
    @Expose
    var titleText: String? = null

    //二级标题文本
    @SerializedName("SubTitleText", alternate = ["subTitleText", "st"])
    @Expose
    var subTitleText: String? = null

    //上方按钮文本
    @SerializedName("TopTitleText", alternate = ["topTitleText", "tt"])
    @Expose
    var topTitleText: String? = null

    //下方按钮文本
    @SerializedName("BottomTitleText", alternate = ["bottomTitleText", "bt"])
    @Expose
    var bottomTitleText: String? = null

    //描述文本
    @SerializedName("DescText", alternate = ["descText", "dt"])
    @Expose
    var descText: String? = null

    //头像
    @SerializedName("AvatarUrl", alternate = ["avatarUrl", "aurl"])
    @Expose
    var avatarUrl: String? = null

    //指示类型
    @SerializedName("Cmd", alternate = ["cmd"])
    @Expose
    var cmd: Int? = null

    //指示对象ID
    @SerializedName("ObjectId", alternate = ["objectId", "oid"])
    @Expose
    var objectId: Long? = null

    //指示对象值
    @SerializedName("ObjectString", alternate = ["objectString", "os"])
    @Expose
    var objectString: String? = null

    /**
     * Defaults to 2 when the key is missing. appID and endTime likewise fall back to an empty
     * string and 0, unlike the nullable texts, which stay null.
     */
    @SerializedName("ChatType", alternate = ["chatType", "ct"])
    @Expose
    var chatType: Int = 2

    //业务申请ID (延期申请、住户认证)
    @SerializedName("AppID", alternate = ["appID", "appId"])
    @Expose
    var appID: String = ""

    //到期时间
    @SerializedName("EndTime", alternate = ["endTime"])
    @Expose
    var endTime: Long = 0

}
