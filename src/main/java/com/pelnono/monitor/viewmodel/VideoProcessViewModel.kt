/*
 * Runs video processing task requests and publishes their results through three LiveData fields,
 * which observers read instead of receiving callbacks. Each request goes through io_main and is
 * registered with add. On failure, a toast is shown and none of the LiveData values change.
 */
package com.pelnono.monitor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.monitor.net.MonitorApiProvider.monitorApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.device.R
import com.pelnono.monitor.entity.VideoProcessEntity
import com.pelnono.monitor.entity.params.VideoProcessParams

/**
 * 视频任务
 */
class VideoProcessViewModel : BaseViewModel() {
    /**
     * Replaced as a whole on each successful load, and a null result becomes an empty list.
     */
    val videoList = MutableLiveData<ArrayList<VideoProcessEntity>>()
    /**
     * Holds the task returned by the last add; a null result leaves the previous value.
     */
    val entity = MutableLiveData<VideoProcessEntity>()
    /**
     * Set to the id of the last task that the server confirmed stopped with true; a false or null
     * result shows a warning instead.
     */
    val stoppedId = MutableLiveData<String>()


    // region 接口请求
    // 添加视频任务
    fun addVideoProcess(params: VideoProcessParams) {
        monitorApi.videoProcessAdd(params.getBody())
            .io_main()
            .subscribeBy(onResponse = { result ->
                result?.apply { entity.value = this }
            }, onFailure = {
                ToastUtils.error(it)
            }, true).also { add(it) }
    }

    /**
     * 加载视频处理任务列表
     */
    fun loadVideoProcesses() {
        monitorApi.videoProcessList().io_main().subscribeBy(onResponse = { result ->
            videoList.value = result ?: arrayListOf()
        }, onFailure = {
            ToastUtils.error(it)
        }, true).also { add(it) }
    }

    /**
     * 停止视频任务
     */
    fun stopVideoProcess(id: String) {
        monitorApi.videoProcessStop(id).io_main().subscribeBy(onResponse = { result ->
            if (result == true) {
                // The id comes from the argument, not the response, so observers learn which task
                // to remove.
                stoppedId.value = id
            } else {
                ToastUtils.warn(R.string.operation_failed)
            }
        }, onFailure = {
            ToastUtils.error(it)
        }, true).also { add(it) }
    }
    // endregion
}
