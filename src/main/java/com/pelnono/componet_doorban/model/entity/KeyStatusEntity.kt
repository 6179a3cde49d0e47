/*
 * Serializable snapshot of an operation type, status and who last updated it and when; no equals
 * override, so instances compare by identity.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class KeyStatusEntity : Serializable {

    /**
     * 操作类型
     */
    var type: Int? = null

    /**
     * 状态
     */
    var status: Int = 0

    /**
     * 更新时间
     */
    var updateTime: Long = 0

    /**
     * 更新用户
     */
    var updateUserName: String? = null

    override fun toString(): String {
        return "KeyStatusEntity(type=$type, status=$status, updateTime=$updateTime, updateUserName=$updateUserName)"
    }


}
