/*
 * Extends VideoProcessParams with a record's metadata as @Expose fields for Gson: creator and
 * updater ids, create and update times, enterprise and user ids, platform, and process and record
 * status codes.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.monitor.entity.params.VideoProcessParams

class VideoProcessEntity : VideoProcessParams() {

    @Expose
    var createHgId: Long = 0

    @Expose
    var createTime: Long = 0

    @Expose
    var enterpriseId: Long = 0

    /**
     * id and platform start as empty strings rather than null.
     */
    @Expose
    var id: String = ""

    @Expose
    var platform: String = ""

    @Expose
    var processStatus: Int = 0

    @Expose
    var status: Int = 0

    @Expose
    var updateHgId: Long = 0

    @Expose
    var updateTime: Long = 0

    @Expose
    var userId: Long = 0

}
