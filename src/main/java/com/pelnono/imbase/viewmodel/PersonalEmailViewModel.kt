/*
 * Deletes one of the current user's emails by its id through UserApi2. The returned flag is
 * published to deleteEmailResult, and any non-empty failure message is shown in a snackbar.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2

class PersonalEmailViewModel : BaseViewModel() {
    val deleteEmailResult = MutableLiveData<Boolean>()

    /**
     * 删除邮箱
     */
    fun deleteUserEmail(id: Long) {
        // The id goes in as a plain argument, and no request body is built here.
        val getDataTask = UserApi2
                .deleteUserEmail(segment,App.instance.getUserInfo.key,id)
                .io_main()

        add(getDataTask.subscribeBy({
            deleteEmailResult.value = it
        }, {
            if (it.isNotEmpty()){
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }
}
