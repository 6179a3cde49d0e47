/*
 * Sends gait user create and update requests through the monitor API and publishes the results as
 * LiveData. A created user goes to gaitUser, and a confirmed update goes to saveResult.
 */
package com.pelnono.monitor.vm

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.device.R
import com.pelnono.monitor.entity.GaitUser
import com.pelnono.monitor.net.MonitorApiProvider

class GaitViewModel : BaseViewModel() {
    val gaitUser = MutableLiveData<GaitUser>()
    val saveResult = MutableLiveData<Boolean>()

    fun addGaitUser(mGaitUserBody: GaitUser) {
        val mAddGaitUser = MonitorApiProvider.monitorApi.addGaitUser(mGaitUserBody.getBody())
        add(mAddGaitUser.io_main().subscribeBy({
            gaitUser.value = it
        }, { ToastUtils.error(it) }, true))
    }

    fun updateGaitUser(mGaitUserBody: GaitUser) {
        val mUpdateGaitUser = MonitorApiProvider.monitorApi.updateGaitUser(mGaitUserBody.getBody())
        add(mUpdateGaitUser.io_main().subscribeBy({
            // saveResult is only ever set to true. A false or null answer shows the
            // operation_failed error toast and leaves it unchanged, and stream errors go to
            // ToastUtils.error.
            if(it==true)
                saveResult.value = it
            else
                ToastUtils.error(R.string.operation_failed)
        }, { ToastUtils.error(it) }, true))
    }
}
