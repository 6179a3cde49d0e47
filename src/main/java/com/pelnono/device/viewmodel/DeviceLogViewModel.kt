/*
 * Pages a device's log entries and sends changes to a log switch. The pager reads deviceLogParams
 * at every load, calls getDeviceLogs with the page number and page size, and wraps the response's
 * data in a Paging page. pagingData exposes that stream tied to viewModelScope. updateLogSwitch is
 * separate from paging: it reports success through loading and reports failures with toasts.
 */
package com.pelnono.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.pelnono.device.repository.DeviceApi
import cn.leo.paging_ktx.SimplePager
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceDetailLogEntity
import com.pelnono.device.model.entity.DeviceLogEntity
import com.pelnono.device.model.param.DeviceLogParams

class DeviceLogViewModel : BaseViewModel() {
    /**
     * In this class it is only ever set to true, after the server confirms a switch update.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Must be assigned before pagingData is collected. Reading it unassigned throws inside
     * loadData, and the catch there turns that into an error page.
     */
    lateinit var deviceLogParams: DeviceLogParams
    val pageSize = if (App.instance.isDevelop()) 100 else 20
    private val pager = object : SimplePager<Long, DeviceLogEntity>(
        pageSize,
        1L
    ){
        override suspend fun loadData(params: LoadParams<Long>): LoadResult<Long, DeviceLogEntity> {
            return try {
                // The first load uses key 1. A null key returns an empty final page.
                val toData = params.key ?: return LoadResult.Page(listOf(), null, null)
                DeviceApi.getDeviceLogs(
                    deviceLogParams.body,
                    toData.toInt(),
                    pageSize
                ).await()
                    .run {
                        // a full page means there may be another one
                        val pageNo = if (data.size == pageSize) {
                            // Page 2 returning exactly pageSize entries asks for page 3 next. A
                            // shorter page stops loading.
                            toData + 1
                        } else {
                            null
                        }
                        // prevKey is always null, so the list only grows forward from page 1.
                        LoadResult.Page(
                            data,
                            null,
                            pageNo
                        )
                    }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    val pagingData = pager.getData(viewModelScope)

    /**
     * The entity is sent through body. The resulting subscription is passed to the view model's
     * add, and loading is shown while the request runs.
     */
    fun updateLogSwitch(mLogEntity: DeviceDetailLogEntity) {
        DeviceApi.updateDeviceLogSwitch(mLogEntity.body)
            .io_main()
            .run {
                add(
                    subscribeBy(
                        onResponse = {
                            if (it == true) {
                                // Only a response equal to true gets here. A false or null
                                // response falls through to the warning.
                                loading.value = it
                            } else {
                                // The request finished, but the server did not confirm the change.
                                ToastUtils.warn(R.string.operation_failed)
                            }
                        },
                        onFailure = {
                            ToastUtils.error(it)
                        },
                        isShowLoading = true
                    )
                )
            }
    }
}
