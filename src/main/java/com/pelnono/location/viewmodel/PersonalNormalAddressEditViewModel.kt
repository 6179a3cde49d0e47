/*
 * Saves and deletes a user address through UserApi2, passing CommonUtils.getSegment() and the
 * current user key, then posts results to two LiveData fields. Each call goes through io_main
 * before subscribing, with isShowLoading set. Failures only show a snackbar and leave the fields
 * untouched, so observers get no value on error.
 */
package com.pelnono.location.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.UserAddresss

class PersonalNormalAddressEditViewModel :BaseViewModel() {

    val address = MutableLiveData<UserAddresss >()
    /** 删除结果 */
    val deleteResult = MutableLiveData<Boolean>()


    /**
     * address receives what the server returns, not the argument passed in.
     */
    fun saveAddress(addresss : UserAddresss ) {

        val call =  UserApi2.addUserAddress(CommonUtils.getSegment(), App.instance.getUserInfo.key, addresss.getBody())

        add(
            call.io_main().subscribeBy(
                onResponse = {address.value =it },
                onFailure = { SnackBarUtils.instance.showSnackBar(it) }
                ,isShowLoading = true
            )
        )
    }

    /**
     * A false result is posted just like true.
     */
    fun deleteAddress(addressId: Long) {
        val call =  UserApi2.deleteUserAddress(CommonUtils.getSegment(), App.instance.getUserInfo.key,addressId)

        add(
            call.io_main().subscribeBy(
                onResponse = { deleteResult.value =it },
                onFailure = { SnackBarUtils.instance.showSnackBar(it) }
                ,isShowLoading = true
            )
        )
    }
}
