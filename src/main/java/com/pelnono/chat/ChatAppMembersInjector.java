package com.pelnono.chat;

import com.pelnono.im.netty.NettyTcpClient;

public final class ChatAppMembersInjector implements f.a<ChatApp> {

  /**
   * Writes the field directly, so nettyTcpClient must stay non-private.
   */
  public static void injectNettyTcpClient(ChatApp instance, NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
