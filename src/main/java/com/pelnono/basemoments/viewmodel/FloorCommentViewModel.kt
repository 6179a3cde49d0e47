/*
 * Holds the inputs for a reply list and exposes that list as a paged flow. The pager reads
 * selectedIds and release at load time, so set them before the flow is collected.
 */
package com.pelnono.basemoments.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.basemoments.db.table.DiscussModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.Flow

/**
 * 楼层评论数据model
 */
class FloorCommentViewModel : BaseViewModel() {
    var selectedIds:ArrayList<String>? = null
    var release = false
    //明天的日期，作为分页的起始key
    private val targetDate = Calendar.getInstance().apply {
        add(Calendar.DATE,1)
    }
    /**
     * The start key is tomorrow's date as an eight-digit yyyyMMdd number.
     */
    private val dateKey = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(targetDate.time).toLong()
    private val pager = DiscussPager(this,dateKey)
    val pagingFlow: Flow<PagingData<DiscussModel>> = pager.getData(viewModelScope)
}
