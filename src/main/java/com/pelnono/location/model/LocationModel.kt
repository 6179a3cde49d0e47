package com.pelnono.location.model

import java.io.Serializable

/**
 * Serializable so it can be carried in an Intent or Bundle extra.
 */
class LocationModel : Serializable {
    var country: String? = null //国家信息

    var province: String? = null

    var city: String? = null //城市信息

    var cityCode: String? = null //城市编码

    var district: String? = null //区县信息

    var adCode: String? = null //地区编码

    var address: String? = null //地址信息

    var poiName: String? = null //POI信息

    var streetNum: String? = null //街道门牌号信息

    var street: String? = null //街道信息

    var aoiName: String? = null // 获取当前定位点的AOI信息

    /**
     * Latitude and longitude stay 0.0 until assigned, so a zero pair does not by itself mean
     * unset.
     */
    var latitude = 0.0 //纬度

    var longitude = 0.0 //经度

    var errorCode //错误码
            : Int? = null

}
