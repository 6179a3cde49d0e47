/*
 * Targets one resident's face on one access device; faceStatus starts at 1, the push case.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class DeviceFaceParam: Serializable {
    @Expose
    var ownerId: String? = null // 住户id
    @Expose
    var entranceGuardId: String? = null // 门禁id
    @Expose
    var faceStatus: Int = 1 //1下发 2删除 3更新
}
