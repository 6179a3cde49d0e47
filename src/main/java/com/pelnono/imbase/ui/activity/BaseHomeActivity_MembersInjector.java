package com.pelnono.imbase.ui.activity;

import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.imbase.adapter.MsgLogAdapter;

import f.a;

/**
 * Assigns fields on the activity directly, so those fields cannot be private.
 */
public final class BaseHomeActivity_MembersInjector implements a<BaseHomeActivity> {
  private final h.a.a<MsgLogAdapter> adapterProvider;

  private final h.a.a<NettyTcpClient> nettyTcpClientProvider;

  public BaseHomeActivity_MembersInjector(h.a.a<MsgLogAdapter> adapterProvider,
      h.a.a<NettyTcpClient> nettyTcpClientProvider) {
    this.adapterProvider = adapterProvider;
    this.nettyTcpClientProvider = nettyTcpClientProvider;
  }

  public static a<BaseHomeActivity> create(h.a.a<MsgLogAdapter> adapterProvider,
      h.a.a<NettyTcpClient> nettyTcpClientProvider) {
    return new BaseHomeActivity_MembersInjector(adapterProvider, nettyTcpClientProvider);
  }

  @Override
  public void injectMembers(BaseHomeActivity instance) {
    // The adapter is set before the client, with one get() call on each held source per
    // injectMembers call.
    injectAdapter(instance, adapterProvider.get());
    injectNettyTcpClient(instance, nettyTcpClientProvider.get());
  }

  /**
   * Static, so a caller can set a value it already has without going through the held source.
   */
  public static void injectAdapter(BaseHomeActivity instance, MsgLogAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectNettyTcpClient(BaseHomeActivity instance,
      NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
