/*
 * Request body for batch-creating house numbers under one parent, from begin to end with an
 * optional prefix and suffix; Gson writes the @Expose fields.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose

class BatchAddHouseNumParams {
    @Expose
    var begin: Int? = null
    @Expose
    var communityId: String? = null
    @Expose
    var end: Int? = null
    @Expose
    var houseNumType: Int = 0
    @Expose
    var parentId: String? = null // 父结构id
    @Expose
    var prefix: String? = null // 前缀
    @Expose
    var suffix: String? = null //后缀

    /**
     * Builds a readable dump of the range and naming fields; communityId does not appear in it.
     */
    override fun toString(): String {
        return "BatchAddHouseNumParams(begin=$begin, end=$end, houseNumType=$houseNumType, parentId=$parentId, prefix=$prefix, suffix=$suffix)"
    }


}
