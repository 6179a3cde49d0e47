/*
 * Lets a user enter an account and either log in by device or check whether the account exists,
 * then routes to login, registration, verification or the main screen. Pressing next runs
 * checkAccount. Checked mode sends a device login through LoginViewModel. Unchecked mode asks
 * CheckUserViewModel about a country-prefixed account. Observers set up in getData dispatch both
 * results, so getData must run before checkAccount. The result handlers share curInput,
 * curAccountType, hgNum and the inherited operateType, and write account data to
 * App.instance.mmkv.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.util.KeyBoardListener
import com.pelnono.base.util.LanguageUtil
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.LoginCheckParam
import com.pelnono.user.relation.DeviceInfoHelper
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.citysort.CityComparator
import com.pelnono.user.viewmodel.CheckUserViewModel
import com.pelnono.user.viewmodel.LoginViewModel
import androidx.lifecycle.ViewModelProviders
import com.yh.app_core.log.Logger

open class CheckUserActivity : BaseLoginActivity(), TextWatcher {
    /**
     * Kept as a field so initBottomToolBar can append it after the other-login-methods item.
     */
    val bottomMenuEntity =
        BottomMenuEntity(R.string.iconfont_error, R.string.account_exception)
    /**
     * Assigned by checkAccount before any request is sent; every result handler reads the value
     * from that last submission.
     */
    lateinit var curInput: String
    /**
     * Written to mmkv under "account_type" and passed on to the login screen; the loginCheck
     * observer acts only on values 0 and 1.
     */
    var curAccountType = 0
    lateinit var viewModel: CheckUserViewModel
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Stays null until loginCheck reports a missing account with curAccountType 1; it is then
     * forwarded to LoginActivity and AgreementActivity.
     */
    private var hgNum: String? = null

    companion object {
        private var TOAST = "toast"
        fun getTOAST(): String {
            return TOAST
        }

        fun startActivity(context: Context) {
            val intent = Intent(context, CheckUserActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The toast text travels as an extra under getTOAST(), and initView shows it in a snackbar
         * when it is not empty.
         */
        fun startActivity(context: Context, toast: String) {
            val intent = Intent(context, CheckUserActivity::class.java)
            intent.putExtra(getTOAST(), toast)
            context.startActivity(intent)
        }
    }

    /**
     * A country pick returns as request 10001 with result 10002. Its code is shown with a "+"
     * prefix, so code 44 becomes "+44", and checkAccount later prepends that text to the account.
     * Request 9929 with RESULT_OK closes this screen as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 10001 && resultCode == 10002 -> {
                val item = data?.getSerializableExtra("country") as CityComparator.CityItem<*>
                if (item != null) {
                    b.tvCountry.text = "+" + item.code
                }
            }
            resultCode == Activity.RESULT_OK && 9929 == requestCode -> {
                finish()
            }
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Order matters for display: other login methods first, then the account exception entry;
        // clicking either shows its own text in a snackbar.
        val menus = ArrayList<BottomMenuEntity>()
        menus.add(BottomMenuEntity(R.string.iconfont_idea, R.string.other_login_methods))
        menus.add(bottomMenuEntity)
        bottomToolBar?.bottomMenus = menus
    }

    override fun showBottomToolBar(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bindSpinnerListener()
        val listener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.etRegisterPswShow -> {
                        setPswShow(b.etRegisterPsw, b.etRegisterPswShow.isChecked)
                    }
                }
            }
        }
        setViews(listener, b.etRegisterPswShow)

        bottomToolBar?.setItemClickListener { _, entity, _ ->
            SnackBarUtils.instance.showSnackBar3(
                getString(entity.text)
            )
        }
    }

    /**
     * Blank input sends nothing. In checked mode, the device login runs only once the phone-state
     * permission is granted; if encryption throws, the error is logged and an empty password is
     * sent. Unchecked mode normalises the number instead.
     */
    open fun checkAccount() {
        curInput = b.etRegisterAccount.text.toString()
        if (TextUtils.isEmpty(curInput)) {
            return
        }
        if (b.cbRegisterMode.isChecked) {
            checkPermission(
                this,
                {
                    val fingerprint = DeviceInfoHelper.getDeviceInfo()
                    val psw = b.etRegisterPsw.text.toString()
                    val encryptPsw = try {
                        DesCrypto.instance.encrypt(psw, "YOUR_DES_KEY")
                    } catch (e: Exception) {
                        Logger.log(this@CheckUserActivity.getStringTag(), e.message)
                        ""
                    }
                    loginViewModel.loginWithDevice(curInput, 1, encryptPsw, 1, fingerprint)
                }, PermissionGroups.instance.phoneStatePermissions
            )
        } else {
            // Spaces are stripped, then the country text and a single space are prefixed; "+44"
            // with "20 7946" becomes "+44 207946".
            curInput = curInput.replace(" ", "")
            curInput = "${b.tvCountry.text} $curInput"
            curAccountType = 0
            val param = LoginCheckParam(curInput, curAccountType, mutableMapOf())
            viewModel.checkUser(param)
        }
    }

    /**
     * Both view models are created here, and each observer ignores null values, so only real
     * results reach the handlers.
     */
    override fun getData() {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        loginViewModel.loginResult.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            loginResult(it)
        })

        //检查手机号是否注册
        viewModel = ViewModelProviders.of(this).get(CheckUserViewModel::class.java)
        viewModel.loginCheck.observe(this, androidx.lifecycle.Observer {
            if (it == null) {
                return@Observer
            }
            when {
                // Existing account: in operateType 1 it is shown as already registered; otherwise
                // the account and type are saved to mmkv before handing over to the login screen.
                it.isExist -> {
                    if (1 == operateType) {
                        setErrorTipText(R.string.registered_phone_tip)
                    } else {
                        Logger.log("if (AccountType.MOBILE == curAccountType)")
                        App.instance.mmkv.encode(
                            "bind_phone",
                            curInput
                        )
                        App.instance.mmkv.encode("account_type", curAccountType)
                        loginFn(it)
                    }
                }
                else -> {
                    // Missing account: type 1 switches the screen to registration and hides the
                    // get-code view; type 0 still goes to login with isExist false; any other type
                    // does nothing.
                    when {
                        1 == curAccountType -> {
                            operateType = 1
                            chooseRegMode()
                            hgNum = curInput
                            App.instance.mmkv.encode("bind_phone", curInput)
                            setBindPhoneView()
                            b.tvRegisterGetCode.gone()
                            b.cbRegisterMode.isChecked = false
                        }
                        0 == curAccountType -> {
                            App.instance.mmkv.encode("bind_phone", curInput)
                            loginFn(it)
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * The language label is filled and then made invisible, so it keeps its space in the layout.
     */
    override fun initView() {
        super.initView()
        if (LanguageUtil.instance.isLanguageEnglish()) {
            b.tvLanguage.text = getString(R.string.English)
        } else {
            b.tvLanguage.text = getString(R.string.simplified_chinese)
        }
        b.tvLanguage.invisible()

        b.tvCountry.setOnClickListener { v ->
            CountryAndRegionActivity.startActivity(
                this@CheckUserActivity
            )
        }
        b.recyclerViewThirdPartyLogin.gone()
        val toast: String? = intent.getStringExtra(getTOAST())
        if (!TextUtils.isEmpty(toast)) {
            SnackBarUtils.instance.showSnackBar(
                toast
            )
        }
        b.etRegisterAccount.setCompoundDrawables(null, null, null, null)
        b.cbRegisterMode.isChecked = true

        // performClick runs chooseRegMode through the listener just attached, so the initial mode
        // is applied at startup.
        b.cbRegisterMode.setOnClickListener { chooseRegMode() }
        b.cbRegisterMode.performClick()

        b.btnNext.setOnClickListener {
            this@CheckUserActivity.hideSoftInput()
            checkAccount()
        }
        b.etRegisterAccount.addTextChangedListener(this)
        b.spinnerAppChangeEvn.gone()
        // Keyboard height is cached in mmkv and rewritten only when a new height is reported.
        setSoftKeyBoardListener(object : KeyBoardListener {
            override fun keyBoardShow(height: Int) {
                if (height != App.instance.mmkv.decodeInt("keyboard_heigth", 0)) {
                    App.instance.mmkv.encode("keyboard_heigth", height)
                }
            }
        })
    }

    /**
     * Opens login through RouteNavigator or LoginActivity depending on AppInfoUtils; only the
     * LoginActivity path also receives hgNum.
     */
    private fun loginFn(it: LoginCheckEntity) {
        if (AppInfoUtils.isHugouWork()) {
            RouteNavigator.instance.openLogin(curInput, curAccountType, 3, it.isExist)
        } else {
            LoginActivity.startActivity(
                this,
                curInput,
                curAccountType,
                3,
                it.isExist,
                hgNum
            )
        }
    }

    /**
     * operateType 4, 5 and 7 open SetSecurityPswActivity with modes 1, 2 and 3; any other value
     * opens the main screen, returns RESULT_OK and finishes.
     */
    protected open fun goNextFn() {
        when (operateType) {
            4 -> {
                SetSecurityPswActivity.startActivity(
                    this,
                    1,
                    curInput
                )
            }
            5 -> {
                SetSecurityPswActivity.startActivity(
                    this,
                    2,
                    curInput
                )
            }
            7 -> {
                SetSecurityPswActivity.startActivity(
                    this,
                    3,
                    curInput
                )
            }
            else -> {
                RouteNavigator.instance.openMain()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun unDeviceId() {
        AuxValidationActivity.startActivity(this, curInput, 1, 2)
    }

    /**
     * 登录出错
     */
    private fun loginError() {
        // Only operateType other than 3 with the mode box unchecked shows the verification-code
        // tip; every other combination shows the password tip.
        when {
            3 == operateType -> {
                when {
                    !b.cbRegisterMode.isChecked -> {
                        setErrorTipText(R.string.pwd_error_tip)
                    }
                    else -> {
                        setErrorTipText(R.string.pwd_error_tip)
                    }
                }
            }
            else -> {
                when {
                    !b.cbRegisterMode.isChecked -> {
                        setErrorTipText(R.string.verify_code_error_tip)
                    }
                    else -> {
                        //密码错误
                        setErrorTipText(R.string.pwd_error_tip)
                    }
                }
            }
        }
    }

    /**
     * 验证码错误达上限
     */
    private fun codeErrorMax() {
        setErrorTipText(R.string.psw_error_max_tip)
        // Same validation screen as an unknown device, but with last argument 0 instead of 2.
        AuxValidationActivity.startActivity(this, curInput, 1, 0)
    }

    /**
     * Handles statuses 2 to 7 that loginResult does not handle itself; any other value is silently
     * ignored.
     */
    protected open fun baseResult(status: Int) {
        when (status) {
            2 -> {
                toRegister()
            }
            3 -> {
                loginError()
            }
            4 -> {
                //验证码过期
                setErrorTipText(R.string.error_code_overdue_hint)
            }
            5 -> {// code等待
                setErrorTipText(R.string.code_frequently)
            }
            6 -> {//未登录设备
                unDeviceId()
            }
            7 -> {
                codeErrorMax()
            }

        }
    }

    open fun toRegister() {
        AgreementActivity.startActivity(
            this,
            curInput,
            hgNum
        )
    }

    /**
     * Status 0 saves the user and moves on; statuses 1 and 2 both lead to registration through
     * toRegister.
     */
    protected open fun loginResult(it: UserLoginEntity) {
        when (it.status) {
            0 -> {//登录成功
                loginSuccess(it)
            }
            1 -> {//注册
                toRegister()
            }
            else -> {
                baseResult(it.status)
            }
        }
    }

    /**
     * User info is saved before goNextFn, so whatever screen opens next can read the stored
     * session.
     */
    private fun loginSuccess(it: UserLoginEntity) {
        saveUserInfo(it)
        goNextFn()
    }

    private fun saveUserInfo(it: UserLoginEntity) {
        App.instance.getUserInfo.account = it.account
        App.instance.getUserInfo.avatar = it.avatar
        App.instance.getUserInfo.id = it.userId
        // The key is stored with its scheme prefix, so key "abc" becomes "Bearer abc".
        App.instance.getUserInfo.key = "Bearer ${it.key}"
        App.instance.getUserInfo.nickName = it.nickname
        App.instance.getUserInfo.hgNumber = it.hgNumber
        App.instance.getUserInfo.userCertified = it.userCertified
        // Sets the init flag and persists the whole user info object.
        App.instance.mmkv.encode("needInit", true)
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
    }

}
