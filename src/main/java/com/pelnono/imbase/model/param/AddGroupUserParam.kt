/*
 * Gson request body inviting the users listed in userList into the group identified by groupId.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.imbase.model.entity.GroupUserBean

/**
 * 邀请加入群聊的请求参数模型
 */
class AddGroupUserParam() {
    @Expose
    var groupId:Long=0
    @Expose
    var userList= ArrayList<GroupUserBean>()
}
