/*
 * Pages through work orders filtered by structure, owner and community; the nullable filters stay
 * null when not set.
 */
package com.pelnono.componet_doorban.model.param

import com.google.gson.annotations.Expose
import java.io.Serializable

class QueryWorkOrderParams : Serializable {
    @Expose
    var pageSize: Int = 20  //每页记录数,默认是20
    @Expose
    var pageNumber: Int = 1 //当前页码，默认第一页
    @Expose
    var hgId: String? = null //结构id
    @Expose
    var ownerId: String? = null //工单租赁id
    @Expose
    var communityId: String? = null // 社区id

}
