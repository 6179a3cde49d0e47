/*
 * Manages the signed-in user's account authorizations: it loads them, deletes one by a request
 * body, and unbinds one after the user confirms in a bottom dialog. Each request uses
 * accountSegment and the current user's key from App.instance, and results reach the screen
 * through the three LiveData fields.
 */
package com.pelnono.user.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.api.UserApi2
import com.pelnono.hugou.model.param.DelAccountAuthorizationParam
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.relation.AuthManager

class AccountAuthorizationViewModel : BaseViewModel() {
    val authorizations = MutableLiveData<List<GetAccountAuthorizationEntity>>()
    /**
     * Holds the server's reply text after a delete; set to null when the delete fails.
     */
    val message = MutableLiveData<String>()
    val unbindResult = MutableLiveData<Boolean>()

    /**
     * 获取账号授权方式
     */
    fun loadAuthorizations() {
        // On failure only a snackbar is shown, so authorizations keeps whatever list it held
        // before.
        add(
            UserApi2.getAccountAuthorizations(accountSegment, App.instance.getUserInfo.key)
                .io_main()
                .subscribeBy(onResponse = {
                    authorizations.value = it
                }, onFailure =
                {
                    SnackBarUtils.showSnackBar(it)
                })
        )
    }

    /**
     * 删除授权方式
     */
    fun deleteAuthorization(param: DelAccountAuthorizationParam) {
        add(
            UserApi2.deleteAccountAuthorization(accountSegment, App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    message.value = it
                }, onFailure =
                {
                    message.value = null
                    SnackBarUtils.showSnackBar(it)
                })
        )
    }

    /**
     * 弹出解绑确认框，确认后解除授权
     */
    fun showUnbindDialog(activity: Activity, entity: UserAuthEntity) {
        // The dialog gets a title, the tip text and the unbind button label; no request is sent
        // until its callback fires.
        PopCommonConfirmDialog(
            activity,
            activity.getString(R.string.pop_title_normal),
            activity.getString(R.string.disbind_goudrive_tip),
            activity.getString(R.string.set_account_un_bind),
            object : CommonCallBack {
                override fun callBack() {
                    // This endpoint takes the entity's id rather than a request body. On success
                    // unbindResult turns true and the entity is saved to AuthManager with false; a
                    // failure only shows a snackbar and leaves unbindResult unchanged.
                    UserApi2.deleteAuthorization(accountSegment, App.instance.getUserInfo.key, entity.id)
                        .io_main()
                        .subscribeBy(onResponse = {
                            unbindResult.value = true
                            AuthManager.instance.saveAuth(entity, false)
                        }, onFailure = {
                            SnackBarUtils.showSnackBar(it)
                        }, isShowLoading = true)
                }
            }).showAtBottom(activity.window.decorView)
    }
}
