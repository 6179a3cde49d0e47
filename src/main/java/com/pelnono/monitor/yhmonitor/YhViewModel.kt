/*
 * Sends a request body to the monitor API to create a QR code and publishes the returned string
 * through codeResult. Any failure is shown as an error toast.
 */
package com.pelnono.monitor.yhmonitor

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import okhttp3.RequestBody
import retrofit2.http.Body
import com.pelnono.monitor.net.MonitorApiProvider

class YhViewModel : BaseViewModel() {

    var codeResult = MutableLiveData<String>()
    fun createQrCode(
        @Body body: RequestBody
    ) {
        val fc = MonitorApiProvider.monitorApi.getYhCodeCreate(body).io_main()
        add(fc.subscribeBy({
            // postValue lets the result be set from any thread.
            codeResult.postValue(it)
        }, {
            ToastUtils.error(it)
        }, true))
    }
}
