/*
 * Sends SMS and email verification codes for the current user, adds a frequently used mobile
 * number or email, and modifies an email, all through UserApi2. Each method serializes its
 * parameter with getBody, chains io_main, subscribes with a success handler and a failure handler,
 * and passes the subscription to add. A success value is published to the matching LiveData field
 * for the screen to observe. A non-empty failure message is shown in a snackbar, and the field
 * keeps its previous value.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.AddUserEmailParam
import com.pelnono.imbase.model.param.AddUserMobileParam
import com.pelnono.imbase.model.param.ModifyUserEmailParam
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.param.SendSmsCodeParam

class PersonalCommonAddViewModel : BaseViewModel() {
    val smsCodeResult = MutableLiveData<String>()
    val emailCodeResult = MutableLiveData<String>()
    val mobileResult = MutableLiveData<PersonCommon>()
    val modifyEmailResult = MutableLiveData<Boolean>()
    val emailResult = MutableLiveData<PersonCommon>()

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(param: SendSmsCodeParam) {
        // Unlike the other calls here, this request sends only the body, without segment or the
        // user's key.
        val doDataTask = UserApi2
            .sendSmsCode(param.getBody())
            .io_main()
        // Setting value rather than postValue is only allowed on the main thread, so this handler
        // depends on io_main delivering results there.
        add(doDataTask.subscribeBy({
            smsCodeResult.value = it
        }, {
            // An empty failure message produces no snackbar, so that failure is silent to the
            // user.
            it.takeIf { it.isNotEmpty() }?.apply { SnackBarUtils.showSnackBar(this) }
        }, isShowLoading = true))

    }

    /**
     * 发送邮箱验证码
     */
    fun sendEmailCode(param: AddUserEmailParam) {
        val doDataTask = UserApi2
            .sendEmailCode(segment, App.instance.getUserInfo.key,param.getBody())
            .io_main()
        add(doDataTask.subscribeBy ({
            emailCodeResult.value = it
        }, {
            if (it.isNotEmpty()){
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true ))

    }

    /**
     * 添加常用手机号码
     */
    fun addUserMobile(param: AddUserMobileParam){
        val getDataTask = UserApi2
            .addUserMobile(segment,App.instance.getUserInfo.key,param.getBody())
            .io_main()
        add(getDataTask.subscribeBy({
            mobileResult.value = it
        }, {
            if (it.isNotEmpty()){
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }


    /**
     * 修改邮箱
     */
    fun modifyUserEmail(param: ModifyUserEmailParam){
        val getDataTask = UserApi2
            .modifyUserEmail(segment,App.instance.getUserInfo.key,param.getBody())
            .io_main()
        add(getDataTask.subscribeBy({
            modifyEmailResult.value = it
        }, {
            if (it.isNotEmpty()){
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }

    /**
     * 添加邮箱
     */
    fun addUserEmail(param: AddUserEmailParam){
        val getDataTask = UserApi2
                .addUserEmail(segment,App.instance.getUserInfo.key,param.getBody())
                .io_main()
        add(getDataTask.subscribeBy({
            emailResult.value = it
        }, {
            if (it.isNotEmpty()){
                SnackBarUtils.showSnackBar(it)
            }
        }, isShowLoading = true))
    }

}
