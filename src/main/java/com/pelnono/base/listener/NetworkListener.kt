/*
 * Callback that receives true when the network is connected and false otherwise.
 */
package com.pelnono.base.listener

/**
 *@Function:网络连接状态回调接口
 */
interface NetworkListener {
    fun onNetChange(isConnected: Boolean)
}
