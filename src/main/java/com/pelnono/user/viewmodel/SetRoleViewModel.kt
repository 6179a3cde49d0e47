/*
 * Sends a user-relationship request under the current user's key. On success it republishes the
 * request parameter itself in relationshipResult, so observers get back what was sent rather than
 * any data from the server.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.api.UserApi

class SetRoleViewModel : BaseViewModel() {
    val relationshipResult = MutableLiveData<AddUserRelationshipParam>()

    //关联用户设置权限
    fun addUserRelationship(param: AddUserRelationshipParam) {
        val flowable =
            UserApi.addUserRelationship(App.instance.getUserInfo.key, param.getBody()).io_main()
        val mDisposable=   flowable.subscribeBy(onResponse = {
            relationshipResult.value = param
        }, onFailure = ShowRoleError)

        add(mDisposable)
    }


    private object ShowRoleError : Function1<String, Unit> {
        override fun invoke(p1: String) {
            // There is no empty-message check here, unlike the error handlers in
            // PcLoginCheckViewModel, so an empty string is still passed to ToastUtils.error.
            ToastUtils.error(p1)
        }
    }
}
