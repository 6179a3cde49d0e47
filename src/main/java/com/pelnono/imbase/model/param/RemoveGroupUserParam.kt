package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/**
 * 删除群聊成员
 */

class RemoveGroupUserParam {
    /**
     * 群Id
     */
    @Expose
    var groupId: Long = 0

    /**
     * 移出的人Id
     */
    @Expose
    var userId: Long = 0

}
