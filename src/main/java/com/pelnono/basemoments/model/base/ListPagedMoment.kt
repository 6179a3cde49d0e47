/*
 * One result page that holds its page number, its size and the total pages, together with a list
 * of K items and a list of T items.
 */
package com.pelnono.basemoments.model.base

data class ListPagedMoment<T,K>(
    var pageNo: Int,
    var pageSize: Int,
    var totalPages: Int,
    var discussNumsBeanList: ArrayList<K>,
    var dyList: ArrayList<T>
)
