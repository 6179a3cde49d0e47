package com.pelnono.im.netty

/**
 * What the IM client hears from its channel: connecting, connected, status changes and messages.
 */
interface NettyClientListener {
    fun onConnecting()

    fun onConnected()

    fun onMessageResponseClient(msg: Any, index: Int)

    fun onClientStatusConnectChanged(statusCode: Int, index: Int)
}
