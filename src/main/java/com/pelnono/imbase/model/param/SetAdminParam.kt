/*
 * Request body for granting and revoking group admins; both id lists start empty, not null.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * @title：IM群聊设置or取消管理员角色参数对象
 */
class SetAdminParam {
    @Expose
    var groupId: Long = 0
    @Expose
    var addList: ArrayList<Long> = ArrayList()
    @Expose
    var removeList: ArrayList<Long> = ArrayList()
}
