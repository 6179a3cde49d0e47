/*
 * Dagger factory that supplies NettyTcpClient by calling the SocketModule provider method. It
 * keeps no instance itself, so each get goes back to the module. The static helper rejects a null
 * result with a NullPointerException carrying the message shown, because the provider is not
 * marked nullable.
 */
package com.pelnono.im.hilt;

import com.pelnono.im.netty.NettyTcpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory implements Factory<NettyTcpClient> {
  private final SocketModule module;

  public SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory(SocketModule module) {
    this.module = module;
  }

  @Override
  public NettyTcpClient get() {
    // Calls the module on every get, with no caching in this factory.
    return provideNettyTcpClient$lib_socket_release(module);
  }

  public static SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory create(
      SocketModule module) {
    return new SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory(module);
  }

  public static NettyTcpClient provideNettyTcpClient$lib_socket_release(SocketModule instance) {
    return Preconditions.checkNotNull(instance.provideNettyTcpClient$lib_socket_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
