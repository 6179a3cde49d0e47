package com.pelnono.base

import android.content.Intent
import com.pelnono.base.common.AppManager

/**
 * Leaves the current pages for the app's start: the launcher decides between the home page (signed
 * in) and the account check.
 */
object AppRestarter {

    @JvmStatic
    val instance: AppRestarter get() = this

    /** Closes every page and opens the launcher again; [from] names the page that asked. */
    @JvmStatic
    @JvmOverloads
    fun restart(from: String = "") {
        val app = App.getInstance()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("fromPage", from)
        AppManager.getInstance().finishAll()
        app.startActivity(intent)
    }

    fun restartApp() = restart()

    fun reloadApp() = restart()

    /** The user is signed in: the launcher now opens the home page. */
    fun onLoginSuccess() = restart("login")

    /** Forgets the user and opens the account check through the launcher. */
    @JvmOverloads
    fun toLogin(from: String = "") {
        App.getInstance().exitAccount()
        restart(from)
    }
}
