/*
 * Runs the account-related network calls (password login and its variants, logout, SMS codes,
 * account change and security password) and reports each outcome to the screen through one
 * LiveData field per operation. Every method builds a request body, calls UserApi, switches
 * threads with io_main, subscribes with a success callback and an error callback, and registers
 * the subscription through add. The security-password, account-change and logout calls read the
 * current user's key from App, so they depend on the user info App holds at call time. Most error
 * paths show the server message in a snackbar, and some also push a failure value into their
 * LiveData.
 */
package com.pelnono.user.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.BaseMarker
import com.pelnono.base.RouteNavigator
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi
import com.pelnono.user.feedback.FeedBackReserved
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.ForgotSecurityPswParam
import com.pelnono.user.model.param.ModifySecurityPswParam
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.model.param.ValidationSecurityPswParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * 登录相关 ViewModel
 */
class LoginViewModel : BaseViewModel() {

    /**
     * Only login writes null here, on failure. The other login paths either leave it untouched on
     * error or, in loginWithDevice, pass the success value through unchecked.
     */
    val loginResult = MutableLiveData<UserLoginEntity>()
    val verifyResult = MutableLiveData<Boolean>()
    val accountChanged = MutableLiveData<Boolean>()

    /**
     * Takes three states: null means the request failed, an empty string means it succeeded with a
     * null body, and anything else is the server's result.
     */
    val smsCodeResult = MutableLiveData<String?>()
    val securityPswChanged = MutableLiveData<Boolean>()
    val forgetResult = MutableLiveData<UserLoginEntity>()
    val validationResult = MutableLiveData<String>()
    val loggedOut = MutableLiveData<Boolean>()

    /**
     * 修改安全密码
     */
    fun modifySecurityPsw(oldPsw: String, newPsw: String) {
        // Success only ever posts true, and failure never posts false. Observers therefore hear
        // nothing on error beyond the snackbar.
        val validationApi = UserApi.changeSecurityPassword(accountSegment, App.instance().getUserInfo.key,
            ModifySecurityPswParam(oldPsw, newPsw).getBody())
        add(validationApi
            .io_main()
            .subscribeBy(
                { securityPswChanged.value = true },
                ModifySecurityPswErrorHandler(),
                true
            ))
    }

    /**
     * 忘记安全密码
     */
    fun forgetSecurityPsw(newPsw: String, smsCode: String) {
        val validationApi = UserApi.forgetSecurityPassword(accountSegment, App.instance().getUserInfo.key,
            ForgotSecurityPswParam(newPsw, smsCode).getBody())
        add(validationApi
            .io_main()
            .subscribeBy(
                { result ->
                    if (result != null)
                        // A null success body is dropped, so observers see no value rather than a
                        // null.
                        forgetResult.value = result
                },
                ForgetSecurityPswErrorHandler(),
                true
            ))
    }

    /**
     * 退出登录，为空时打开联系人页，否则跳转到指定路由
     */
    fun logout(jumpToRouter: String? , account: String? = null) {
        // The key is read before exitAccount runs, so the server logout request below carries the
        // key as it was when logout began, whatever exitAccount changes.
        val key = App.instance().getUserInfo.key
        App.instance().exitAccount()
        EventBus.getDefault().post(BaseMarker())
        loggedOut.value = true
        // Local sign-out, the BaseMarker event, the loggedOut flag and closing every activity all
        // happen before the server call. Navigation therefore never waits on the network.
        AppManager.getInstance().finishAll()

        // Null and "" both count as empty here and lead to the contact page.
        if (TextUtils.isEmpty(jumpToRouter))
            RouteNavigator.instance.openContact()
        else {
            ARouter.getInstance().build(jumpToRouter).run {
                withString("account", account)
                withInt("operate_type", 3)
            }.navigation()
        }

        // Sent after navigation. Success is ignored through LogoutSuccessHandler, and failure only
        // shows a snackbar.
        add(UserApi.logout(accountSegment, key)
            .io_main()
            .subscribeBy(LogoutSuccessHandler(), LogoutErrorHandler(), true))
    }

    /**
     * 发送验证码
     *
     */
    fun sendSmsCode(params: SendSmsCodeParam, sign: String? = null) {
        // A null success body becomes "" so that it stays distinct from the null that the error
        // branch posts.
        add(UserApi.sendSmsCode(params.getBody(), sign)
            .io_main()
            .subscribeBy(
                { result ->
                    if (result != null) smsCodeResult.value = result
                    else
                        smsCodeResult.value = ""
                },
                {
                    // An empty error message shows no snackbar, but observers are still told of
                    // the failure through null.
                    if (it.isNotEmpty()) {
                        SnackBarUtils.instance.showSnackBar(it)
                    }
                    smsCodeResult.value = null
                },
                true
            ))
    }

    /**
     * 验证验证码是否合格
     *
     */
    fun verifySmsCode(params: VerifySmsCodeParam) {
        // A null success body leaves verifyResult unchanged.
        add(UserApi.verifySmsCode(params.getBody())
            .io_main()
            .subscribeBy(
                { result ->
                    if (result != null) verifyResult.value = result
                },
                {
                    // Any error reads as "not verified"; no message is shown.
                    verifyResult.value = false
                },
                false
            ))
    }

