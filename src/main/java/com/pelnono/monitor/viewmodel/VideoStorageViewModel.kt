/*
 * Wraps the device API's video storage add, delete, list and rename calls and turns each result
 * into a LiveData update for observers. Each call is passed through io_main and subscribeBy and
 * registered with add. Stream errors go to ToastUtils.error. A non-true answer from delete or
 * rename shows a warning instead of an update.
 */
package com.pelnono.monitor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.device.repository.DeviceApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.device.R
import com.pelnono.monitor.entity.VideoStorageEntity
import com.pelnono.monitor.entity.params.VideoStorageParams

class VideoStorageViewModel : BaseViewModel() {
    /**
     * Replaced as a whole on each load, and never set to null, because a null response becomes an
     * empty list.
     */
    val storageList = MutableLiveData<ArrayList<VideoStorageEntity>>()
    val storageEntity = MutableLiveData<VideoStorageEntity>()
    val deletedId = MutableLiveData<String>()
    val renameResult = MutableLiveData<Pair<String, String>>()

    fun addStorage(params: VideoStorageParams) {
        val observable = DeviceApi.videoStorageAdd(params.getBody()).io_main()
        add(
            observable.subscribeBy({
                // A null response leaves storageEntity untouched, so observers get no callback.
                if (it != null) storageEntity.value = it
            }, { ToastUtils.error(it) }, true)
        )
    }

    fun deleteStorage(id: String) {
        val observable = DeviceApi.videoStorageDel(id).io_main()
        add(observable.subscribeBy({
            // Both false and null count as failure, so deletedId only carries an id the server
            // confirmed.
            if (it == true) {
                deletedId.value = id
            } else {
                ToastUtils.warn(R.string.operation_failed)
            }
        }, { ToastUtils.error(it) }, true))
    }

    fun loadStorages() {
        val observable = DeviceApi.videoStorageList().io_main()
        add(observable.subscribeBy({
            storageList.value = it ?: ArrayList()
        }, { ToastUtils.error(it) }, true))
    }

    fun renameStorage(id: String, name: String) {
        val observable = DeviceApi.videoStorageUpdate(
            hashMapOf(
                "id" to id,
                "name" to name
            ).getBody()
        ).io_main()
        add(observable.subscribeBy({
            if (it == true) {
                // Unlike the other methods, postValue hands the pair to the main thread later
                // rather than setting it at once. The id lets observers find which item to rename.
                renameResult.postValue(Pair(id, name))
            } else {
                ToastUtils.warn(R.string.operation_failed)
            }
        }, { ToastUtils.error(it) }, true))
    }
}
