/*
 * Describes one home-page scene card, with its rule, event and execution types, a list of flow
 * steps, time bounds and optional time and event lists.
 */
package com.pelnono.device.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable
import java.util.ArrayList

/**
 * 获取首页 卡片实体
 */
class SceneCardEntity:Serializable{
    @Expose
    var id:String? = null

    @Expose
    var title:String? = null

    @Expose
    var icon:String? = null

    @Expose
    var homeShow: Int? = null

    @Expose
    var status:Int? = null

    @Expose
    var ruleType:Int? = null

    @Expose
    var eventType:Int? = null

    @Expose
    var executeType:Int? = null

    @Expose
    var flowList = ArrayList<SceneFlowEntity>()

    /**
     * The time bounds default to 0 instead of null, so a missing value cannot be told apart from
     * 0.
     */
    @Expose
    var beginTime:Long  = 0

    @Expose
    var endTime:Long    = 0

    @Expose
    var timeList:ArrayList<TurnOverMethodTimeEntity>? = null

    @Expose
    var eventList:ArrayList<SceneFlowEntity>? = null

    /**
     * 是否是 添加首页卡片
     */
    var isAddMenu = false

    /**
     * Compares id only, so cards with the same id are equal whatever their other fields hold, and
     * two cards with null id are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SceneCardEntity) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Matches equals: a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

}
