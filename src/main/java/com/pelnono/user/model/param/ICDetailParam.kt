/*
 * Gson request body asking for change records of one type within a time window, which by default
 * is the seven days before construction.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * endTime reads the clock at construction, and startTime is derived from it once as 7 * 86400000 =
 * 604800000 ms earlier, so assigning endTime later leaves startTime unchanged.
 */
class ICDetailParam {
    /**
     * 变更类型
     */
    @SerializedName(value =  "Type", alternate = ["type"])
    @Expose
    var type: Int = 0


    /**
     * 查询结束时间
     */
    @SerializedName(value =  "EndTime", alternate = ["endTime"])
    @Expose
    var endTime: Long = System.currentTimeMillis()

    /**
     * 查询开始时间
     */
    @SerializedName(value =  "StartTime", alternate = ["startTime"])
    @Expose
    var startTime: Long = endTime - 7 * 86400000//七天前

}
