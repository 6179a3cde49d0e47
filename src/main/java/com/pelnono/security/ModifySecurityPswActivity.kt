/*
 * Lets the user set a new local security password in three masked fields: old, new and confirm.
 * Each field shares one input-filter set and has its own show/hide checkbox. Text watchers record
 * whether each field is filled. The bottom toolbar button runs checkData, which compares the new
 * and confirm entries, stores the DES-encrypted new password in MMKV under
 * KeyProvider.securityPswKey(), and opens AuxValidationActivity for the current account. Results
 * from the view model's modifyPswResult close this screen with a success toast.
 */
package com.pelnono.security

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton

import androidx.activity.viewModels

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.PasswordInputFilter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.ui.AuxValidationActivity
import com.pelnono.user.ui.BaseLoginViewActivity
import com.pelnono.user.viewmodel.LoginViewModel

import keys.KeyProvider

import com.yh.app_core.log.Logger

class ModifySecurityPswActivity : BaseLoginViewActivity(),
    CompoundButton.OnCheckedChangeListener {

    private val viewModel: LoginViewModel by viewModels()
    /**
     * Each flag is true while its field holds at least one character. The watchers set up in
     * initView keep them current.
     */
    private var oldPswFilled = false//旧密码
    private var newPswFilled = false//新密码
    private var confirmPswFilled = false// 确认密码

    companion object{
        /**
         * Opens this screen with no extras, so it needs no arguments from the caller.
         */
        fun startActivity(context: Context) {
            with(context) {
                startActivity(Intent(this, ModifySecurityPswActivity::class.java))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.btnRegisterLogin.setText(R.string.done)
        b.tvRegisterModeTip.visibleOrGone(true)
        b.tvRegisterModeTip.setText(R.string.input_psw_format_tip)
        b.changePhoneLlyt.visible()
        b.hgNumberLlyt.visible()
        // The code button is made unclickable and dimmed here, then hidden further down, so it
        // never reacts on this screen.
        b.changeCodeGetCode.isClickable = false
        b.changeCodeGetCode.alpha = 0.5f
        b.etOldPsw.setCompoundDrawables(null, null, null, null)
        b.etNewPsw.setCompoundDrawables(null, null, null, null)
        b.etConfirmPsw.setCompoundDrawables(null, null, null, null)

        b.etOldPsw.setHint(R.string.input_old_psw)
        b.etNewPsw.setHint(R.string.input_new_psw)
        b.etConfirmPsw.setHint(R.string.input_again_new_psw)

        b.cbLoginShowPsw.visible()//显示密码按钮
        b.changeCodeShowPsw.visible()//显示密码按钮
        b.etRegisterPswShow.visible()//显示密码按钮
        b.changeCodeGetCode.gone()//获取验证码

        // showBottomToolBar is overridden below to return true. This branch sets the modify-mode
        // titles, indents the old-password field by 28dp and hides the account row and the in-form
        // button in favour of the toolbar button.
        if (showBottomToolBar()) {
            b.llAccountLlyt.visible()//手机号码
            b.tvCountry.gone()//国家区号

            setHeadTitle(R.string.modify_security_psw)
            b.tvNewPswTitle.text = getString(R.string.set_new_psw)
            b.tvConfirmPswTitle.text = getString(R.string.ensure_new_password)
            b.etOldPsw.setPadding(dp2px(28f).toInt(), 0, 0, 0)
            b.llAccountLlyt.visibleOrGone(false)
            b.btnRegisterLogin.visibleOrGone(false)
        } else {
            b.llAccountLlyt.gone()

            b.tvNewPswTitle.text = getString(R.string.change_security_psw)
            b.tvConfirmPswTitle.text = getString(R.string.ensure_security_password)
            setHeadTitle(R.string.set_security_psw)
        }

        b.registerModeName.gone()
        b.rlService.gone()// 下面协议

        // One array instance is shared by all three fields. LengthFilter(16) caps each entry at 16
        // characters, so pasting 20 characters keeps only the first 16.
        val filters = arrayOf(PasswordInputFilter(), InputFilter.LengthFilter(16))
        b.etOldPsw.filters = filters
        b.etNewPsw.filters = filters
        b.etConfirmPsw.filters = filters

        b.etOldPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                oldPswFilled = s.isNotEmpty()
                setSaveOperateView()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }
        })
        b.etNewPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The non-null assertion throws if the framework ever passes a null Editable.
                newPswFilled = s!!.isNotEmpty()
                setSaveOperateView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }
        })
        b.etConfirmPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                confirmPswFilled = s!!.isNotEmpty()
                setSaveOperateView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }
        })
        // Every field starts masked, whatever state the show/hide checkboxes are in.
        setPswHide()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cbLoginShowPsw.setOnCheckedChangeListener(this)
        b.changeCodeShowPsw.setOnCheckedChangeListener(this)
        b.etRegisterPswShow.setOnCheckedChangeListener(this)
        // Runs after the checkbox listeners are attached.
        setSaveOperateView()
    }

    override fun getData() {
        super.getData()
        // The observer is tied to this activity's lifecycle, so results arriving while it is
        // stopped are delivered on return.
        viewModel.modifyPswResult().observe(this) { sm ->
            onModifySuccess(this@ModifySecurityPswActivity, sm)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // A null button is ignored, so no field changes.
        buttonView?.run {
            onShowPswChanged(buttonView.id, isChecked)
        }
    }

    private fun onShowPswChanged(viewId: Int, isChecked: Boolean) {
        // Maps each checkbox id to its field: cb_login_show_psw to the old password,
        // change_code_show_psw to the new one and et_register_psw_show to the confirmation. Any
        // other id does nothing.
        when (viewId) {
            R.id.cb_login_show_psw -> {
                setOldPswShow(isChecked)
            }

            R.id.change_code_show_psw -> {
                setPswOneShow(isChecked)
            }

            R.id.et_register_psw_show -> {
                setPswTwoShow(isChecked)
            }
        }
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // bottomToolBar is nullable. If it is absent, neither the label nor the checkData action
        // is set, and the form cannot be submitted.
        bottomToolBar?.setBtnText(R.string.text_pwd_verification, true)
        bottomToolBar?.setBtnActionListener{
            checkData()
        }
    }

    private fun setOldPswShow(show: Boolean) {
        // Changing the transformation method resets the cursor. The saved selectionStart is
        // restored afterwards, so a cursor at position 5 of "abcdefg" stays at 5 when toggling.
        val selectionIndex = b.etOldPsw.selectionStart
        if (show) {
            b.etOldPsw.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            b.etOldPsw.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        b.etOldPsw.setSelection(selectionIndex)
    }

    private fun setPswOneShow(show: Boolean) {
        val selectionIndex = b.etNewPsw.selectionStart
        if (show) {
            b.etNewPsw.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            b.etNewPsw.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        b.etNewPsw.setSelection(selectionIndex)
    }

    private fun setPswTwoShow(show: Boolean) {
        val selectionIndex = b.etConfirmPsw.selectionStart
        if (show) {
            b.etConfirmPsw.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            b.etConfirmPsw.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
        b.etConfirmPsw.setSelection(selectionIndex)
    }

    private fun setPswHide() {
        b.etOldPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        b.etNewPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        b.etConfirmPsw.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    fun setSaveOperateView() {
        showBottomToolBar()
    }

    /**
     * Only the new and confirm fields are read. If either is empty, the input_psw toast is shown.
     * If they differ, for example "abc123" against "abc124", the mismatch toast is shown and
     * nothing is stored.
     */
    private fun checkData() {
        val strNewPsw = b.etNewPsw.text.toString()
        val strConfirmPsw = b.etConfirmPsw.text.toString()
        if (!TextUtils.isEmpty(strNewPsw) && !TextUtils.isEmpty(strConfirmPsw)) {
            if (strNewPsw == strConfirmPsw) {

                // The old entry is removed before the encrypted new password is written under the
                // same key, so only the latest value remains.
                App.instance.mmkv.remove(KeyProvider.securityPswKey())
                App.instance.mmkv.encode(
                    KeyProvider.securityPswKey(),
                    DesUtils.getInstance().encryptForDes(strNewPsw, "CHANGEME")
                )
                val account = App.instance.getUserInfo.account
                // With no account on the user info, the password is still saved but no validation
                // screen opens.
                if (account != null) {
                    AuxValidationActivity.startActivity(context, account, 0, 3)
                }
            } else {
                setErrorTip(R.string.psw_new_no_equal_tip)
            }
        } else {
            setErrorTip(R.string.input_psw)
        }
    }

    private fun setErrorTip(strId: Int) {
        // All validation failures are reported as error toasts; no field is marked.
        ToastUtils.error(strId)
    }

    /**
     * Every emission of modifyPswResult ends here, whatever its Boolean value. The activity is
     * removed from AppManager's tracking and the success toast is shown.
     */
    private fun onModifySuccess(activity: Activity, sm: Boolean) {
        AppManager.instance().removeActivity(activity)
        ToastUtils.success(R.string.modify_psw_success)
    }

}
