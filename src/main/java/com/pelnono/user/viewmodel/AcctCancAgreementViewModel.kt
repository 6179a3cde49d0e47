/*
 * Sends an account cancellation request for the given user body, with accountSegment and the
 * current user's key, and posts the server's boolean answer to result.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.param.UserIdBean

/**
 * @Description 账号注销
 */
class AcctCancAgreementViewModel : BaseViewModel() {

    val result = MutableLiveData<Boolean>()

    /**
     * A failure only shows a snackbar; result is left unchanged, so observers see nothing for that
     * attempt.
     */
    fun cancelAgreement(bean: UserIdBean) {
        add(
            UserApi2.applyCancellation(accountSegment, App.instance.getUserInfo.key, bean.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    result.value = it
                }, onFailure = {
                    SnackBarUtils.showSnackBar(it)
                })
        )
    }

}
