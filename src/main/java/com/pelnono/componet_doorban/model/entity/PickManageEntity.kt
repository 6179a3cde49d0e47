/*
 * Feeds a two-level picker. Communities fill the first level and building entries fill the second,
 * and both lists start empty.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

class PickManageEntity : Serializable {

    /**
     * 一级列表加载项，为小区列表
     */
    var communityList: ArrayList<CommunityEntity> = arrayListOf()

    /**
     * 二级列表加载项，楼栋信息
     */
    var buildingList: ArrayList<HouseNumEntity> = arrayListOf()
}
