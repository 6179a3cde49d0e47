/*
 * Holds one page of a list together with its page number, size and totals.
 */
package com.pelnono.base.model

data class ListPaged <T>(
        var currPage: Int,
        var pageSize: Int,
        var totalPage: Int,
        var totalCount: Int,
        var list: ArrayList<T>?
)
