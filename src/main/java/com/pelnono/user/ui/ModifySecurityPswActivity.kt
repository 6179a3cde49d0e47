/*
 * Lets the user set a first security password or change an existing one, reusing the login
 * screen's three input fields for old password, new password and confirmation. Whether a password
 * already exists (securityPasswordStatus of 1) decides the titles, whether the old-password row
 * shows, the bottom "forget" menu, and what happens after success. Text watchers keep three
 * non-empty flags that enable the submit button, and a click runs checkData, which validates the
 * fields and sends both values DES-encrypted to LoginViewModel. When securityPswChanged fires, the
 * user is sent to re-check or the screen closes, and onDestroy then shows a matching snackbar.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.common.SpaceInputFilter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.viewmodel.LoginViewModel

import com.yh.app_core.log.Logger

class ModifySecurityPswActivity : BaseLoginViewActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in getData and read by checkData and onDestroy, so it must be set before either
     * runs.
     */
    private lateinit var viewModel: LoginViewModel

    /**
     * Each flag is true while its field is non-empty; setSaveOperateView combines them, and the
     * old-field flag counts only when a password already exists.
     */
    private var oldTrueFormat = false
    private var oneTrueFormat = false
    private var twoTrueFormat = false

    // A security password is already set, so the old one has to be entered as well
    override fun showBottomToolBar(): Boolean = App.instance.getUserInfo.securityPasswordStatus == 1

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The only bottom menu entry; tapping it opens AuxValidationActivity for the stored
        // account, and does nothing if the account is null.
        val deleteTeam = BottomMenuEntity(R.string.iconfont_error, R.string.forget_psw)
        val bottomMenuList = mutableListOf<BottomMenuEntity>()
        bottomMenuList.add(deleteTeam)

        bottomToolBar?.setBottomMenus(bottomMenuList)
        bottomToolBar?.setItemClickListener { _, _, _ ->
            App.instance.getUserInfo.account?.let {
                AuxValidationActivity.startActivity(
                    context = context,
                    account = it,
                    accountType = 0,
                    fromType = 3
                )
            }
        }
    }

    override fun initView() {
        super.initView()

        // The register layout is reused: etRegisterAccount holds the old password, changeCode the
        // new one and etRegisterPsw the confirmation.
        b.btnRegisterLogin.setText(R.string.done)
        b.tvSubTitle2.setText(R.string.input_psw_format_tip)

        b.cbRegisterMode.gone()
        b.changePhoneLlyt.visible()
        b.hgNumberLlyt.visible()
        b.changeCodeGetCode.isClickable = false
        b.changeCodeGetCode.alpha = 0.5f

        b.etRegisterAccount.setCompoundDrawables(null, null, null, null)
        b.changeCode.setCompoundDrawables(null, null, null, null)
        b.etRegisterPsw.setCompoundDrawables(null, null, null, null)
        b.etRegisterAccount.setHint(R.string.input_old_psw)
        b.changeCode.setHint(R.string.input_new_psw)
        b.etRegisterPsw.setHint(R.string.input_again_new_psw)

        b.cbLoginShowPsw.visible()
        b.changeCodeShowPsw.visible()
        b.etRegisterPswShow.visible()
        b.changeCodeGetCode.gone()

        // When changing, the old-password row is shown; when setting, it is hidden, so only the
        // new and confirmation fields gate the button.
        if (showBottomToolBar()) {
            b.llAccountLlyt.visible()
            b.tvCountry.gone()
            b.tvOperateBack.setText(R.string.modify_security_psw)
            setHeadTitle(R.string.modify_security_psw)
        } else {
            b.llAccountLlyt.gone()
            b.tvOperateBack.setText(R.string.change_security_psw)
            setHeadTitle(R.string.set_security_psw)
        }
        // One filter array is shared by all three fields: SpaceInputFilter plus a 16-character
        // cap, which with checkData's minimum of 6 allows lengths 6 to 16.
        val filters = arrayOf<InputFilter>(SpaceInputFilter(), InputFilter.LengthFilter(16))
        b.etRegisterAccount.filters = filters
        b.changeCode.filters = filters
        b.etRegisterPsw.filters = filters
        b.etRegisterAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only emptiness is recorded here; length and matching are checked later in
                // checkData. The !! assumes the framework passes a non-null Editable.
                oldTrueFormat = s!!.isNotEmpty()
                setSaveOperateView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }

        })

        b.changeCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                oneTrueFormat = s!!.isNotEmpty()
                setSaveOperateView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }

        })

        b.etRegisterPsw.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                twoTrueFormat = s!!.isNotEmpty()
                setSaveOperateView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }
        })

        // All fields start masked until a show-password checkbox is toggled.
        setPswHide()
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        viewModel.securityPswChanged.observe(this, Observer {
            // After a change, stored user info is cleared and the user is routed to the check
            // screen with a tip; after a first set, the screen just closes.
            if (showBottomToolBar()) {
                App.instance.getUserInfo.clean()
                RouteNavigator.instance.openCheckUserWithTip()
            } else {
                finish()
            }
        })
    }

    fun setSaveOperateView() {
        // Example: with no password yet, new "abc123" and confirm "abc" make both flags true, so
        // the button is enabled and the mismatch is caught by checkData.
        setBtnLoginClickable(if (showBottomToolBar()) oldTrueFormat && oneTrueFormat && twoTrueFormat else oneTrueFormat && twoTrueFormat)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Button clicks go through singleClickListener, whose onSingleClick runs checkData.
        singleClickListener.setViews(b.btnRegisterLogin)
        b.cbLoginShowPsw.setOnCheckedChangeListener(this)
        b.changeCodeShowPsw.setOnCheckedChangeListener(this)
        b.etRegisterPswShow.setOnCheckedChangeListener(this)

        // Sets the button state once before any typing, since the watchers only fire on text
        // changes.
        setSaveOperateView()
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            checkData()
        }
    }

    /**
     * Checks run in order: match first, then new length of at least 6, then old length when
     * changing; the first failure shows a snackbar and sends nothing. Example: new and confirm
     * both "12345" pass the match but fail the length check.
     */
    private fun checkData() {
        val registerOldPsw = b.etRegisterAccount.text.toString()
        val registerPsw = b.changeCode.text.toString()
        val registerConfirmPsw = b.etRegisterPsw.text.toString()
        if (registerPsw != registerConfirmPsw) {
            setErrorTip(R.string.psw_new_no_equal_tip)
            return
        }

        if (registerPsw.length < 6) {
            setErrorTip(R.string.psw_new_format_error_tip)
            return
        }
        if (showBottomToolBar()) {
            if (registerOldPsw.length < 6) {
                setErrorTip(R.string.input_old_psw_error_tip)
                return
            }
        }

        // Both values are encrypted with the same key string; when setting a first password, the
        // old value comes from the hidden old-password field.
        viewModel.modifySecurityPsw(
            DesCrypto.instance.encrypt(registerOldPsw, "ENCRYPTION_KEY_PLACEHOLDER"),
            DesCrypto.instance.encrypt(registerPsw, "ENCRYPTION_KEY_PLACEHOLDER")
        )
    }

    private fun setErrorTip(strId: Int) {
        SnackBarUtils.instance.showSnackBarRes(strId)
    }

    private fun setPswHide() {
        b.etRegisterAccount.transformationMethod = PasswordTransformationMethod.getInstance()
        b.changeCode.transformationMethod = PasswordTransformationMethod.getInstance()
        b.etRegisterPsw.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * All three show-password checkboxes share this listener; the view id picks the field.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView != null) {
            setPswShow(buttonView.id, isChecked)
        }
    }

    /**
     * Ids that match none of the three checkboxes are ignored.
     */
    private fun setPswShow(viewId: Int, isShow: Boolean) {
        when (viewId) {
            R.id.cb_login_show_psw -> {
                setPswOldShow(isShow)
            }
            R.id.change_code_show_psw -> {
                setPswOneShow(isShow)
            }
            R.id.et_register_psw_show -> {
                setPswTwoShow(isShow)
            }
        }
    }

    private fun setPswOldShow(isShow: Boolean) {
        // The cursor position is saved and restored so it stays in place after the transformation
        // method is swapped.
        val index = b.etRegisterAccount.selectionStart
        if (isShow) {
            // HideReturnsTransformationMethod shows the text in plain form;
            // PasswordTransformationMethod masks it again.
            b.etRegisterAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            b.etRegisterAccount.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        b.etRegisterAccount.setSelection(index)
    }

    private fun setPswOneShow(isShow: Boolean) {
        val index = b.changeCode.selectionStart
        if (isShow) {
            b.changeCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            b.changeCode.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        b.changeCode.setSelection(index)
    }

    private fun setPswTwoShow(isShow: Boolean) {
        val index = b.etRegisterPsw.selectionStart
        if (isShow) {
            b.etRegisterPsw.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            b.etRegisterPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        b.etRegisterPsw.setSelection(index)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Acts only after a successful change. Old-field text marks a change, which gets the
        // re-login tip; otherwise App's security password status is set to 1 and a set-success tip
        // is shown.
        if (viewModel.securityPswChanged.value == true) {
            if (oldTrueFormat) {
                SnackBarUtils.instance.showSnackBarRes(R.string.login_out_tip_change_password)
            } else {
                App.instance.securityPasswordStatus = 1
                SnackBarUtils.instance.showSnackBarRes(R.string.account_set_psw_success)
            }
        }
    }

    companion object {

        /**
         * Launches this screen from any Context.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ModifySecurityPswActivity::class.java))
        }
    }
}
