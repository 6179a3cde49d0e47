/*
 * Sends a group rename request for a session through UserApi, publishes the boolean reply in
 * result, and shows any error in a snackbar.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.SetGropNameParam
import com.pelnono.user.api.UserApi

/**
 * 群聊
 */
class GroupNameAViewModel  : BaseViewModel() {
    /**
     * Set only on success, so observers see nothing when the call fails.
     */
    val result = MutableLiveData<Boolean>()
    fun setGroupName(sessionID:Long,param: SetGropNameParam) {
       val observable=  UserApi.setGroupName(
            segment,
            App.instance.getUserInfo.key,
            sessionID,
            param.getBody()
        ).io_main()
        // The subscription is handed to add, which keeps it with this view model.
        add(observable.subscribeBy({result.value=it}, { SnackBarUtils.showSnackBar(it) }))
    }
}
