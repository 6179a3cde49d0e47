/*
 * Fills a BaseHomeActivity's adapter and nettyTcpClient fields from two providers held since
 * construction. injectMembers pulls one value from each provider per call, the adapter first, and
 * hands each value to the matching static setter, which writes the field directly.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.imbase.adapter.MsgLogAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHomeActivity_MembersInjector implements MembersInjector<BaseHomeActivity> {
  private final Provider<MsgLogAdapter> adapterProvider;

  private final Provider<NettyTcpClient> nettyTcpClientProvider;

  public BaseHomeActivity_MembersInjector(Provider<MsgLogAdapter> adapterProvider,
      Provider<NettyTcpClient> nettyTcpClientProvider) {
    this.adapterProvider = adapterProvider;
    this.nettyTcpClientProvider = nettyTcpClientProvider;
  }

  public static MembersInjector<BaseHomeActivity> create(Provider<MsgLogAdapter> adapterProvider,
      Provider<NettyTcpClient> nettyTcpClientProvider) {
    return new BaseHomeActivity_MembersInjector(adapterProvider, nettyTcpClientProvider);
  }

  @Override
  public void injectMembers(BaseHomeActivity instance) {
    injectAdapter(instance, adapterProvider.get());
    injectNettyTcpClient(instance, nettyTcpClientProvider.get());
  }

  /**
   * Writes the field directly, so the target field cannot be private; callers may use it without
   * an injector instance to set just this one field.
   */
  public static void injectAdapter(BaseHomeActivity instance, MsgLogAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNettyTcpClient(BaseHomeActivity instance,
      NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
