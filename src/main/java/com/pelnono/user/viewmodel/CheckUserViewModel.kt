/*
 * Checks a login account against the server and publishes the result entity through loginCheck.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.param.LoginCheckParam

class CheckUserViewModel : BaseViewModel() {
    val loginCheck = MutableLiveData<LoginCheckEntity>()

    /**
     * On failure loginCheck becomes null and the error goes to a snackbar, so observers must
     * handle a null entity; isShowLoading is passed as true for this request.
     */
    fun checkUser(param: LoginCheckParam) {
        add(
            UserApi2.checkAccount(accountSegment, param.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    loginCheck.value = it
                }, onFailure = {
                    loginCheck.value = null
                    SnackBarUtils.showSnackBar(it)
                }, isShowLoading = true)
        )
    }

}
