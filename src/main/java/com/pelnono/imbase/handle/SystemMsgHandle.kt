/*
 * Handles sync messages of type 12. A raw map is decoded into SystemMsgModel. For cmdType 11 the
 * code logs the user out, closes screens, routes to a start page and shows an account-invalid
 * notice; other types are only logged. Both cases flush the offline queue afterwards.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSends
import com.pelnono.im.model.SystemMsgModel
import com.pelnono.imbase.R
import com.pelnono.imbase.group.MessageListManager
import com.yh.app_core.log.Logger

/**
 * 同步消息处理
 */
class SystemMsgHandle : BaseSocketHandle() {

    override val type = 12

    internal inner class SystemMsgType : TypeToken<ImSends<Any>>()

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, isOffLine: Boolean): Boolean {
        val msg = toJson(imSends).fromJson<ImSends<Any>>(SystemMsgType().type)
        businessHandle(msg, cmd)
        return true
    }

    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        val systemMsg = toJson(data).fromJson<SystemMsgModel>()
        if (systemMsg.cmdType == 11) {
            App.instance.exitAccount()
            AppManager.instance().finishAllExcept()

            /*启动重新验证用户未登录*/
            if (App.instance.platform == "Moments") {
                RouteNavigator.openMain()
            } else {
                RouteNavigator.openCheckUserFromPage()
            }

            SnackBarUtils.showSnackBar(
                if (systemMsg.content == 102.0) App.instance.applicationContext.getString(R.string.account_invailed_enterprise)
                else App.instance.applicationContext.getString(R.string.account_invailed)
            )

        } else {//不知道同步消息是什么类型的
            Logger.log("其他类型同步消息出现。")
        }

        // Runs for every cmdType, after the logout steps when they apply.
        MessageListManager.instance().flushOfflineMessages()
        return true
    }
}
