/*
 * Request body linking the current user to a followed user and the monitor ids involved. Unlike
 * the other params, it is not Serializable.
 */
package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose

class RelationParam {

    /**
     *被关注人peerId
     */
    @Expose
    var relationUserId: Long = 0

    /**
     * 当前用户peerId
     */
    @Expose
    var userId: Long = 0

    /**
     * 监控id列表
     */
    @Expose
    var monitorIds: List<String> = mutableListOf()
}
