/*
 * Sends the one-key login request and saves the returned user profile. loginWithToken builds
 * parameters from the phone and token. requestLogin posts them through UserApi.oneKeyLogin on the
 * io and main schedulers. Success goes to OneKeyLoginCallback and errors go to
 * LoginFailureCallback, and both report back through onResponse. saveUserInfo copies the login
 * entity into the shared App user object and writes that object to MMKV.
 */
package com.pelnono.user.helper

import android.app.Activity
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.api.UserApi

class LoginHelper: QuickLoginHelper() {

    private fun requestLogin(context: Activity?, onResponse: (Activity?, Boolean, UserLoginEntity?) -> Unit, para:Any){
        UserApi.oneKeyLogin(CommonUtils.getAccountSegment(), para.getBody()).io_main().subscribeBy(OneKeyLoginCallback(onResponse, context), LoginFailureCallback(onResponse, context), false)
    }

    override fun loginWithToken(
        context: Activity?,
        securityphone: String,
        token: String,
        onResponse: (Activity?, Boolean, Any?) -> Unit
    ) {
        requestLogin(context,onResponse,buildLoginParams(securityphone,token))
    }


    companion object {
        /**
         * Null or empty gives false and "0" gives true; any other value is read as epoch
         * milliseconds and compared with the server time, and a non-numeric value makes toLong
         * throw NumberFormatException.
         */
        fun returnShouldNoticePassword(updatePasswordTime: String?): Boolean {
            if (TextUtils.isEmpty(updatePasswordTime)) {
                return false
            } else if (updatePasswordTime.equals("0")) {
                return true
            }
            val currentTime = App.instance.serverTime
            // The divisor is 86,400,000 ms per day and integer division truncates, so 91.5 days
            // gives 91 (true) while 90.9 days gives 90 (false).
            val diffDay = (currentTime - (updatePasswordTime?.toLong() ?: 0L)) / (1000 * 60 * 60 * 24)
            return diffDay > 90
        }

        fun saveUserInfo(it: UserLoginEntity) {
            App.instance.getUserInfo.account = it.account
            App.instance.getUserInfo.avatar = it.avatar
            App.instance.getUserInfo.id = it.userId
            // The key is stored with the "Bearer " prefix already attached.
            App.instance.getUserInfo.key = "Bearer " + it.key
            App.instance.getUserInfo.nickName = it.nickname
            App.instance.getUserInfo.hgNumber = it.hgNumber
            App.instance.getUserInfo.userCertified = it.userCertified
            App.instance.getUserInfo.hgWorkToken = it.hgWorkToken ?: ""
            App.instance.getUserInfo.shouldNoticeUpdatePassword =
                returnShouldNoticePassword(it.updatePasswordTime)
            App.instance.getUserInfo.noSpeakingEndTime = it.noSpeakingEndTime
            App.instance.getUserInfo.noCreateGroupEndTime = it.noCreateGroupEndTime
            App.instance.mmkv.encode("needInit", true)
            if (!it.sign.isNullOrEmpty() && !it.account.isNullOrEmpty()) {
                // The sign is stored under two keys, the masked account and hgNumber. replaceRange
                // masks characters 3 to 6, so "abcdefghij" becomes "abc****hij", and an account
                // shorter than 7 characters throws.
                App.instance.mmkv.encode("${it.account?.replaceRange(3,7,"****")}accountSign",it.sign)
                App.instance.mmkv.encode("${it.hgNumber}accountSign",it.sign)
            }
            // Written after every field is set, so the stored copy includes all the values above.
            App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
        }
    }

}
