/*
 * Lists the user's devices for BaseListViewModel and deletes a device by id, reporting the delete
 * outcome through stateLiveData.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseListViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.PageBean
import com.pelnono.user.model.param.DeviceInfo

class DeviceManagerViewModel : BaseListViewModel<DeviceInfo>() {
    private val pageBean = PageBean(pageSize)
    private val deleteResult = MutableLiveData<Boolean>()
    /**
     * Returns the deleteResult object itself on every read.
     */
    val stateLiveData: MutableLiveData<Boolean>
        get() = deleteResult

    override fun loadPage(
        pageNumber: Int,
        function: ((ArrayList<DeviceInfo>?) -> Unit)
    ) {
        pageBean.pageNumber = pageNumber
        // Only accountSegment and the user's key are sent; the reply goes to the callback as is.
        add(
            UserApi2.getDeviceList(
                accountSegment, App.instance.getUserInfo.key
            )
                .io_main()
                .subscribeBy(onResponse = {
                    function(it)
                }, onFailure = {
                    // 加载失败时提示错误并结束加载
                    SnackBarUtils.showSnackBar(it)
                    function(null)
                })
        )
    }

    fun deleteDevice(deviceId: Long) {

        // deleteResult takes the server's boolean answer; a failure only shows a snackbar and
        // leaves the last value in place, so an earlier true may still be held.
        add(
            UserApi2.deleteDevice(
                accountSegment,
                App.instance.getUserInfo.key,
                deviceId
            )
                .io_main()
                .subscribeBy(onResponse = {
                    deleteResult.value = it
                }, onFailure = {
                    SnackBarUtils.showSnackBar(it)
                })
        )
    }
}
