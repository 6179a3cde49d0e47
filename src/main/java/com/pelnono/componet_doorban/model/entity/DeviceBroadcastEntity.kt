/*
 * Holds one device broadcast's settings as a serializable bean. Gson's Expose marks only some of
 * its fields.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class DeviceBroadcastEntity : Serializable{
    @Expose
    var communityId: String? = null
    /**
     * id, interval, times and type lack Expose, so a Gson that requires Expose skips them.
     */
    var id: String? = null
    @Expose
    var title: String? = null
    @Expose
    var fileId: String? = null
    /**
     * 播报间隔时间
     */
    var interval = 0

    /**
     * 播报次数
     */
    var times = 0

    /**
     * 类型
     */
    var type = 1
}
