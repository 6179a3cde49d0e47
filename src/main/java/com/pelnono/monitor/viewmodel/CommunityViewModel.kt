/*
 * Sends one server request per public method through CommunityApi: confirming a code, and adding,
 * batch-adding, clearing, updating, deleting and listing door monitors. Most methods turn their
 * argument into a request body with getBody, while codeConfirm and deleteMonitor pass a plain
 * string. Each request is chained through io_main and subscribeBy, and the resulting subscription
 * is handed to add from BaseViewModel. A successful result is written into the public LiveData
 * that matches the method, where the screen observes it. A failure message is shown with
 * ToastUtils.error, and only getDoorMonitors also resets its LiveData.
 */
package com.pelnono.monitor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.monitor.entity.CommunityEntity
import com.pelnono.monitor.entity.MonitorChannelsEntity
import com.pelnono.monitor.entity.params.AddMonitorParams
import com.yh.app_core.log.Logger
import com.pelnono.monitor.repository.CommunityApi
import java.util.ArrayList

open class CommunityViewModel : BaseViewModel() {

    private val communityList = MutableLiveData<ArrayList<CommunityEntity>>()

    private val addMonitorLoading = MutableLiveData<Boolean>()

    /**
     * Filled only by getDoorMonitors: it holds the fetched list on success and an empty list on
     * failure, so observers get a value either way.
     */
    val monitorList = MutableLiveData<ArrayList<AddMonitorEntity>>()

    val codeConfirmResult = MutableLiveData<Boolean>()

    val addMonitorResult = MutableLiveData<AddMonitorEntity>()

    val updateDoorMonitorResult = MutableLiveData<Boolean>()

    val deleteMonitorResult = MutableLiveData<Boolean>()

    val batchAddResult = MutableLiveData<ArrayList<AddMonitorEntity>>()

    val clearMonitorResult = MutableLiveData<Boolean>()

    private val updateLoading = MutableLiveData<Boolean>()

    val updateMonitorResult = MutableLiveData<Boolean>()


    /**
     * Passes the key string as it is, with no body conversion, and passes false as the third
     * subscribeBy argument where the other requests pass true.
     */
    fun codeConfirm(key: String) {
        add(CommunityApi.codeConfirm(key).io_main().subscribeBy({
            codeConfirmResult.value = it
        }, { message: String ->
            ToastUtils.error(message)
        }, false))
    }

    fun addDoorMonitor(body: AddMonitorParams) {
        val subscribe = CommunityApi.addDoorMonitor(body.getBody()).io_main().subscribeBy({
            addMonitorResult.value = it
        }, { message: String ->
            ToastUtils.error(message)
        }, true)

        add(subscribe)
    }

    /**
     * The whole list is converted into one body, so every entry goes out in a single request, and
     * the returned list goes to batchAddResult.
     */
    fun batchAddDoorMonitor(batchParams: ArrayList<AddMonitorParams>) {
        val subscribe = CommunityApi.batchAddDoorMonitor(batchParams.getBody()).io_main().subscribeBy({
            batchAddResult.value = it
            Logger.log("dev", "add success")
        }, { message ->
            ToastUtils.error(message)
        }, true)

        add(subscribe)
    }

    /**
     * The body is a map with the single key partitionId, and the Boolean answer goes to
     * clearMonitorResult.
     */
    fun clearDoorMonitor(partitionId: String) {
        val map = hashMapOf<String, String>()
        map["partitionId"] = partitionId

        val subscribe = CommunityApi.clearDoorMonitor(map.getBody()).io_main().subscribeBy({
            clearMonitorResult.value = it
            Logger.log("dev", "add success")
        }, { message ->
            ToastUtils.error(message)
        }, true)

        add(subscribe)
    }

    fun updateDoorMonitor(updateBody: AddMonitorParams) {
        val subscribe = CommunityApi.updateDoorMonitor(updateBody.getBody()).io_main().subscribeBy({
            updateDoorMonitorResult.value = it
        }, { message ->
            ToastUtils.error(message)
        }, true)

        add(subscribe)
    }

    fun deleteMonitor(monitorId: String?) {
        // orEmpty turns a null monitorId into an empty string, so the request is still sent rather
        // than skipped.
        val subscribe = CommunityApi.deleteMonitor(monitorId.orEmpty()).io_main().subscribeBy({
            deleteMonitorResult.value = it
        }, { message ->
            ToastUtils.error(message)
        }, true)

        add(subscribe)
    }

    fun getDoorMonitors(communityId: String?, encodeId: String?) {
        // The map accepts null values, so communityId is always put, even when it is null.
        // entranceGuardEncodeId is added only when encodeId is non-null; for example ("c1", null)
        // sends just communityId.
        val map = hashMapOf<String, String?>()
        map["communityId"] = communityId
        encodeId?.let { map["entranceGuardEncodeId"] = it }

        val subscribe = CommunityApi.getDoorMonitors(map.getBody()).io_main().subscribeBy({
            // Success uses postValue, which hands the list to the main thread later. The failure
            // branch sets value directly to an empty ArrayList before showing the toast.
            monitorList.postValue(it)
        }, { message ->
            monitorList.value = ArrayList()
            ToastUtils.error(message)
        }, true)

        add(subscribe)
    }

    fun updateMonitor(param: MonitorChannelsEntity) {
        // subscribeBy is called here with only the two callbacks, unlike the other requests, which
        // pass a third argument.
        val subscribe = CommunityApi.updateMonitor(param.getBody())
            .io_main()
            .subscribeBy({
                updateMonitorResult.value = it
            }, { message ->
                ToastUtils.error(message)
            })

        add(subscribe)
    }
}
