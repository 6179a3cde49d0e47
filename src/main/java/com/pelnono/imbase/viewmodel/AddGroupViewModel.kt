/*
 * Adds, modifies and distributes friend groups through ImBaseApi and publishes each result in its
 * own LiveData. Every call sends the current user's key from App with the parameter object
 * converted by getBody. Each call runs with loading shown and is handed to add on the base view
 * model. On failure, a snackbar appears only when the message is non-empty, and the LiveData is
 * left unchanged.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.model.param.AddGroupParam
import com.pelnono.imbase.model.param.DistributionGroupParam
import com.pelnono.imdb.db.dao.FriendGroupTable

class AddGroupViewModel : BaseViewModel() {

    /**
     * Observers receive the group returned by the server after creation.
     */
    val addResult = MutableLiveData<FriendGroupTable>()

    val modifyResult = MutableLiveData<FriendGroupTable>()

    val distributeResult = MutableLiveData<Boolean>()

    fun addGroup(addGroupParam: AddGroupParam) {
        add(
            ImBaseApi.addFriendGroup(
                App.getInstance().getUserInfo.key,
                addGroupParam.getBody()
            )
                .io_main()
                .subscribeBy(onResponse = {
                    addResult.value = it
                }, onFailure = {
                    if (it.isNotEmpty()) SnackBarUtils.showSnackBar(it)
                }, isShowLoading = true)
        )
    }

    /**
     * Sends the whole table as the request body, not a separate parameter object.
     */
    fun modifyGroup(table: FriendGroupTable) {
        add(
            ImBaseApi.modifyFriendGroup(
                App.getInstance().getUserInfo.key,
                table.getBody()
            )
                .io_main()
                .subscribeBy(onResponse = {
                    modifyResult.value = it
                }, onFailure = {
                    if (it.isNotEmpty()) SnackBarUtils.showSnackBar(it)
                }, isShowLoading = true)
        )
    }

    fun distributeGroup(param: DistributionGroupParam) {
        add(
            ImBaseApi.distributionGroup(App.getInstance().getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = { distributeResult.value = it },
                    onFailure = {
                        if (it.isNotEmpty()) SnackBarUtils.showSnackBar(it)
                    }, isShowLoading = true)
        )
    }
}
