/*
 * Paging request parameters; the constructor sets pageSize, while pageNumber starts at 1 and the
 * optional filters stay null.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose

/**
 * 分页参数
 */
class PageBean(size: Int) {
    @Expose
    var pageNumber = 1
    @Expose
    var pageSize = 0
    @Expose
    var type: Int = 1
    @Expose
    var keyWord: String? = null
    @Expose
    var pageNum: Int? = null
    @Expose
    var time: Long? = null
    @Expose
    var data: Long? = null

    init {
        this.pageSize = size
    }
}
