/*
 * Shows short snack-bar messages from anywhere in the app by launching on the main thread through
 * the app-wide coroutine scope and finding a SnackBar for either a given activity or the current
 * top activity. Every message method takes the same path: launch on Dispatchers.Main, resolve the
 * bar with getSnackBar, then call make with the text or string resource. If no bar is found, the
 * message is silently dropped. Only success with isAutoClose passes an extra option; the other
 * variants call make identically.
 */
package com.pelnono.base.utils

import androidx.annotation.StringRes
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.BaseBindFragment
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.view.SnackBar
import com.blankj.utilcode.util.ReflectUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

object ToastUtils {
    /**
     * A null msg is shown as an empty string rather than being skipped.
     */
    fun error(msg: String?) {
        try {
            appScope().launch(Dispatchers.Main) {
                // topActivity is read when the coroutine runs on the main thread, not when error
                // is called, so it may be a different activity.
                getSnackBar(AppManager.getInstance().topActivity)?.make(msg ?: "")
            }
        } catch (e: Exception) {
            // Only failures from launch itself reach this catch; an exception thrown inside the
            // coroutine body does not come back here.
            Logger.log(getStringTag(), e.message)
        }
    }

    /**
     * Tried in order: a ContainerActivity hosting a BaseBindFragment uses the fragment's stub,
     * then the two named home-tab classes use their current fragment's stub, and otherwise the
     * activity's own stub is used. For example, a ContainerActivity whose fragment reference is
     * empty falls through to its own stub, and a null activity yields null.
     */
    fun getSnackBar(baseActivity: BaseActivity?): SnackBar? {
        if (baseActivity is ContainerActivity) {
            if (baseActivity.mFragment?.get() is BaseBindFragment<*>) {
                return (baseActivity.mFragment?.get() as BaseBindFragment<*>).snackBarViewStub?.getViewStubInflateView() as SnackBar?
            }
        }
        // These home tab activities keep their snack bar in the current fragment
        if (baseActivity?.javaClass?.canonicalName == "com.pelnono.chat.ui.ChatHomeTabActivity"
            || baseActivity?.javaClass?.canonicalName == "com.pelnono.work.WorkHomeTabActivity"
        ) {
            // These members are looked up by name, so renaming currentFragment, snackBarViewStub
            // or getViewStubInflateView only fails at runtime.
            return ReflectUtils.reflect(baseActivity).method("currentFragment").field("snackBarViewStub")
                .method("getViewStubInflateView").get() as SnackBar?
        }
        return baseActivity?.snackBarViewStub?.getViewStubInflateView()
    }

    fun simple(msg: String?) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(AppManager.getInstance().topActivity)?.make(msg ?: "")
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    fun success(msg: String?) {
        // Same as calling the two-argument overload with isAutoClose set to true.
        success(msg, true)
    }

    fun warn(msg: String?) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(AppManager.getInstance().topActivity)?.make(msg ?: "")
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    /**
     * This is the only variant that forwards isAutoClose to make.
     */
    fun success(msg: String?, isAutoClose: Boolean = true) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(AppManager.getInstance().topActivity)?.make(msg ?: "", isAutoClose)
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    /**
     * Targets the given activity even if it is no longer on top.
     */
    fun error(activity: BaseActivity, msg: String?) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(activity)?.make(msg ?: "")
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    /**
     * The resource id is passed to make without being resolved here.
     */
    fun warn(@StringRes resid: Int) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(AppManager.getInstance().topActivity)?.make(resid)
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    fun success(activity: BaseActivity?, msg: String?) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(activity)?.make(msg ?: "")
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    fun error(@StringRes resid: Int) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(AppManager.getInstance().topActivity)?.make(resid)
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    fun success(@StringRes resid: Int) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(AppManager.getInstance().topActivity)?.make(resid)
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }

    fun success(activity: BaseActivity?, @StringRes resid: Int) {
        try {
            appScope().launch(Dispatchers.Main) {
                getSnackBar(activity)?.make(resid)
            }
        } catch (e: Exception) {
            Logger.log(getStringTag(), e.message)
        }
    }
}
