/*
 * Pairs a list of ids with one houseNumId; ids starts empty, so it is never null when serialized.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * 批量为住户配备门禁，重新配备门禁设备参数
 */
class BatchUpdateGuardParams: Serializable {
    @Expose
    var ids: ArrayList<String> = ArrayList()
    @Expose
    var houseNumId: String? = null
}
