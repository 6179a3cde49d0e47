/*
 * Runs two scan-code network calls for a PC login check. confirmPhone publishes the server's
 * Boolean in phoneCheckResult, while scanLoginCode reports only failures. Both hand their
 * subscription to the base class through add. Failures go to private function objects that show a
 * toast for non-empty messages.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.PhoneRequireParam
import com.pelnono.user.repository.UserScanCodeApi

class PcLoginCheckViewModel : BaseViewModel() {
    val phoneCheckResult = MutableLiveData<Boolean>()
    /**
     * Each call starts a new subscription, and phoneCheckResult holds whichever result was set
     * last.
     */
    fun confirmPhone(key: String) {
        val flowable = UserScanCodeApi.confirm(key)
            .io_main()
        val mDisposable=   flowable.subscribeBy(onResponse = {
            phoneCheckResult.value = it
        }, onFailure = ShowPhoneConfirmError) //手机号验证

        add(mDisposable)
    }

    fun scanLoginCode(param: PhoneRequireParam) {
        val flowable = UserScanCodeApi.scanCode(param.getBody()).io_main()
        // A successful scan publishes nothing, so the user only ever sees an error message from
        // this call.
        val mDisposable=flowable.subscribeBy(onResponse = IgnoreScanCodeSuccess, onFailure = ShowScanCodeError) //扫描结果

        add(mDisposable)
    }

    private object IgnoreScanCodeSuccess : Function1<String, Unit> {
        override fun invoke(p1: String) {

        }
    }

    private object ShowScanCodeError : Function1<String, Unit> {
        override fun invoke(p1: String) {
            // Empty failure messages are skipped, so a failure without text shows no toast.
            if (p1.isNotEmpty()) {
                ToastUtils.error(p1)
            }

        }

    }


    private object ShowPhoneConfirmError : Function1<String, Unit> {
        override fun invoke(p1: String) {
            if (p1.isNotEmpty()) {
                ToastUtils.error(p1)
            }
        }

    }


}
