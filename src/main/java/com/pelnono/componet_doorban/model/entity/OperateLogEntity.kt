/*
 * Serializable operation log record with community, owner, user, description and timestamps; it
 * has no @Expose annotations and no equals override, so instances compare by identity.
 */
package com.pelnono.componet_doorban.model.entity

import com.pelnono.imdb.db.table.User
import java.io.Serializable

class OperateLogEntity : Serializable {
    var id: String? = null
    var createTime: Long = 0
    var communityId: String? = null
    var communityName: String? = null
    var ownerName: String? = null
    var ownerAvatar: String? = null
    // 操作类型
    var dataType: Int = 0
    var handleType: Int = 0
    var handleDesc: String? = null
    var status: Int = 0
    var user: User? = null
    var dataDesc: String? = null
    var updateTime: Long = 0
    var createHgId: Long = 0
}
