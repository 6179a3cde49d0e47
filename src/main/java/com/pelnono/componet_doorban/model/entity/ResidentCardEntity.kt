/*
 * Describes a resident's access card: its number, owner, validity end, status, creator, and who
 * last changed its status and when. Equality and hashing use only id, so cards with the same id
 * match in sets and lists even when other fields differ, and any two cards without an id are
 * equal.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class ResidentCardEntity : Serializable {
    var updateTime: Long? = null
    @Expose
    var createTime: Long? = null

    /**
     * 卡号id
     */
    @Expose
    var id: String? = null

    /**
     * 业主id
     */
    @Expose
    var ownerId: String? = null

    /**
     * 卡号
     */
    @Expose
    var cardNumber: String? = null

    @Expose
    var endTime: Long? = null

    /**
     * 卡状态
     */
    @Expose
    var status = 0

    /**
     * 卡状态更新时间
     */
    var statusUpdateTime: Long? = null

    /**
     * 创建人名称
     */
    @Expose
    var createUserName: String? = null

    /**
     * 卡状态更新人名称
     */
    var statusUpdateUserName: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResidentCardEntity) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
