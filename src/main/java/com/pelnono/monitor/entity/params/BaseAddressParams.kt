package com.pelnono.monitor.entity.params

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * 省份信息
 */
open class BaseAddressParams : Serializable {

    /**
     * 省份编码
     */
    @Expose
    var provinceCode: String? = null

    /**
     * 省份名称
     */
    @Expose
    var provinceName: String? = null

    /**
     * 市编码
     */
    @Expose
    var cityCode: String? = null

    /**
     * 市名称
     */
    @Expose
    var cityName: String? = null

    /**
     * 区编码
     */
    @Expose
    var regionCode: String? = null

    /**
     * 区名称
     */
    @Expose
    var regionName: String? = null
}
