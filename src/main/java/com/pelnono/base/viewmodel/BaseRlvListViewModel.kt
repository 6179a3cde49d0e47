/*
 * Pages a list on behalf of a subclass. loadNextPage and refresh both call loadPage, and each
 * delivered page replaces dataLiveData and sets state codes in stateLiveData before pageNum
 * advances.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.MutableLiveData

abstract class BaseRlvListViewModel<T> : BaseViewModel() {

    val stateLiveData = MutableLiveData<Int>()

    val dataLiveData = MutableLiveData<ArrayList<T>>()

    var pageNum = 1
        private set

    var pageSize = 20
        private set

    private fun addPageData(curDataList: ArrayList<T>) {
        dataLiveData.value = curDataList
        updateLoadState()
        // Example: with pageSize 20, a page of 12 items ends on state 5 and a page of 20 ends on
        // state 0. These are always preceded by 6 on page one, or 7 otherwise.
        if (curDataList.size < pageSize) {
            //不足一页 - 没有更多数据
            stateLiveData.value = 5
        } else {
            //有效数据
            stateLiveData.value = 0
        }
        // Incremented after every page, so after a refresh and its first page arrives, pageNum is
        // 2.
        pageNum++
    }

    private fun updateLoadState() {
        stateLiveData.value = if (pageNum == 1) {
            6
        } else {
            7
        }
    }

    /**
     * @param onResponse 子类加载到当前页数据后回调
     */
    abstract fun loadPage(onResponse: (ArrayList<T>) -> Unit)

    fun loadNextPage() {
        //下一页
        loadPage {
            addPageData(it)
        }
    }

    fun refresh() {
        //刷新数据 -- 回第1页
        pageNum = 1
        loadPage {
            addPageData(it)
        }
    }

    fun setPageSize2(size: Int) {
        pageSize = size
    }
}
