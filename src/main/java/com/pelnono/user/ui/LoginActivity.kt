/*
 * Runs the login and verification screen. It reads an account and an operateType from the
 * launching Intent, picks password or SMS-code input mode, and turns a tap on the login button
 * into a LoginViewModel request: verify an SMS code, log in, or log in with an encrypted password.
 * Results come back through LiveData observers set up in getData, and loginResult and baseResult
 * send each returned status to a success path, the agreement screen, auxiliary validation or an
 * error tip. The checked state of cbRegisterMode is the shared switch: checked means SMS-code mode
 * and unchecked means password mode, and several methods read it. initView branches on the values
 * getIntentData reads.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.snack
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.relation.DeviceInfoHelper
import com.pelnono.user.viewmodel.LoginViewModel
import com.yh.app_core.log.Logger

/**
 * 系统登录Activity
 */
open class LoginActivity : BaseLoginActivity(), TextWatcher {

    companion object {
        private const val HUGOU = "HUGOU"

        const val ACCOUNT = "account"
        const val ACCOUNT_TYPE = "account_type"
        const val IS_ACCOUNT_EXIST = "isAccountExist"
        const val REQUESTCODE = 9929
        const val OPERATE_TYPE = "operate_type"

        /**
         * Packs the launch arguments under the companion's keys and starts the screen for a result
         * with REQUESTCODE, so the caller receives RESULT_OK when goNextFn finishes this screen
         * through its default branch.
         */
        fun startActivity(
                context: Activity,
                account: String,
                accountType: Int,
                operateType: Int,
                isAccountExist: Boolean,
                hgNum: String?
        ) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(ACCOUNT, account)
            intent.putExtra(ACCOUNT_TYPE, accountType)
            intent.putExtra(OPERATE_TYPE, operateType)
            intent.putExtra(IS_ACCOUNT_EXIST, isAccountExist)
            intent.putExtra(HUGOU, hgNum)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }

    protected lateinit var account: String        //账号
    protected var accountType = 0      //账号类型
    protected var isAccountExist = false   //账号是否存在
    /**
     * Holds the raw text from the input field, but login() overwrites it with the encrypted value
     * in password mode, so toRegister and goNextFn may later pass the encrypted form.
     */
    protected lateinit var curInput: String       //输入的密码或短信验证码

    /**底部菜单项**/
    var bottomMenuEntity = BottomMenuEntity(R.string.iconfont_error, R.string.forget_psw)

    private lateinit var viewModel: LoginViewModel

    /**
     * Filled only inside the checkPermission callback in initView, so loginAction sends null when
     * the phone-state permission is not granted.
     */
    var deviceInfo: DeviceInfo? = null
    private var hgNum: String? = null

    override fun showToolbar(): Boolean = true

