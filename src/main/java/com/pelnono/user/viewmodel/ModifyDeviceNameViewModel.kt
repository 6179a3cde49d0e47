/*
 * Renames a device by sending the param body with accountSegment and the user key, then publishes
 * the returned string to nameResult.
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
import com.pelnono.user.model.param.ModifyDeviceNameParam

class ModifyDeviceNameViewModel : BaseViewModel() {

    private val nameResult: MutableLiveData<String> = MutableLiveData()

    fun getNameResult(): MutableLiveData<String> = nameResult

    fun modifyDeviceName(param: ModifyDeviceNameParam){
        val flow = UserApi2.modifyDeviceTitle(accountSegment,
            App.instance().getUserInfo.key,
            param.getBody())
            .io_main()
        add(
            flow.subscribeBy({
                nameResult.value = it
            }, {
                // On failure only the snackbar is shown, and nameResult keeps its last value, so
                // observers get no update.
                SnackBarUtils.instance.showSnackBar(it)
            })
        )
    }
}
