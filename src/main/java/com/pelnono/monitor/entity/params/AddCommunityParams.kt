/*
 * Mutable request body for submitting a community, inheriting province, city and region fields
 * from BaseAddressParams, with every own field marked @Expose for Gson. getFullAddress joins
 * communityAddr and detailAddress with no separator.
 */
package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose
import com.pelnono.monitor.entity.StructureEntity

/**
 * Description:
 * 物业信息提交参数
 */
open class AddCommunityParams : BaseAddressParams() {

    /**
     * 物业地址
     */
    @Expose
    var communityAddr: String? = null

    /**
     * 物业名称
     */
    @Expose
    var communityName: String? = null

    /**
     * 详细地址
     */
    @Expose
    var detailAddress: String? = null

    /**
     * 全名	 (社区初审的时候才会有相关信息）
     */
    @Expose
    var headName: String? = null

    /**
     * 联系电话	 (社区初审的时候才会有相关信息），
     */
    @Expose
    var headPhone: String? = null

    /**
     * 入驻人学历	 0：幼儿园,1：小学,2：初中, 3：中专,4：高中, 5：大专, 6：本科, 7：硕士, 8：博士, 9：博士后 (社区初审的时候才会有相关信息）
     */
    @Expose
    var degreeType: Int? = null

    /**
     * 商户类型	0349
     */
    @Expose
    var type: Int = 0
    @Expose
    var email: String? = null

    @Expose
    var schoolNature: Int? = null
    @Expose
    var managerHgId: Long? = null
    @Expose
    var longitude: String? = null

    @Expose
    var latitude: String? = null

    /**
     * Null by default, unlike the list fields of AddMonitorParams, which start as empty lists.
     */
    @Expose
    var structList: ArrayList<StructureEntity>? = null

    @Expose
    var qualification: String? = "123"

    @Expose
    var businessLicense: String? = "123"

    /**
     * String templates render null as the text "null", so communityAddr "A" with a null
     * detailAddress gives "Anull", while "A" and "B" give "AB".
     */
    fun getFullAddress(): String {
        return "$communityAddr$detailAddress"
    }
}