    override fun showBottomToolBar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = arrayListOf<BottomMenuEntity>()
        list.add(bottomMenuEntity)
        bottomToolBar?.setBottomMenus(list)
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        //发送短信验证码
        viewModel.smsCodeResult.observe(this, Observer {
            // A null result is ignored; a non-null one starts the resend countdown and shows the
            // success tip.
            it?.run {
                countDown()
                setErrorTipText(getString(R.string.send_code_success))
                b.tvRegisterGetCode.setText(R.string.app_retrieve_code)
            }
        })
        //验证短信验证码
        viewModel.verifyResult.observe(this, Observer {
            // True goes on to registration with the code the user typed; false only shows the
            // code-error tip.
            if (it)
                toRegister()
            else
                setErrorTipText(R.string.verify_code_error_tip)
        })
        // 登录
        loginViewModel()
    }

    /**
     * Open so subclasses can observe loginResult differently; the default ignores null values and
     * passes everything else to loginResult.
     */
    protected open fun loginViewModel() {
        viewModel.loginResult.observe(this, Observer {
            if (it == null) return@Observer
            loginResult(it)
        })
    }

    override fun getIntentData() {
        operateType = intent.getIntExtra(OPERATE_TYPE, 0)
        val stringExtra = intent.getStringExtra(ACCOUNT)
        // A missing or empty extra becomes an empty string, so the lateinit account is always set
        // after this method.
        account = if (TextUtils.isEmpty(stringExtra)) {
            ""
        } else {
            stringExtra
        }
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0)
        // Defaults to true, so a caller that omits the flag gets the existing-account branches in
        // initView and getSmsType.
        isAccountExist = intent.getBooleanExtra(IS_ACCOUNT_EXIST, true)
        hgNum = intent.getStringExtra(HUGOU)
    }

    override fun initView() {
        b.tvCountry.gone()
        // Operate types 2, 4, 5, 6 and 7, or any unknown account, force SMS-code mode with the
        // toggle hidden. The bind-phone view is reached only when accountType and operateType are
        // both 1 and the account does not exist.
        if (2 == operateType || 5 == operateType || 6 == operateType || 4 == operateType || 7 == operateType
                || !isAccountExist) {
            if (1 == accountType && 1 == operateType) {
                setBindPhoneView()
            } else {
                b.cbRegisterMode.isChecked = true
                loginPswOrCodeView()
                b.cbRegisterMode.gone()
            }
        } else {
            // For an existing account, accountType 1 is locked to password mode; other account
            // types keep a visible toggle.
            if (1 == accountType) {
                b.cbRegisterMode.isChecked = false
                loginPswOrCodeView()
                b.cbRegisterMode.gone()
            } else {
                b.cbRegisterMode.isChecked = true
                b.cbRegisterMode.setOnClickListener {
                    loginPswOrCodeView()
                }
                // The box is checked first, and the click toggles it before the listener runs, so
                // the screen opens unchecked (password mode) with the matching layout drawn by
                // loginPswOrCodeView.
                b.cbRegisterMode.performClick()
            }
        }
        // 监听输入框
        b.etRegisterAccount.addTextChangedListener(this)
        val onClickListener: SingleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.tvForgetPwd) {
                    forgotPsw()
                } else if (v == b.cbLoginShowPsw) {
                    setPswShow(b.etRegisterAccount, b.cbLoginShowPsw.isChecked)
                } else if (v == b.tvRegisterGetCode) { //获取验证码
                    sendCode()
                } else if (v == b.btnRegisterLogin) {            //登录
                    this@LoginActivity.hideSoftInput()
                    // The input is read again at tap time; an empty field sends no request.
                    curInput = b.etRegisterAccount.text.toString()
                    if (TextUtils.isEmpty(curInput)) return
                    // Example: operateType 3 with isAccountExist false gives getSmsType 407407, so
                    // the code is verified first and a true result opens the agreement screen.
                    // With isAccountExist true it goes to login().
                    when (operateType) {
                        2 -> verifySmsCode(407407)
                        5, 6 -> {
                            // With auxiliary login enabled, the input is sent unencrypted as login
                            // type 90; otherwise loginPswOrCode builds a UserLoginParam for
                            // viewModel.login.
                            if (AppInfoUtils.isAuxLoginEnabled()) {
                                login(true)
                            } else {
                                loginPswOrCode()
                            }
                        }
                        else -> {
                            when (getSmsType()) {
                                407407 -> verifySmsCode(407407)
                                else -> login()
                            }
                        }
                    }
                }
            }
        }
        // 设置点击事件
        onClickListener.setViews(b.tvForgetPwd, b.cbLoginShowPsw, b.tvRegisterGetCode, b.btnRegisterLogin)
        // Device info is read only once the phone-state permissions are granted.
        checkPermission({
            deviceInfo = DeviceInfoHelper.getDeviceInfo()
        }, PermissionGroups.phoneStatePermissions)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.iconMobile.setOnClickListener { view ->
            view.snack(getString(R.string.no_get_verify_code_tip))
        }
        // The item whose text is forget_psw opens the forgot-password flow; any other item text is
        // shown as a snackbar.
        bottomToolBar?.setItemClickListener { _, entity, _ ->
            run {
                if (entity.text == R.string.forget_psw) {
                    forgotPsw()
                } else {
                    SnackBarUtils.showSnackBarRes2(entity.text)
                }
            }
        }
    }

    //忘记密码
    private fun forgotPsw() {
        // Acts only for operateType 3 in password mode; every other case does nothing.
        if (operateType == 3) {
            if (!b.cbRegisterMode.isChecked) { //输入密码
                AuxValidationActivity.startActivity(context, account, accountType, 1)
            }
        }
    }

    override fun pswLoginView() {
        super.pswLoginView()
        bottomMenuEntity.text = R.string.forget_psw
        bottomToolBar?.notifyMenuAdapter()
    }

    override fun verifyCodeLoginView() {
        super.verifyCodeLoginView()
        bottomMenuEntity.text = R.string.verify_get_code_again
        bottomToolBar?.notifyMenuAdapter()
    }

    /**
     * 根据不同的操作类型发送短信验证码
     */
    fun sendCode() {
        // The SMS type comes from getSmsType, so the same operateType and isAccountExist rules
        // decide both sending and verifying.
        val smsType = getSmsType()
        val param = SendSmsCodeParam(account, accountType, smsType)
        viewModel.sendSmsCode(param)
    }

    //获取短信类型
    open fun getSmsType(): Int = when {
        operateType == 3 && isAccountExist
                || operateType == 9
                || operateType == 10 -> 420152  //验证码登录

        operateType == 2
                || operateType == 3 && !isAccountExist
        -> 407407   //注册时获取验证码
        else -> 515520
    }

    /**
     * 密码或验证码登录
     */
    private fun loginPswOrCode() {
        // Checked sends the raw code; unchecked sends the encrypted password. Both use type 90 and
        // read device info again instead of using the deviceInfo field.
        val userLoginParam: UserLoginParam? = if (b.cbRegisterMode.isChecked) {
            //使用短信验证码登录
            curInput.run {
                UserLoginParam(account, accountType, this, "app", "YOUR_APP_KEY", 0, 90, DeviceInfoHelper.getDeviceInfo())
            }
        } else {
            //使用密码登录,需要对密码进行加密
            val verifyCode: String? = try {
                DesCrypto.instance.encrypt(curInput, "YOUR_ENCRYPT_KEY")
            } catch (e: Exception) {
                // If encryption throws, the error is logged and the result is null, so no login
                // request is sent.
                Logger.log(getStringTag(), e.message)
                null
            }
            verifyCode?.run {
                UserLoginParam(account, accountType, verifyCode, "app", "YOUR_APP_KEY", 0, 90, DeviceInfoHelper.getDeviceInfo())
            }
        }
        userLoginParam?.run {
            viewModel.login(this)
        }
    }

    /**
     * 登录逻辑
     *
     * @param isAux Boolean 是否辅助验证登录
     */
    private fun login(isAux: Boolean = false) {
        curInput = b.etRegisterAccount.text.toString()
        // Login type is 90 for auxiliary login, 0 for SMS-code mode and 1 for password mode. Only
        // the password path encrypts curInput.
        val loginType: Int = if (isAux) {
            90
        } else {
            if (b.cbRegisterMode.isChecked) {
                //使用短信验证码登录
                0
            } else {
                //使用密码登录,需要对密码进行加密
                try {
                    curInput = DesCrypto.instance.encrypt(curInput, "YOUR_ENCRYPT_KEY")
                } catch (e: Exception) {
                    Logger.log(getStringTag(), e.message)
                    // Returning here skips loginAction, so a failed encryption sends nothing and
                    // shows no tip.
                    return
                }
                1
            }
        }
        loginAction(loginType)
    }

    //登录操作
    protected open fun loginAction(loginType: Int) {
        // Open so subclasses can change the request; it sends the current curInput, which may
        // already be encrypted.
        viewModel.loginWithDevice(
                account,
                accountType,
                curInput,
                loginType,
                deviceInfo
        )
    }

    //登录结果
    protected open fun loginResult(userLoginEntity: UserLoginEntity) {
        // Status 0 saves the user and moves on, status 1 opens registration, and every other
        // status goes to baseResult.
        when (userLoginEntity.status) {
            0 -> loginSuccess(userLoginEntity)
            1 -> toRegister()
            else -> baseResult(userLoginEntity.status)
        }
    }

    //登录成功更新用户信息
    private fun loginSuccess(userLoginEntity: UserLoginEntity) {
        saveUserInfo(userLoginEntity)
        goNextFn()
    }

    //保存用户登录信息到本地
    private fun saveUserInfo(userLoginEntity: UserLoginEntity) {
        App.getInstance().getUserInfo.run {
            account = userLoginEntity.account
            avatar = userLoginEntity.avatar
            id = userLoginEntity.userId
            // The stored key gets a "Bearer " prefix, so readers of the user info receive the full
            // header value.
            key = "Bearer ${userLoginEntity.key}"
            nickName = userLoginEntity.nickname
            hgNumber = userLoginEntity.hgNumber
            userCertified = userLoginEntity.userCertified
        }
        // The needInit flag is written before the user info object is encoded into the same mmkv
        // store.
        App.getInstance().mmkv.encode("needInit", true)
        // 保存用户信息到本地
        App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
    }

    /**
     * 注册
     */
    open fun toRegister() {
        // Passes curInput as the code or password together with hgNum from the launch Intent.
        AgreementActivity.startActivity(this@LoginActivity, curInput, hgNum)
    }

    /**
     * 辅助验证
     */
    private fun codeErrorMax() {
        // Shows the too-many-errors tip and opens auxiliary validation in mode 0 for this account.
        setErrorTipText(R.string.psw_error_max_tip)
        AuxValidationActivity.startActivity(this@LoginActivity, account, accountType, 0)
    }

    /**
     * 修改操作,返回不同的页面
     */
    protected open fun goNextFn() {
        // Operate types 4, 5 and 7 open SetSecurityPswActivity in modes 1, 2 and 3 and leave this
        // screen open. All others open the main screen, report RESULT_OK and finish.
        when (operateType) {
            4 -> SetSecurityPswActivity.startActivity(this, 1, curInput)
            5 -> SetSecurityPswActivity.startActivity(this, 2, curInput)
            7 -> {
                SetSecurityPswActivity.startActivity(this, 3, curInput)
            }
            else -> {
                RouteNavigator.openMain()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 解绑辅助验证
     */
    private fun unDeviceId() {
        // Only operateType 3 opens auxiliary validation (mode 2); status 6 is ignored for other
        // operate types.
        if (operateType == 3) {
            AuxValidationActivity.startActivity(this@LoginActivity, account, accountType, 2)
        }
    }

    /**
     * 验证验证码
     */
    private fun verifySmsCode(smsType: Int) {
        // Sends the account, its type, the chosen SMS type and the typed code; the answer arrives
        // through the verifyResult observer in getData.
        val verifySmsCodeParam = VerifySmsCodeParam(account, accountType, smsType, curInput)
        viewModel.verifySmsCode(verifySmsCodeParam)
    }

    /**
     * 验证码错误
     */
    fun loginError() {
        // Only operateType 3 in password mode gets the password-error tip; every other case shows
        // the code-error tip.
        if (3 == operateType) {
            if (!b.cbRegisterMode.isChecked) {                   //使用密码登录
                setErrorTipText(R.string.pwd_error_tip)
                return
            }
        }
        setErrorTipText(R.string.verify_code_error_tip)
    }

    //基础方法
    protected open fun baseResult(status: Int) {
        // Status codes without a branch here, including 0 and 1, which loginResult handles itself,
        // produce no visible response.
        when (status) {
            4 -> {
                setErrorTipText(R.string.error_code_overdue_hint)
            }
            6 -> unDeviceId()
            5 -> {
                setErrorTipText(R.string.code_frequently)
            }
            3 -> loginError()
            7 -> codeErrorMax()
            2 -> toRegister()
        }
    }
}
