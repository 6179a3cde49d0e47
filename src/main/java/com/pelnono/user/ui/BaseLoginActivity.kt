package com.pelnono.user.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.user.R
import com.pelnono.user.helper.LanguageHelper
import com.pelnono.user.model.entity.ThirdPartyLoginEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base of the account check and login pages: the operation the page serves and the switch between
 * signing in with an account and password here and checking a phone number first.
 */
@AndroidEntryPoint
abstract class BaseLoginActivity : Hilt_BaseLoginActivity(), TextWatcher {

    @Inject
    lateinit var languageHelper: LanguageHelper

    private val thirdPartyLogins = ArrayList<ThirdPartyLoginEntity>()

    /** The other ways to log in that the quick-login page lists under its button: chat and collect. */
    fun assemblyList() {
        thirdPartyLogins.clear()
        thirdPartyLogins.add(ThirdPartyLoginEntity(getString(R.string.chat), R.drawable.third_login_chat))
        thirdPartyLogins.add(ThirdPartyLoginEntity(getString(R.string.collect), R.drawable.third_login_collect))
    }

    fun getList(): ArrayList<ThirdPartyLoginEntity> = thirdPartyLogins

    /** 1 bind a phone, 2 register, 3 log in, 4/5/7 set the security password; 0 none given. */
    var operateType = 0

    /**
     * Checked: account and password on this page. Unchecked: the country code and phone number,
     * which are checked before the login page opens.
     */
    fun chooseRegMode() {
        val byPassword = b.cbRegisterMode.isChecked
        b.tvCountry.visibleOrGone(!byPassword)
        b.etRegisterPsw.visibleOrGone(byPassword)
        b.etRegisterPswShow.visibleOrGone(byPassword)
        b.etRegisterAccount.setText("")
    }

    /** The register layout gets its binding; a login page with a plain layout of its own (quick login) is shown as it is. */
    override fun setUiContentView() {
        if (getLayoutId() == R.layout.activity_register) super.setUiContentView() else setContentView(getLayoutId())
    }

    override fun bindEventListener() {
        super.bindEventListener()
        if (getLayoutId() == R.layout.activity_register) b.tvLanguage.setOnClickListener { languageHelper.showLanguagePicker(this) }
    }

    /** The environment picker selects which server environment ServerEnv serves. */
    fun bindSpinnerListener() {
        b.spinnerAppChangeEvn.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                ServerEnv.apiType = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /** The login button is live only while something is typed. */
    override fun afterTextChanged(s: Editable?) {
        setBtnLoginClickable(!s.isNullOrEmpty())
    }
}
