/*
 * Holds a building path as house-number entries, the owners listed for it, and a list of string
 * ids named hgIds.
 */
package com.pelnono.componet_doorban.model.entity

import java.io.Serializable

/**
 * 住户-楼栋和业主实体
 */
class OwnerStructEntity : Serializable {
    /**
     * 楼栋路径
     */
    var houseNums: ArrayList<HouseNumEntity> = arrayListOf()

    /**
     * 业主列表
     */
    var owners: ArrayList<ResidentEntity> = arrayListOf()

    var hgIds: ArrayList<String> = arrayListOf()
}
