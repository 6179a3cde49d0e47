package com.pelnono.user.model

import com.pelnono.imdb.db.table.UserRelationshipTable
import java.io.Serializable

/**
 * Adds selection and display state on top of a relationship row.
 */
class ContactEntity : UserRelationshipTable, Serializable {

    //是否选中
    var isCheck = false
    //用户名
    var name: String? = null
    //服务器返回字段
    //服务器返回字段  1:创建者，2：管理员，0：普通用户，默认是0普通用户
    var role: Int = 0

    //群状态，0表示申请加入中，1表示已加入，2拒绝加入
    var status: Int = 0

    //用于区分是批量分享还是从通信录分享到聊天界面，值0聊天界面，其他批量分享
    var chatType: Int = 0

    //是否不可选, 地址本中已经入群的人不可选
    var isCannotChoose: Boolean = false
    //是显示备注还是显示昵称  false显示昵称
    var isUseNickName = false

    /** 邀请码*/
    var inviteCode: String? = null

    /** The picked contact's user id, as the contact picker returns it. */
    var customerUserId: Long? = null

    var mobile: String? = null

    //区分这是人还是地址本
    var contactModuleType: Int = 0

    /**
     * Only showName, contactModuleType and code are set; id and all other fields keep their
     * defaults.
     */
    constructor(showName: String?, contactModuleType: Int, code: String?) : super() {
        super.showName = showName ?: ""
        this.contactModuleType = contactModuleType
        super.code = code ?: ""
    }

    /**
     * Only the inherited id is set; every other field keeps its default.
     */
    constructor(id: Long) : super() {
        super.id = id
    }

    constructor() : super()
}
