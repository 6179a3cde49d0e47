/*
 * Brings the app to the front from the given activity, logs the resulting background flag under
 * the manager's invite log tag, and shows the manager's floating window only when that flag is
 * false.
 */
package com.pelnono.imbase.kurento

import com.pelnono.base.App
import com.pelnono.base.common.SystemHelper
import com.pelnono.base.ui.BaseActivity
import com.yh.app_core.log.Logger

/**
 * 强制将应用切换到前台；切换后若已不在后台运行，则继续调用 showFloatingWindow。
 */
internal class ForegroundInviteCheck(
    private val activity: BaseActivity,
    private val manager: VideoChatManager
) {
    suspend fun run() {
        SystemHelper.instance()
            .bringAppToFront(activity)
        Logger.log(manager.getInviteLogTag(), "强制切换到前台toStartInviteServiceFn=====App.instance.isRunInBackground:${App.instance.isRunInBackground}")
        // The flag is read after bringAppToFront returns, so if the app is still in the
        // background, no floating window is shown.
        if (!App.instance.isRunInBackground) {
            manager.showFloatingWindow()
        }
    }
}
