/*
 * Describes one user in a share list, with name, avatar, id and related devices. Equality and
 * hashing depend on userId alone.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

/**
 * 设备分享 实体
 */
class DeviceShareListEntity:Serializable{
    //用户姓名
    @Expose
    var username:String? = null

    //用户头像
    @Expose
    var avatar:String? = null

    //用户ID
    @Expose
    var userId:Long? = null

    //集合
    @Expose
    var relateList = ArrayList<DeviceEntity>()

    /**
     * Compares userId only, so two entries for the same user are equal even when their names or
     * device lists differ, and two entries with null userId are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceShareListEntity) return false

        if (userId != other.userId) return false

        return true
    }

    /**
     * Stays consistent with equals: a null userId hashes to 0.
     */
    override fun hashCode(): Int {
        return userId?.hashCode() ?: 0
    }
}
