/*
 * Serves charge records for a code as a paged stream. The pager starts at page key 1 and calls
 * getChargeRecordListByCode with the page number, the page size and queryParams passed through
 * body. It awaits the call and wraps the response's records in a Paging page. pagingData exposes
 * that stream tied to viewModelScope. queryParams is read on every load, so changes to it take
 * effect from the next load or refresh.
 */
package com.pelnono.device.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.pelnono.device.repository.DeviceApi
import cn.leo.paging_ktx.SimplePager
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.device.model.entity.ChargeRecordEntity

class CodeChargeRecordViewModel : BaseViewModel() {
    var queryParams = hashMapOf<String, Any?>()
    /**
     * The same value is both the request size and the full-page test, so each load asks for 100
     * rows in develop builds and 20 otherwise.
     */
    val pageSize = if (App.instance.isDevelop()) 100 else 20
    private val pager = object : SimplePager<Long, ChargeRecordEntity>(
        pageSize,
        1L
    ){
        override suspend fun loadData(params: LoadParams<Long>): LoadResult<Long, ChargeRecordEntity> {
            return try {
                // A missing key ends paging with an empty page that has no neighbours.
                val toData = params.key ?: return LoadResult.Page(listOf(), null, null)
                DeviceApi.getChargeRecordListByCode(
                    toData.toInt(),
                    pageSize,
                    queryParams.body
                ).await()
                    .data
                    .run {
                        // a full page means there may be another one
                        val pageNo = if (records.size == pageSize) {
                            // With 20 rows per page, key 3 returning 20 records gives next key 4,
                            // while 19 records give null and end the list.
                            toData + 1
                        } else {
                            null
                        }
                        LoadResult.Page(
                            records,
                            null,
                            pageNo
                        )
                    }
            } catch (e: Exception) {
                // Any exception from the request becomes an error result that the paging UI can
                // retry, rather than a crash.
                LoadResult.Error(e)
            }
        }
    }

    val pagingData = pager.getData(viewModelScope)
}
