/*
 * Changes the current user's HgID through UserApi2 and publishes the returned string to
 * hgIdResult.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2

class PersonalModifyHgIDViewModel : BaseViewModel(){
    val hgIdResult = MutableLiveData<String>()
    /**
     * 修改HgID
     */
    fun changeHgNumber(hgId: String) {
        // This call uses accountSegment, while the other view models in this package pass segment.
        val keyTask = UserApi2
                .changeHgNumber(accountSegment ,App.instance.getUserInfo.key, hgId)
                .io_main()

        // The failure handler shows the message without an emptiness check, so an empty message
        // still reaches showSnackBar.
        add(
                keyTask.subscribeBy(
                        onResponse = {
                            hgIdResult.value = it
                        },
                        onFailure = {
                            SnackBarUtils.showSnackBar(it)
                        },
                        isShowLoading = true
                )
        )
    }
}
