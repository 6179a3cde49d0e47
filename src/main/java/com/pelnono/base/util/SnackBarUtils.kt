/*
 * Shows snackbar messages on whichever activity AppManager reports as topmost. Each method takes
 * either a nullable string or a string resource. The numbered variants have the same bodies as the
 * unnumbered ones. Nothing is shown when there is no top activity or it has no snackBar. Any
 * exception is logged with this object's tag and is not rethrown, so callers never fail because of
 * a missing UI.
 */
package com.pelnono.base.util

import androidx.annotation.StringRes
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getStringTag
import com.yh.app_core.log.Logger

object SnackBarUtils{

    /**
     * Exposes the object as a static field so Java callers can write SnackBarUtils.instance;
     * getInstance() returns the same object.
     */
    @JvmField
    val instance = this

    fun getInstance(): SnackBarUtils = this

    fun showSnackBar(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            // A null message is shown as an empty string rather than being skipped.
            activity?.snackBar?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

    fun showSnackBarRes(@StringRes stringRes: Int) {
        try {
            val activity = AppManager.getInstance().topActivity
            // The resource id is passed through unchanged; an invalid id ends in the catch block
            // and is only logged.
            activity?.snackBar?.make(stringRes)
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }

    }

    fun showSnackBar2(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            activity?.snackBar?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

    fun showSnackBarRes2(@StringRes stringRes: Int) {
        try {
            val activity = AppManager.getInstance().topActivity
            activity?.snackBar?.make(stringRes)
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }

    }

    fun showSnackBar3(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            activity?.snackBar?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

    fun showSnackBarRes3(@StringRes stringRes: Int) {
        try {
            val activity = AppManager.getInstance().topActivity
            activity?.snackBar?.make(stringRes)
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }

    }

    fun showSnackBar4(message: String?) {
        try {
            val activity = AppManager.getInstance().topActivity
            activity?.snackBar?.make(message ?: "")
        } catch (e: Exception) {
            Logger.error(getStringTag(this), e.message)
        }
    }

}
