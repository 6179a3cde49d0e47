package com.pelnono.base.util

import androidx.annotation.StringRes
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.SnackBar
import com.yh.app_core.log.Logger

/**
 * Every method shows on the activity that AppManager reports as topmost, on the snack bar that ToastUtils picks there (the
 * shown fragment's, on pages that hold one) or its own. Nothing is shown when there is no such activity, and exceptions are
 * logged, not thrown.
 */
object SnackBarUtils{

    @JvmField
    val instance = this

    fun getInstance(): SnackBarUtils = this

    /** The snack bar that ToastUtils picks on the page, else the page's own. */
    private fun snackBarOf(activity: BaseActivity?): SnackBar? =
        activity?.let { runCatching { ToastUtils.getSnackBar(it) }.getOrNull() ?: it.snackBar }

    fun showSnackBar(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            // A null message is shown as an empty string.
            snackBarOf(activity)?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

    fun showSnackBarRes(@StringRes stringRes: Int) {
        try {
            val activity = AppManager.getInstance().topActivity
            snackBarOf(activity)?.make(stringRes)
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }

    }

    /**
     * The numbered variants run the same code as the unnumbered ones.
     */
    fun showSnackBar2(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            snackBarOf(activity)?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

    fun showSnackBarRes2(@StringRes stringRes: Int) {
        try {
            val activity = AppManager.getInstance().topActivity
            snackBarOf(activity)?.make(stringRes)
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }

    }

    fun showSnackBar3(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            snackBarOf(activity)?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

    fun showSnackBarRes3(@StringRes stringRes: Int) {
        try {
            val activity = AppManager.getInstance().topActivity
            snackBarOf(activity)?.make(stringRes)
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }

    }

    fun showSnackBar4(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            snackBarOf(activity)?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

}
