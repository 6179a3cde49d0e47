/*
 * Paging request for comments that starts at page 1 with the given size, an empty dynamicNo and
 * release false.
 */
package com.pelnono.basemoments.model

import com.google.gson.annotations.Expose

class PageBeanComments(size: Int) {
    @Expose
    var pageNumber = 1

    @Expose
    var pageSize = 0

    @Expose
    var dynamicNo = ""

    @Expose
    var release = false

    init {
        pageSize=size
    }
}
