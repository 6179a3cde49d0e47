/*
 * Handles the login response by status. Status 0 saves the user and signals login success, while 1
 * or 2 stores the decrypted account and opens registration. Status 6 opens auxiliary validation
 * with the decrypted account, and 8 or 9 go to the login screen. A null entity reports failure and
 * returns early. Every non-null entity, including unlisted statuses, ends with onResponse
 * reporting true.
 */
package com.pelnono.user.helper

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.utils.DesUtils
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.ui.AuxValidationActivity
import com.yh.app_core.log.Logger

internal class OneKeyLoginCallback(private val onResponse: (Activity?, Boolean, UserLoginEntity?) -> Unit, private val context: Activity?):
    (UserLoginEntity?) -> Unit {
    override fun invoke(it: UserLoginEntity?) {
        if(it == null){
            onResponse(context,false,null)
            return
        }
        when(it.status){
//        0:成功
            0->{
                LoginHelper.saveUserInfo(it)
                AppRestarter.instance.onLoginSuccess()
            }
            1,2->{
                //进行注册流程
                val account = it.account
                if (account != null) {
                    // The decrypted account is set on the shared user info before toRegister is
                    // called.
                    App.instance.getUserInfo.account = DesUtils.instance.descryptForDes(account, "YOUR_DES_KEY")
                }
                if (context != null) {
                    QuickLoginHelper.toRegister(context, "", null)
                }
            }
            6->{
                if (context != null) {
                    val account = it.account
                    if (account != null) {
                        // Nothing opens when either the activity or the account is null.
                        AuxValidationActivity.startActivity(context, DesUtils.instance.descryptForDes(account, "YOUR_DES_KEY"), 0, 2)
                    }
                }
            }
            8,9->{
                AppRestarter.instance.toLogin("quickLogin")
            }
        }
        // This runs for every non-null status, so true here does not mean the status was 0.
        onResponse(context,true,it)
        Logger.e("jdoe","oneKeyLoginAuth ")
    }
}
