/*
 * Plain serializable holder for one channel's identifiers, name, grid and talk channel. Gson
 * handles its @Expose fields, and the nullable ones stay null until set.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

open class MonitorChannelsEntity : Serializable {
    @Expose
    var channelId: String? = null

    @Expose
    var channel: Int = 0

    @Expose
    var channelName: String? = null

    @Expose
    var isNvrLogin: Boolean? = null

    @Expose
    var grid: Int? = null

    //门禁的转码channelId
    @Expose
    var entranceGuardEncodeId: String? = null

    @Expose
    var talkChan: Int? = null

    @Expose
    var id: String? = null
}
