/*
 * Gson body for querying schools by name, audit time and education types, with paging.
 */
package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose
import com.pelnono.base.adapter.BaseItem

/**
 * 获取学校列表参数模型
 */

class GetSchoolParam: BaseItem() {
    @Expose
    var name:String?=null
    @Expose
    var auditTime:String?=null
    @Expose
    var educationTypes:List<Int>?=null
    @Expose
    var pageNum=0
    @Expose
    var pageSize=0
}
