/*
 * Serializable camera authorization data: device id, community id and key, each exposed to Gson
 * and nullable.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * 摄像头授权信息
 */
class NvrAuthEntity: Serializable {
    @Expose
    // 门禁设备Id
    var entranceGuardEncodeId: String? = null
    @Expose
    var communityId: String? = null
    @Expose
    var key: String? = null

}
