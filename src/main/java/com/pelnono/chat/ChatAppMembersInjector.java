/*
 * Dagger members injector for ChatApp. injectMembers asks the provider for a NettyTcpClient on
 * every call and hands it to the static setter. The setter writes the field directly and can also
 * be called on its own with a client already in hand.
 */
package com.pelnono.chat;

import com.pelnono.im.netty.NettyTcpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatAppMembersInjector implements MembersInjector<ChatApp> {
  private final Provider<NettyTcpClient> nettyTcpClientProvider;

  public ChatAppMembersInjector(Provider<NettyTcpClient> nettyTcpClientProvider) {
    this.nettyTcpClientProvider = nettyTcpClientProvider;
  }

  @Override
  public void injectMembers(ChatApp instance) {
    injectNettyTcpClient(instance, nettyTcpClientProvider.get());
  }

  public static void injectNettyTcpClient(ChatApp instance, NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
