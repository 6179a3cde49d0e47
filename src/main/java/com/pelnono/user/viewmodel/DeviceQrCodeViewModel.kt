/*
 * Drives a QR-code device flow through UserScanCodeApi: one side creates a code and listens for
 * its status, and the other uploads a scanned code and confirms it. Each method subscribes one
 * request, passes the subscription to add, and writes results into its own LiveData. Failures
 * either clear the value or show the error as a toast.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.ListenerCodeEntity
import com.pelnono.user.model.param.PhoneRequireParam
import com.pelnono.user.repository.UserScanCodeApi

class DeviceQrCodeViewModel : BaseViewModel() {

    private val codeLiveData = MutableLiveData<String>()
    val code: MutableLiveData<String>
        get() = codeLiveData

    private val listenerCodeLiveData = MutableLiveData<ListenerCodeEntity>()
    val listenerCode: MutableLiveData<ListenerCodeEntity>
        get() = listenerCodeLiveData

    private val confirmLiveData = MutableLiveData<Boolean>()
    val confirmResult: MutableLiveData<Boolean>
        get() = confirmLiveData

    fun createCode() {
        // A failed creation sets code to null, so observers can tell it apart from a newly issued
        // code.
        add(UserScanCodeApi.createCode().io_main().subscribeBy(
            onResponse = {
                code.value = it
            }, onFailure = {
                code.value = null
            }
        ))
    }

    /**
     * 监听码的状态
     */
    fun listenCode(key: String) {
        // The key is copied onto the returned entity so observers know which code the status
        // belongs to; a null entity is posted unchanged.
        add(UserScanCodeApi.listenerCode(key).io_main().subscribeBy(
            onResponse = {
                it?.key = key
                listenerCode.value = it

            }, onFailure = {
                ToastUtils.error(it)
            }
        ))

    }


    /**
     * 上传code
     */
    fun scanCode(param: PhoneRequireParam) {
        // The success result is ignored, and only failures with a non-empty message raise a toast.
        add(UserScanCodeApi.scanCode(param.getBody())
            .io_main()
            .subscribeBy(onResponse = {

            }, onFailure = {
                if (it.isNotEmpty()) {
                    ToastUtils.error(it)
                }
            }, true))

    }

    /**
     * 确认扫码
     */
    fun confirmScan(key: String) {
        // The confirmation outcome is published as a Boolean, and empty error messages produce no
        // toast.
        add(UserScanCodeApi.confirm(key)
            .io_main()
            .subscribeBy(onResponse = {
                confirmResult.value = it

            }, onFailure = {
                if (it.isNotEmpty()) {
                    ToastUtils.error(it)
                }
            }, true))
    }
}
