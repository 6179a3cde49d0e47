/*
 * Uploads a new avatar for one group and posts the server's Boolean result to avatarLiveData,
 * showing a snackbar on failure instead.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.user.api.UserApi2

class GroupAvatarViewModel : BaseViewModel() {

    val avatarLiveData = MutableLiveData<Boolean>()

    fun setAvatar(groupId: Long, param: SetGroupAvatarParam) {
        val observalbe =
            UserApi2.setGroupAvatar(
                segment,
                App.instance.getUserInfo.key,
                groupId,
                param.getBody()
            ).io_main()

        // Only a response updates avatarLiveData; on failure it keeps its previous value, so
        // observers see no change.
        add(
            observalbe.subscribeBy(
                onResponse = {
                    avatarLiveData.value = it
                },
                onFailure = { SnackBarUtils.showSnackBar(it) }
            )
        )
    }
}
