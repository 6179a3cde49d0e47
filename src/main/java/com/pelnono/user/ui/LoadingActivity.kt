package com.pelnono.user.ui

import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.user.helper.QuickLoginHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Launcher: a signed-in user (kept in MMKV "userinfo") goes to the home page, anyone else to the
 * account check. An authorization request in the intent is handed to the app's own handling first.
 */
@AndroidEntryPoint
open class LoadingActivity : Hilt_LoadingActivity() {

    @Inject
    lateinit var quickLoginHelper: QuickLoginHelper

    /** The "apply_auth_cmd" extra of an enterprise authorization request; -1 without one. */
    protected var applyAuthCmd = -1

    override fun showToolbar(): Boolean = false

    override fun initView() {
        super.initView()
        applyAuthCmd = intent.getIntExtra("apply_auth_cmd", -1)
        when {
            intent.getStringExtra("token") != null -> gouDriveAgreeImAuth()
            applyAuthCmd != -1 -> enterpriseAgreeImAuth(applyAuthCmd)
        }
        val user = App.instance.getUserInfo
        if (!user.isDefaultToken() && user.id != 0L) {
            RouteNavigator.openMain()
        } else {
            RouteNavigator.openCheckUserFromPage("loading")
        }
        finish()
    }

    /** An enterprise asks the signed-in user to authorize it. */
    open fun enterpriseAgreeImAuth(applyAuthCmd: Int) {}

    /** The drive app asks for authorization with the "token" extra. */
    open fun gouDriveAgreeImAuth() {}
}
