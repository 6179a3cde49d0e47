/*
 * Extends a house-number entry with the owner's name and phone and a house-number id. It also adds
 * a nullable flag, without @Expose, telling whether a deeper level exists.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

class OwnerHouseNumEntity : HouseNumEntity() {
    /**
     * 名字
     */
    @Expose
    var ownerName: String? = null

    /**
     * 号码
     */
    @Expose
    var ownerPhone: String? = null

    /**
     * 是否有下一级
     */
    var hasNexLevel: Boolean? = null
    /**
     * 房号id
     */
    @Expose
    var houseNumId: String? = null
}
