/*
 * Holds paired code and name fields for province, city and region; AddCommunityParams extends it,
 * and Gson includes these inherited fields when it serializes a subclass.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

import java.io.Serializable

open class BaseAddressParams : Serializable {
    @Expose
    var cityCode: String? = null

    @Expose
    var cityName: String? = null

    @Expose
    var provinceCode: String? = null

    @Expose
    var provinceName: String? = null

    @Expose
    var regionCode: String? = null

    @Expose
    var regionName: String? = null
}
