/*
 * A contact entry built on BaseContacts, adding source, tags, remark, friendship type, notice and
 * blacklist flags, the four moments-visibility flags, and an optional linked UserRelationshipTable
 * row. It only holds state and has no logic of its own.
 */
package com.pelnono.imbase.model.param

import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.entity.BaseContacts

/**
 * 角色联系人
 */
class RoleContact : BaseContacts() {

    var source: String? = null
    var mobile: String? = null
    var updtime: Long = 0 // 更新时间
    var userId: Long = 0 // 触达目标用户Id，1.如果来源是IM，则为IM的ID，2.如果来源是系统，则为系统唯一标识符
    /**
     * tagIds is mutable but tagNames is read-only, and nothing here keeps the two lists aligned.
     */
    var tagIds: MutableList<Int>? = null
    var tagNames: List<String>? = null
    var role: Int = 0
    var note: String? = null
    var isMove: Boolean = false // 是否是添加
    var type: Int = 0 // 是否是好友 -1 1
    var blackList: Boolean = false
    var isNotice: Boolean = false
    var isOneWay: Boolean = false

    var dontViewItsMoments: Boolean = false //是否不看他的朋友圈
    var noSeeHe: Boolean = false // 是否屏蔽对方的朋友圈
    var noSeeMe: Boolean = false// 是否屏蔽我的朋友圈
    var denyViewMyMoments: Boolean = false//是否不让他看我的朋友圈

    var userRoleRelation: UserRelationshipTable? = null

    var roleType = 0
}
