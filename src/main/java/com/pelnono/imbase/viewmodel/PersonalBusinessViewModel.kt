/*
 * Adds, modifies and deletes a business entry for the signed-in user through UserApi, passing
 * segment and the user key with each request. Parameters are turned into request bodies with
 * getBody, and each call schedules with io_main and passes its subscription to add. Success sets
 * the matching LiveData, while failure only shows a snackbar through one of three identical
 * handlers and leaves the LiveData as it was.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.AddUserBusinessBase
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.entity.AddUserBusiness

class PersonalBusinessViewModel : BaseViewModel() {

    val deleteResult = MutableLiveData<Boolean>()
    val addedBusiness = MutableLiveData<AddUserBusiness>()
    val modifiedBusiness = MutableLiveData<AddUserBusiness>()

    fun deleteBusiness(id: Long) {
        // deleteResult is set to the Boolean delivered on success, which may itself be false.
        UserApi.deleteUserBusiness(
            segment,
            App.instance.getUserInfo.key,
            id
        ).io_main()
            .subscribeBy(deleteResult::setValue, DeleteBusinessErrorHandler).apply(::add)
    }

    fun modifyBusiness(param: AddUserBusinessBase) {
        // modifiedBusiness and addedBusiness hold the entry delivered on success, not param.
        UserApi.modifyUserBusiness(segment, App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy(modifiedBusiness::setValue, ModifyBusinessErrorHandler).apply(::add)
    }

    fun addBusiness(param: AddUserBusinessBase) {
        UserApi.addUserBusiness(segment, App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy(addedBusiness::setValue, AddBusinessErrorHandler).apply(::add)
    }

    object DeleteBusinessErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }

    object ModifyBusinessErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }

    object AddBusinessErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }
}
