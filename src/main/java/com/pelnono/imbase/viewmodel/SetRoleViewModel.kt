/*
 * Sends a user-relationship request through UserApi and exposes the server's Boolean reply in
 * roleResult; failures show the error text as a snackbar.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.param.AddUserRelationshipParam

class SetRoleViewModel : BaseViewModel() {
    /**
     * Set only when the request succeeds; errors leave it unchanged.
     */
    val roleResult = MutableLiveData<Boolean>()

    fun setRole(param: AddUserRelationshipParam) {
        // subscribeBy receives true as its third argument here; the request is tracked through
        // add.
        add(UserApi.addUserRelationship(App.instance.getUserInfo.key, param.getBody()).io_main().subscribeBy({
            roleResult.value = it
        }, ShowSetRoleError, true))
    }

    private object ShowSetRoleError : (String) -> Unit {
        override fun invoke(p1: String) {
            SnackBarUtils.showSnackBar(p1)
        }
    }
}
