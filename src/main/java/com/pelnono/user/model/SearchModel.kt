/*
 * Search result row combining address-book fields with the matched account's user info;
 * Serializable so the whole row can be passed along.
 */
package com.pelnono.user.model

import com.pelnono.base.adapter.BaseItem
import com.pelnono.user.model.entity.AddressBooksAccount
import java.io.Serializable

class SearchModel : BaseItem(), Serializable {
    var userId = -1L//用户id，联系人领需要的id
    var mobile = ""   //手机号
    var name = ""  //地址本中的名字
    var nickName = ""//用户昵称
    var remark = ""
    var avatar: String? = null
    var dataId = 0//列表id
    var exist = false//判断关联有没有同步
    var friend = false//是否是我的好友
    var add = false
    var type = 0
    var nameCode = ""
    var userInfo: AddressBooksAccount.UserInfo? = null
}
