/*
 * Drives the identity-key screens. Each public method sends one request through IdKeyApi.service
 * and, on success, publishes the result into one of four MutableLiveData fields that the UI
 * observes. Request errors are shown with ToastUtils.error. Every subscription is handed to the
 * base class through add.
 */
package com.pelnono.idkey.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.imbase.R
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.idkey.repository.IdKeyApi

/**
 * 身份Key管理ViewModel
 */
class IdKeyViewModel : BaseViewModel() {
    /**
     * 我的身份Key列表
     */
    val identityKeyListLive = MutableLiveData<ArrayList<IdentityKeyEntity>>()

    /**
     * 新增身份Key
     */
    val identityKeyLive = MutableLiveData<IdentityKeyEntity>()

    /**
     * 删除成功的回调
     */
    val deleteSuccess = MutableLiveData<Boolean>()

    /**
     * 校验短信成功回调
     */
    val verifySuccess = MutableLiveData<Boolean>()

    /**
     * 发送请求 添加身份Key
     */
    fun addIdentityKey(mIdKeyBody: IdentityKeyEntity) {
        IdKeyApi.service.addIdentityKey(mIdKeyBody.getBody())
            .io_main()
            .subscribeBy({
                identityKeyLive.value = it
            }, {
                ToastUtils.error(it)
            }, true)
            .let { add(it) }
    }

    /**
     * 删除身份Key
     */
    fun deleteIdentityKey(mIdKeyId: String) {
        IdKeyApi.service.deleteIdentityKey(mIdKeyId).io_main().subscribeBy({
            // The response is compared with true, so a false or null response goes to the
            // operation_failed toast, and deleteSuccess is only ever set to true.
            if (it == true) {
                deleteSuccess.value = it
            } else {
                ToastUtils.error(R.string.operation_failed)
            }
        }, {
            ToastUtils.error(it)
        }, true).let { add(it) }
    }

    /**
     * 获取我的身份Key列表
     * @param mType 身份ID类型
     */
    fun loadIdentityKeyList(mType: Int) {
        IdKeyApi.service.getIdentityKeyList(mType).io_main().subscribeBy({
            identityKeyListLive.value = it
        }, {
            // On failure the list is set to an empty ArrayList, so observers still get a value
            // instead of keeping the previous list; the error is then toasted.
            identityKeyListLive.value = ArrayList()
            ToastUtils.error(it)
        }, true).let { add(it) }
    }

    /**
     * 校验短信验证码
     */
    fun verifySmsCode(verifySmsCodeParam: VerifySmsCodeParam) {
        IdKeyApi.service.verifySmsCode(verifySmsCodeParam.getBody()).io_main().subscribeBy({
            // A false or null response shows the phone_already_register_tip text, not a generic
            // failure, so verifySuccess is only ever set to true.
            if (it == true) {
                verifySuccess.value = it
            } else {
                ToastUtils.error(R.string.phone_already_register_tip)
            }
        }, {
            ToastUtils.error(it)
        }, true).let { add(it) }
    }
}
