/*
 * Holds one duration rule: a type, a multiplying value, a free duration, a time unit and a from-to
 * range. All of these are nullable Doubles except the Int type.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class DurationRuleEntity : Serializable{
    @Expose
    var durationType = 0

    @Expose
    var value: Double? = null

    //免费时长
    @Expose
    var duration: Double? = null

    //时间单位
    @Expose
    var unitTime: Double? = null

    //开始时间值
    @Expose
    var fromValue: Double? = null

    //结束时间值
    @Expose
    var toValue: Double? = null
    /**
     * The isError flags lack Expose, so an Expose-only Gson leaves them out. They default to false
     * and mark which input failed its check.
     */
    var isErrorFromValue = false
    var isErrorToValue = false
    var isErrorUnitTime = false

    /**
     * 免费时长校验
     */
    var isErrorDuration = false

    /**
     * 乘法因子校验
     */
    var isErrorValue = false
}
