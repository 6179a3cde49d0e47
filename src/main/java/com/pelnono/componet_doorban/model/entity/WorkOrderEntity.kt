/*
 * Work order record. Fields marked Expose are the part an Expose-aware Gson reads and writes,
 * while the rest hold display data such as owner details, status steps and feedback lists.
 * Equality and hashing use only id, so two orders with the same id match in sets and maps whatever
 * else differs.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class WorkOrderEntity : Serializable {
    @Expose
    var communityId: String? = null
    @Expose
    var hgId: String? = null
    @Expose
    var content: String? = null
    @Expose
    var title: String? = null
    @Expose
    var ownerId: String? = null
    @Expose
    var id: String? = null


    var ownerName: String? = null
    var ownerAvatar: String? = null
    var communityName: String? = null
    var createHgId: String? = null
    var mHgName: String? = null

    var createTime: Long = 0
    var updateTime: Long = 0
    var status: Int? = null

    var mShowTitle: String? = null
    var ownerPhone: String? = null
    var ownerHouseNum: String? = null

    var orderStatusList: ArrayList<OrderStatusEntity>? = null

    var feedbackList: ArrayList<OrderFeedBackEntity>? = null
    var isUrgent: Int = 0
    var mHouseNumId: String? = null
    @Expose
    var imageList: ArrayList<String> = ArrayList()
    var isShowHelpRepair: Boolean = false
    var mOperateType: Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkOrderEntity) return false

        // Two orders whose ids are both null count as equal here.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which stays consistent with equals treating null ids as equal.
        return id?.hashCode() ?: 0
    }
}
