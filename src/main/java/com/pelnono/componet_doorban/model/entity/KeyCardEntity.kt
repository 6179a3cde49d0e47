/*
 * Serializable key credential describing its holder, doors, houses and validity window, with
 * @Expose marking the fields that exposed-only Gson serialization uses. userType starts at 2,
 * while beginTime, endTime, turnoverMethod and turnoverTime stay null until set. The door and
 * house id lists allow null elements. Equality and hashing use id only.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import com.pelnono.device.model.entity.TurnOverMethodTimeEntity
import java.io.Serializable

class KeyCardEntity : Serializable {

    @Expose
    var id: String? = null
    var createTime: Long = 0

    /**
     * 标签
     */
    @Expose
    var title: String? = null

    /**
     * 设备信息描述
     */
    @Expose
    var deviceDesc: String? = null

    /**
     * 用户信息描述
     */
    @Expose
    var userDesc: String? = null

    /**
     * 凭证状态
     */
    @Expose
    var status: Int? = null

    @Expose
    var communityId: String? = null


    /**
     * 用户类型
     */
    @Expose
    var userType: Int = 2

    /**
     * 开锁的方式
     */
    @Expose
    var openDoorMethods: ArrayList<Int> = arrayListOf()

    /**
     * 有效期选择
     */
    @Expose
    var turnoverMethod: Int? = null

    /**
     * 开始时间
     */
    @Expose
    var beginTime: Long? = null

    /**
     * 结束时间
     */
    @Expose
    var endTime: Long? = null

    /**
     * 自定义周期
     */
    @Expose
    var turnoverTime: ArrayList<TurnOverMethodTimeEntity>? = null

    /**
     * 门禁ID列表
     */
    @Expose
    var entranceGuardIs: ArrayList<String?> = arrayListOf()

    /**
     * 绑定的业主Id
     */
    @Expose
    var ownerId: String? = null

    /**
     * 房屋列表
     */
    @Expose
    var houseNumIds: ArrayList<String?> = arrayListOf()

    var cardUserCount: Int = 0
    var noCardUserCount: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyCardEntity) return false
        // A card with a null id equals any other card with a null id, and both hash to 0.
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

}
