/*
 * Loads the replies for the view model's selected ids as a single page. The key only decides
 * whether to load at all, and the body is built from the view model's current fields. No previous
 * or next key is returned, so paging stops after this page.
 */
package com.pelnono.basemoments.viewmodel

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult

import cn.leo.paging_ktx.SimplePager

import com.pelnono.base.extensions.getBody
import com.pelnono.basemoments.db.table.DiscussModel

import java.util.HashMap

import com.yh.app_core.log.Logger
import com.pelnono.basemoments.repository.ApiClient

class DiscussPager(private val viewModel: FloorCommentViewModel, start: Long) :
    SimplePager<Long, DiscussModel>(20, start) {
    override suspend fun loadData(params: LoadParams<Long>): LoadResult<Long, DiscussModel> {
        val dateInt = params.key ?: return LoadResult.Page(listOf(), null, null)
        Logger.log("zwt", "date:${dateInt}")
        return try {
            val body = HashMap<String,Any?>()
            // A null selectedIds throws here, and the catch below returns it as LoadResult.Error.
            body["Ids"] = viewModel.selectedIds!!
            body["Release"] = viewModel.release
            val result = ApiClient.service.getReply1(body.getBody()).await()
            LoadResult.Page(result.data, null, null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
