/*
 * Fetches friend avatars for an auxiliary account validation and exposes them through LiveData.
 * Each call starts one network request built from the account and its type and passes the
 * subscription to add. The result, or null on failure, goes into the same LiveData.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity
import com.pelnono.base.App
import com.pelnono.user.repository.Service
import java.util.ArrayList

class AuxValidationViewModel : BaseViewModel() {

    private val friendAvatars = MutableLiveData<ArrayList<AuxValidationFriendAvatarEntity>>()

    val avatarList: MutableLiveData<ArrayList<AuxValidationFriendAvatarEntity>>
        get() = friendAvatars


    fun loadAuxValidation(account: String?, accountType: Int) {
        // A null account sends no request and leaves the current list untouched.
        if (account == null) return
        add(App.instance.httpManager.getRetrofit()!!.create(Service::class.java).getAuxValidationFriendAvatar(mapOf(
            "account" to account,
            "accountType" to accountType
        ).getBody()).io_main().subscribeBy({
            friendAvatars.value = it
        }, {
            // Null tells observers that the load failed, and the error message is shown as a
            // toast.
            friendAvatars.value = null
            ToastUtils.error(it)
        }, true))
    }
}
