package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.imbase.model.entity.GroupUserBean

/**
 * 创建群组
 */

class CreateGroupParam {
    /**
     * 群名称
     */
    @Expose
    var name = ""
    /**
     * 群组成员信息
     */
    @Expose
    var imGroupUsers = ArrayList<GroupUserBean>()
}
