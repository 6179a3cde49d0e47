/*
 * Paged query for group join applications filtered by handled status.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

class GetGroupUserApplyParam {
    @Expose
    var status = 0//0 未处理 1 已处理

    @Expose
    var pageNum = 1

    @Expose
    var pageSize = 1
}
