/*
 * Sends security-password requests to the user API and publishes the server's string replies to
 * observers through two LiveData fields. Both methods follow the same steps. They build a param
 * object and serialize it with getBody. They pass it with the account segment and the signed-in
 * user's key, run the call through io_main and hand the subscription to add. On failure a snackbar
 * is shown and neither LiveData is set.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.param.ChangeSecurityPswParam
import com.pelnono.user.model.param.ValidationSecurityPswParam

class SecurityPswSettingViewModel : BaseViewModel() {

    val validationResult = MutableLiveData<String>()
    val changeResult = MutableLiveData<String>()


    /**
     * 验证安全密码
     * @param psw
     */
    fun validateSecurityPsw(psw: String) {
        val param = ValidationSecurityPswParam(
            psw
        )

        add(UserApi2.validateSecurityPassword(
            CommonUtils.getAccountSegment(),
            App.instance.getUserInfo.key,
            param.getBody()
        ).io_main().subscribeBy({ validationResult.value = it }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }

    /**
     * 设置安全密码
     * @param psw
     * @param status Int
     */
    fun changeSecurityPsw(psw: String, status: Int) {
        // status goes into the request unchanged, and its values are not checked here.
        val param = ChangeSecurityPswParam(
            psw, status
        )

        add(UserApi2.changeSecurityPasswordStatus(
            CommonUtils.getAccountSegment(),
            App.instance.getUserInfo.key,
            param.getBody()
        ).io_main().subscribeBy({ changeResult.value = it }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }
}
