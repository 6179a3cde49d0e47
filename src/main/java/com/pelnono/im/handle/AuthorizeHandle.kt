/*
 * Reacts to the server's reply to login (command 1) according to its code field. Codes 403 and 409
 * sign the user out, finish activities through AppManager, open a start screen chosen by platform,
 * disconnect and call the kick-out callback. Code 200 adds the heartbeat handler, posts a request
 * for offline messages and calls authSuccess. The two businessHandle overloads only log and return
 * true.
 */
package com.pelnono.im.handle

import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getStringTag
import com.pelnono.im.handle.base.IMessageHandle
import com.pelnono.im.model.GetImOfflineMessageEvent
import com.pelnono.im.model.ImSends
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.Packet
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * <p>
 * 认证处理
 * </p>
 */
class AuthorizeHandle(val imsClient: NettyTcpClient? = null) : IMessageHandle {

    /** Runs once the server accepts the login. */
    var authSuccess: (() -> Unit)? = null

    private var kickOut: (() -> Unit)? = null

    /** Runs when the server refuses the login or another device takes it over. */
    fun setKickOutResonse(onKickOut: () -> Unit) {
        kickOut = onKickOut
    }

    override fun businessHandle(imSends: ImSends<Any>, cmd: Byte, offline: Boolean): Boolean {
        Logger.log("businessHandleimSends")
        return true
    }

    /**
     * 业务处理
     */
    override fun businessHandle(data: Map<String, Any>, cmd: Byte): Boolean {
        Logger.log("businessHandle")
        return true
    }

    override fun handle(msg: Packet, cmd: Byte): Boolean {
        // Any other command returns false, so the next handler can try it.
        if (cmd.toInt() != 1) return false
        try {
            val map = msg.map
            // A missing code becomes the string "null"; like any other unmatched code, it changes
            // nothing and still returns true.
            when (map["code"].toString()) {
                "403", "409" -> {
                    //被踢下线，退出账号，重新登入
                    AppManager.getInstance().topActivity?.let{
                        // The sign-out steps run only when a top activity exists, and then on its
                        // UI thread. With no activity, nothing happens, not even the disconnect.
                        it.runOnUiThread {
                            App.getInstance().exitAccount()
                            AppManager.getInstance().finishAllExcept()
                            if (App.getInstance().platform == "Moments") {
                                RouteNavigator.openMain()
                            } else {
                                RouteNavigator.openCheckUserWithTip()
                            }
                            imsClient?.disConnect()
                            kickOut?.invoke()
                        }
                    }
                }
                "200" -> {
                    //鉴权成功
                    imsClient?.addHeartbeatHandler()
                    //登录之后，获取离线消息
                    EventBus.getDefault().post(GetImOfflineMessageEvent())
                    authSuccess?.invoke()
                }
            }
            return true
        } catch (e: Exception) {
            // Any exception is logged, and the packet is reported as unhandled with false.
            Logger.log(getStringTag(this),e.message)
        }
        return false
    }
}
