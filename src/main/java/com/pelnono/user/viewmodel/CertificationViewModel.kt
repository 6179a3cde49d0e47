package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.param.IdentVerificationParam

/**
 * @Description 实名认证
 */
class CertificationViewModel : BaseViewModel() {
    val result = MutableLiveData<String>()

    /**
     * This call passes segment, not accountSegment. result is updated only on success; a failure
     * just shows a snackbar.
     */
    fun verifyIdentity(param: IdentVerificationParam) {
        add(
            UserApi2.verifyIdentity(segment, App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    result.value = it
                }, onFailure = {
                    SnackBarUtils.showSnackBar(it)
                }, onStart = true)
        )
    }
}
