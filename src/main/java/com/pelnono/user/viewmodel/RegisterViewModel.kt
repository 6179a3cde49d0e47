/*
 * Registers a new user with accountSegment and the param body and stores the returned whole user
 * info in registerResult. Failures show the server's message, or a fallback string when that
 * message is empty.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.R
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.param.RegisterUserParam

class RegisterViewModel : BaseViewModel() {
    
    private val registerResult = MutableLiveData<UserWholeInfoEntity?>()

    fun getRegisterResult(): MutableLiveData<UserWholeInfoEntity?> = registerResult

    fun registerUser(param: RegisterUserParam) {
        add(
            UserApi2.registerUser(accountSegment, param.getBody())
                .io_main()
                .subscribeBy({
                    // A null reply is ignored, so this path never sets registerResult to null.
                    it?.let {
                        registerResult.value = it
                    }
                }, {
                    // An empty error message falls back to the register_error resource, so the
                    // user still sees a message.
                    if(it.isNotEmpty()) SnackBarUtils.instance.showSnackBar(it) else SnackBarUtils.instance.showSnackBarRes(R.string.register_error)
                })
        )
    }

}
