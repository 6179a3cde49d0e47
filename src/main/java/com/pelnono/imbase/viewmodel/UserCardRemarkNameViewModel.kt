/*
 * Sends a remark-name change through UserApi and publishes the server's Boolean reply in
 * remarkResult, showing any error text as a snackbar.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.SetRemarkParam
import com.pelnono.user.api.UserApi

class UserCardRemarkNameViewModel : BaseViewModel() {
    /**
     * Holds the Boolean from the last successful setRemark call; nothing is posted when the
     * request fails.
     */
    val remarkResult = MutableLiveData<Boolean>()

    fun setRemark(param: SetRemarkParam) {
        // Only the success and error handlers are passed to subscribeBy, so its other parameters
        // keep their defaults.
        add(
            UserApi.setRemark(App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy({ remarkResult.value = it }, ShowRemarkNameError)
        )
    }

    private object ShowRemarkNameError : (String) -> Unit {
        override fun invoke(p1: String) {
            SnackBarUtils.showSnackBar(p1)
        }
    }
}
