/*
 * Describes one door-access record: open time, status and description, card number, guard and
 * house names, and owner details. subList lets a record hold child records of the same type.
 */
package com.pelnono.componet_doorban.model.entity

class RecordDetailEntity {

    /**
     * 开门时间
     */
    var openTime: Long = 0

    /**
     * 开门状态
     */
    var openStatus: Int = 0

    /**
     * 开门描述
     */
    var openDesc: String? = null

    var type: Int = 0
    var subList: ArrayList<RecordDetailEntity> = arrayListOf()

    /**
     * 卡号
     */
    var cardNumber: String? = null

    var status: Int = 0

    var updateTime: Long = 0

    var createTime: Long = 0

    /**
     * 门禁名称
     */
    var entranceGuardName: String? = null
    var openCount: Int = 0
    var createHgId: String? = null

    /**
     * 房号名称
     */
    var houseFullNum: String? = null
    var communityId: String? = null
    var index: Int = 0

    /**
     * 头像
     */
    var ownerAvatar: String? = null

    /**
     * 门禁id
     */
    var entranceGuardId: String? = null

    /**
     * 名称
     */
    var ownerName: String? = null

    /**
     * 介绍
     */
    var ownerDescription: String? = null

    /**
     * id
     */
    var id: String? = null

    /**
     * id
     */
    var ownerId: String? = null

    /**
     * 1 手动添加，其他为人脸
     */
    var isDevMade: Int? = null

    /**
     * Reads only the passed item, not this instance. An isDevMade of 1 gives the manual-add label,
     * and any other value, null included, gives the face label, each with a leading space.
     */
    fun getStatusText(item: RecordDetailEntity): String {
        return if (item.isDevMade == 1) " 手动添加" else " 人脸"
    }
}
