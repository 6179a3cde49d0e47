/*
 * Lets the user enter a security password twice and then, depending on the integer mode passed in
 * the launch intent, verify it, return it to the caller, or submit it with a code through
 * LoginViewModel. Text watchers on both fields enable the save button only once neither field is
 * empty. Tapping save checks that the two entries match and are at least 6 characters, then
 * encrypts the password with DesCrypto. The view model's LiveData results come back through
 * setSuccess, which picks what to do next from the same mode: store the user and open the main
 * screen, log out, or finish with RESULT_OK.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.common.SpaceInputFilter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySetSecurityPswBinding
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.viewmodel.LoginViewModel
import com.yh.app_core.log.Logger

class SetSecurityPswActivity : BaseBindActivity<ActivitySetSecurityPswBinding>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Mode read from the launch intent; defaults to 0 and selects the branch in both checkData and
     * setSuccess.
     */
    private var setPswType = 0
    private var code: String? = null
    private var password: String? = null
    private var desNewPsw: String? = null
    /**
     * Set once the server reports success; onDestroy reads it so the success snackbar is shown
     * only in mode 3.
     */
    private var pswSaved = false

    /**
     * 两个密码框验证的格式是否满足要求
     */
    private var oneTrueFormat = false
    private var twoTrueFormat = false

    private lateinit var viewModel: LoginViewModel

    companion object {
        private const val EXTRA_PSW_TYPE = "psw_type"
        private const val EXTRA_CODE = "code"
        private const val EXTRA_PSW = "psw"

        fun startActivity(activity: Activity, setPswType: Int, code: String?) {
            val intent = Intent(activity, SetSecurityPswActivity::class.java);
            intent.putExtra(EXTRA_PSW_TYPE, setPswType)
            intent.putExtra(EXTRA_CODE, code)
            activity.startActivity(intent)
        }
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                //保存数据
                b.btnSaveOperate -> checkData()
            }
        }
    }

    /**
     * 检查输入的数据
     */
    private fun checkData() {
        val pswOne = b.etPswOne.text.toString()
        //两个密码的输入框必须相等
        if (pswOne != b.etPswTwo.text.toString()) {
            setErrorTip(R.string.psw_no_equal_tip)
            return
        }
        //密码长度不能少于6位
        if (pswOne.length < 6) {
            setErrorTip(R.string.psw_format_error_tip)
            return
        }
        when (setPswType) {
            0 -> {
                // Mode 0 sends the encrypted password for verification; the reply arrives through
                // validationResult.
                viewModel.validateSecurityPsw(DesCrypto.instance.encrypt(pswOne, "YOUR_DES_KEY"))
            }
            4 -> {
                // Mode 4 makes no request; the encrypted password goes back to the caller in the
                // "password" extra on this activity's own intent.
                intent.putExtra("password", DesCrypto.instance.encrypt(pswOne, "YOUR_DES_KEY"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                desNewPsw = DesCrypto.instance.encrypt(pswOne, "YOUR_DES_KEY")
                // When no code was passed in, nothing is submitted and the screen stays open with
                // no message.
                code?.let { viewModel.forgetSecurityPsw(DesCrypto.instance.encrypt(pswOne, "YOUR_DES_KEY"), it) }
            }
        }


    }

    /**
     * 展示错误的提示
     */
    private fun setErrorTip(strId: Int) {
        b.tvErrorTip.setText(strId)
        b.tvErrorTip.visibility = View.VISIBLE
    }

    private fun setPswHide() {
        b.etPswOne.transformationMethod = PasswordTransformationMethod.getInstance()
        b.etPswTwo.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * 设置其中一个输入框的密码隐藏或显示的状态
     */
    private fun setPswOneShow(show: Boolean) {
        // The cursor position is saved first and restored after the transformation method changes,
        // so toggling visibility keeps the caret where the user left it.
        val index = b.etPswOne.selectionStart
        if (show) {
            b.etPswOne.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            b.etPswOne.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        b.etPswOne.setSelection(index)
    }

    /**
     * 设置密码的显示形式
     */
    private fun setPswShow(isOne: Boolean, isChecked: Boolean) {
        if (isOne) {
            setPswOneShow(isChecked)
        } else {
            setPswTwoShow(isChecked)
        }
    }

    /**
     * 设置密码的内容
     */
    private fun setPswText(it: String?) {
        // Both fields get the same text, so a prefilled password passes the equality check in
        // checkData.
        b.etPswOne.setText(it)
        b.etPswTwo.setText(it)
    }

    /**
     * 设置其中一个输入框的密码隐藏或显示的状态
     */
    private fun setPswTwoShow(show: Boolean) {
        val index = b.etPswTwo.selectionStart
        if (show) {
            b.etPswTwo.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            b.etPswTwo.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        b.etPswTwo.setSelection(index)
    }

    /**
     * 配置保存&修改按钮的显示样式
     */
    fun setSaveOperateView(isTrueFormat: Boolean) {
        //隐藏错误提示
        if (b.tvErrorTip.visibility == View.VISIBLE) {
            b.tvErrorTip.visibility = View.INVISIBLE
            b.tvErrorTip.text = ""
        }
        // Only clickability and text colour change; the button stays visible, shown at 40% white
        // while disabled.
        b.btnSaveOperate.isClickable = isTrueFormat
        b.btnSaveOperate.setTextColor(ContextCompat.getColor(this, if (isTrueFormat) R.color.white else R.color.color_white_40))
    }

    /**
     * Does nothing when the entity is null; otherwise copies the login fields into the global user
     * info and persists the whole object under "userinfo".
     */
    private fun saveUserInfo(it: UserLoginEntity?) {
        it ?: return
        App.getInstance().getUserInfo.account = it.account
        App.getInstance().getUserInfo.avatar = it.avatar
        App.getInstance().getUserInfo.id = it.userId
        // The token is stored with a prefix, so a key "abc" is saved as "Bearer abc".
        App.getInstance().getUserInfo.key = "Bearer " + it.key
        App.getInstance().getUserInfo.nickName = it.nickname
        App.getInstance().getUserInfo.hgNumber = it.hgNumber
        App.getInstance().getUserInfo.userCertified = it.userCertified
        App.getInstance().mmkv.encode("needInit", true)

        App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
    }

    /**
     * Marks the security password as set, then branches on the mode: 1 and 2 save the user and
     * reopen the main screen, 3 logs out, and every other mode (0 and the forget flow) finishes
     * with RESULT_OK.
     */
    private fun setSuccess(it: UserLoginEntity?) {
        //更新当前是否设置密码的状态
        App.getInstance().securityPasswordStatus = 1
        pswSaved = true

        when (setPswType) {
            1,
            2 -> {
                saveUserInfo(it)
                RouteNavigator.openMainClearTop()
            }
            3 -> {
                val url = if (App.getInstance().platform == "HugouWork") "/app/LoginActivity" else null
                // The route is passed only when the platform string matches; on any other platform
                // it is null.
                viewModel.logout(url, it?.account)
            }
            else -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.btnSaveOperate)
        b.cbShowPswOne.setOnCheckedChangeListener(this)
        b.cbShowPswTwo.setOnCheckedChangeListener(this)

        // With no password extra the button starts disabled, so the user must type in both fields
        // before saving.
        setSaveOperateView(!TextUtils.isEmpty(password))

    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        viewModel.forgetResult.observe(this, Observer<UserLoginEntity> { it ->
            setSuccess(it)
        })

        //退出登录
        viewModel.loggedOut.observe(this, Observer<Boolean> { isSuccess ->
            if (isSuccess) {
                App.getInstance().getUserInfo.clean()
                finish()
            }
        })

        //验证密码
        viewModel.validationResult.observe(this, Observer<String> {
            //更新当前是否设置密码的状态
            setSuccess(null)
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        setPswType = intent.getIntExtra(EXTRA_PSW_TYPE, 0)
        code = intent.getStringExtra(EXTRA_CODE)
        // The password extra is decrypted in initView to prefill both fields; when it is absent,
        // the fields start empty.
        password = intent.getStringExtra(EXTRA_PSW)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_security_psw
    }


    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.set_security_psw))

        // The same two filters go on both fields: the first comes from SpaceInputFilter and the
        // second caps input at 16 characters, so with the 6-character check in checkData a valid
        // password is 6 to 16 characters long.
        val filterArray = arrayOfNulls<InputFilter>(2)
        filterArray[0] = SpaceInputFilter()
        filterArray[1] = InputFilter.LengthFilter(16)

        b.etPswOne.filters = filterArray
        b.etPswTwo.filters = filterArray

        b.etPswOne.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This only checks for non-empty text; length and equality are checked when the
                // user saves.
                oneTrueFormat = s!!.isNotEmpty()
                setSaveOperateView((oneTrueFormat && twoTrueFormat))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }

        })
        b.etPswTwo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                twoTrueFormat = s!!.isNotEmpty()
                setSaveOperateView((oneTrueFormat && twoTrueFormat))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }

        })

        setPswHide()
        // A null password skips decryption and sets both fields to null text.
        setPswText(password?.run {
            DesCrypto.instance.decrypt(this, "YOUR_DES_KEY")
        })
    }

    //选择密码是否可见
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        compoundButton?.let {
            // Any checkbox other than cb_show_psw_one is treated as the second field's toggle.
            setPswShow(it.id == R.id.cb_show_psw_one, isChecked)
        }
    }

    override fun onDestroy() {
        if (setPswType == 3 && pswSaved) {
            SnackBarUtils.showSnackBarRes2(R.string.set_psw_success)
        }
        super.onDestroy()
    }

}