    /**
     * 切换账号
     *
     */
    fun changeAccount(smsCode: String, mobile: String) {
        // The keys are sent exactly as spelled, capitalised, in the request body.
        val params = HashMap<String, String>()
        params["SmsCode"] = smsCode
        params["Mobile"] = mobile
        // Success uses postValue rather than value, unlike the other calls here, and no third
        // argument is passed to subscribeBy.
        add(UserApi.changeAccount(accountSegment, App.instance().getUserInfo.key, params.getBody())
            .io_main()
            .subscribeBy(
                {accountChanged.postValue(true)},
                ChangeAccountErrorHandler()
            ))

    }

    /**
     * Sends the caller-built UserLoginParam as is. A null success body is ignored.
     */
    fun login(params: UserLoginParam) {
        val api = UserApi.login(accountSegment, params.getBody())
        add(api
            .io_main()
            .subscribeBy(
                {
                    if (it != null)
                        loginResult.value = it
                },
                {
                    // Null is posted before the snackbar so observers can leave a loading state
                    // even when login fails.
                    loginResult.value = null
                    SnackBarUtils.instance.showSnackBar(it)

                },
                false
            ))
    }

    /**
     * 携带设备信息登录，成功后发送 FeedBackReserved 事件
     * @param openId String
     * @param channel Int
     * @param mobile String
     * @param loginType Int
     */
    fun loginWithDevice(openId: String, channel: Int, mobile: String, loginType: Int, deviceInfo: DeviceInfo?) {
        // The client id, client secret and the 0 are fixed here; only the caller's values vary
        // between calls.
        val params =
            UserLoginParam(openId, channel, mobile, "app", "YOUR_SECRET", 0,
                loginType, deviceInfo)
        val api = UserApi.login(accountSegment, params.getBody())
        add(api
            .io_main()
            .subscribeBy(
                {
                    // Unlike login, the value is assigned without a null check, and
                    // FeedBackReserved is posted even when the body is null.
                    loginResult.value = it
                    EventBus.getDefault().post(FeedBackReserved())
                },
                LoginErrorHandler(),
                false
            ))
    }

    /** Logs in with the ids of the friends' avatars picked for auxiliary verification; the answer goes to [loginResult]. */
    fun friendVerifyLogin(account: String, accountType: Int, avatarIds: String, type: Int, deviceInfo: com.pelnono.base.model.entity.DeviceInfo) =
        loginWith(account, accountType, avatarIds, type, deviceInfo)

    /** Logs in with the key of a login code that a signed-in device scanned and confirmed; the answer goes to [loginResult]. */
    fun scanCodeLogin(account: String, accountType: Int, listenKey: String, type: Int, deviceInfo: com.pelnono.base.model.entity.DeviceInfo) =
        loginWith(account, accountType, listenKey, type, deviceInfo)

    /**
     * Shared by friendVerifyLogin and scanCodeLogin; value holds either the avatar ids or the
     * listen key. The map reuses the fixed client fields from loginWithDevice. On error it only
     * shows a snackbar and leaves loginResult unchanged, so observers get no failure value.
     */
    private fun loginWith(account: String, accountType: Int, value: String, type: Int, deviceInfo: com.pelnono.base.model.entity.DeviceInfo) {
        val params = mapOf("account" to account, "accountType" to accountType, "value" to value, "clientId" to "app",
            "clientSecret" to "YOUR_SECRET", "applicationCode" to 0, "type" to type, "deviceInfo" to deviceInfo)
        add(UserApi.login(accountSegment, params.getBody()).io_main()
            .subscribeBy({ if (it != null) loginResult.value = it }, { SnackBarUtils.instance.showSnackBar(it) }, false))
    }

    /** 校验安全密码是否正确
    */
    fun validateSecurityPsw(psw: String) {
        // The check goes through UserApi.setSecurityPassword. Whatever string the server returns
        // is posted, including null.
        val validationApi = UserApi.setSecurityPassword(accountSegment, App.instance().getUserInfo.key,
            ValidationSecurityPswParam(psw).getBody())
        add(validationApi
            .io_main()
            .subscribeBy(
                { result ->
                    validationResult.value = result
                },
                ValidateSecurityPswErrorHandler(),
                true
            ))
    }

    /**
     * This and the other error handlers below behave the same way: each shows the given message in
     * a snackbar.
     */
    class ChangeAccountErrorHandler : (String) -> Unit{
        override fun invoke(msg: String) {
            SnackBarUtils.instance.showSnackBar(msg)
        }
    }

    class ModifySecurityPswErrorHandler : (String) -> Unit{
        override fun invoke(msg: String) {
            SnackBarUtils.instance.showSnackBar(msg)
        }
    }

    class ForgetSecurityPswErrorHandler : (String) -> Unit {
        override fun invoke(msg: String) {
            SnackBarUtils.instance.showSnackBar(msg)
        }
    }

    class LoginErrorHandler : (String) -> Unit {

        override fun invoke(msg: String) {
            SnackBarUtils.instance.showSnackBar(msg)
        }
    }

    /**
     * Deliberately does nothing, because logout has already completed locally before the request
     * is sent.
     */
    class LogoutSuccessHandler : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
        }
    }

    class LogoutErrorHandler : (String) -> Unit{
        override fun invoke(msg: String) {
            SnackBarUtils.instance.showSnackBar(msg)
        }
    }

    class ValidateSecurityPswErrorHandler : (String) -> Unit {
        override fun invoke(msg: String) {
            SnackBarUtils.instance.showSnackBar(msg)
        }
    }
}
