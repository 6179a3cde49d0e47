/*
 * Deletes one of the user's mobile numbers by id and publishes the server's Boolean reply to
 * deleteResult.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2

class PersonalPhonesViewModel : BaseViewModel() {

    private val deleteResult: MutableLiveData<Boolean> = MutableLiveData()

    fun getDeleteResult(): MutableLiveData<Boolean> = deleteResult

    fun deleteMobile(id: Long){
        // Uses segment, not accountSegment, and passes the id directly instead of a body.
        val flow = UserApi2.deleteUserMobile(segment,
            App.instance().getUserInfo.key,
            id)
            .io_main()
        add(
            flow.subscribeBy({
                deleteResult.value = it
            }, {
                // Errors leave deleteResult unchanged and only appear as a snackbar.
                SnackBarUtils.instance.showSnackBar(it)
            })
        )
    }
}
