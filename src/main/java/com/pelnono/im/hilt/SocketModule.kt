/*
 * Builds a new NettyTcpClient each time provideNettyTcpClient is called.
 */
package com.pelnono.im.hilt

import com.pelnono.im.netty.NettyTcpClient

class SocketModule {

    @JvmName("provideNettyTcpClient\$lib_socket_release")
    internal fun provideNettyTcpClient(): NettyTcpClient {
        return NettyTcpClient()
    }
}
