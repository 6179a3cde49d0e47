/*
 * Checks whether the app behind a share menu entry is installed, and shows a warning toast when it
 * is not. checkShareChannel maps menu types 1 to 5 onto five package names and passes the entry to
 * checkInstalled; any other type is reported as available. A single shared instance is exposed
 * through the companion object.
 */
package com.pelnono.base.utils

import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.extensions.isAppInstalled
import com.pelnono.base.model.ShareChannelMenuModel

class ShareToUtils {
    /**
     * These are public vars on the shared instance, so changing one affects every caller.
     */
    var hgPackageName = "com.pelnono.hugou"
    var qqPackageName = "com.tencent.mobileqq"
    var wxPackageName = "com.tencent.mm"
    var wbPackageName = "com.sina.weibo"
    var ddPackageName = "com.alibaba.android.rimet"

    fun checkInstalled(packageName: String, shareName: Int, onResponse: (Boolean) -> Unit) {
        // Uses the application's base context, so no activity is needed; the callback runs
        // synchronously after any toast and receives the install result.
        val installed = App.instance.baseContext.isAppInstalled(packageName)
        if (!installed) ToastUtils.warn(App.instance.baseContext.getString(R.string.share_uninstall_tip_format, App.instance.baseContext.getString(shareName)))
        onResponse.invoke(installed)
    }

    fun checkShareChannel(shareChannelMenuModel: ShareChannelMenuModel, onResponse: (Boolean) -> Unit) {
        when (shareChannelMenuModel.shareMenuType) {
            1 -> {
                checkInstalled(hgPackageName, shareChannelMenuModel.shareName, onResponse)
            }
            2 -> {
                checkInstalled(wxPackageName, shareChannelMenuModel.shareName, onResponse)
            }
            3 -> {
                checkInstalled(ddPackageName, shareChannelMenuModel.shareName, onResponse)
            }
            4 -> {
                checkInstalled(qqPackageName, shareChannelMenuModel.shareName, onResponse)
            }
            5 -> {
                checkInstalled(wbPackageName, shareChannelMenuModel.shareName, onResponse)
            }
            else -> {
                // Unknown types, including 0 or negative values, pass without an install check.
                onResponse.invoke(true)
            }
        }
    }

    companion object {
        /**
         * The holder object is initialised on first access to instance, which gives lazy,
         * thread-safe creation through JVM class initialisation.
         */
        val instance: ShareToUtils = SingletonHolder.HOLDER
    }

    private object SingletonHolder {
        val HOLDER = ShareToUtils()
    }
}
