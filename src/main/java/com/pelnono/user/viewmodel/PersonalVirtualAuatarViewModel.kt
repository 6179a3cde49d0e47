/*
 * Sends updated virtual user details, built from VirtualUserParam, with segment and the user key,
 * then publishes the returned string on avatarResult. avatarResult is the only holder here that
 * has a getter.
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
import com.pelnono.user.model.param.VirtualUserParam

class PersonalVirtualAuatarViewModel : BaseViewModel() {

    private val virtualUserResult = MutableLiveData<String>()

    private val avatarResult = MutableLiveData<String>()

    fun getAvatarResult(): MutableLiveData<String> = avatarResult

    fun updateVirtualUser(virtualUserParam: VirtualUserParam) {
        val flow = UserApi2.updateVirtualUser(segment,
            App.instance().getUserInfo.key,
            virtualUserParam.getBody())
            .io_main()
        add(
            flow.subscribeBy({
                // The reply goes to avatarResult rather than virtualUserResult, so callers watch
                // getAvatarResult to see this update.
                avatarResult.value = it
            }, {
                SnackBarUtils.instance.showSnackBar(it)
            })
        )
    }
}
