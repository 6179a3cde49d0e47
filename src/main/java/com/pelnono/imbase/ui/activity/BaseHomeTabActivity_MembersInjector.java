/*
 * Fills the yhMonitors and nettyTcpClient fields of a BaseHomeTabActivity from Dagger providers.
 * injectMembers asks each provider for one value per call and writes it through the matching
 * static setter. The setters can also be called on their own with ready-made values.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.im.netty.NettyTcpClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseHomeTabActivity_MembersInjector implements MembersInjector<BaseHomeTabActivity> {
  private final Provider<YHMonitors> yhMonitorsProvider;

  private final Provider<NettyTcpClient> nettyTcpClientProvider;

  public BaseHomeTabActivity_MembersInjector(Provider<YHMonitors> yhMonitorsProvider,
      Provider<NettyTcpClient> nettyTcpClientProvider) {
    this.yhMonitorsProvider = yhMonitorsProvider;
    this.nettyTcpClientProvider = nettyTcpClientProvider;
  }

  public static MembersInjector<BaseHomeTabActivity> create(
      Provider<YHMonitors> yhMonitorsProvider, Provider<NettyTcpClient> nettyTcpClientProvider) {
    return new BaseHomeTabActivity_MembersInjector(yhMonitorsProvider, nettyTcpClientProvider);
  }

  @Override
  public void injectMembers(BaseHomeTabActivity instance) {
    // The providers are queried again on every call. Whether the activity gets a shared or a fresh
    // object therefore depends on each provider's binding scope. The monitors field is written
    // before the client is requested.
    injectYhMonitors(instance, yhMonitorsProvider.get());
    injectNettyTcpClient(instance, nettyTcpClientProvider.get());
  }

  public static void injectYhMonitors(BaseHomeTabActivity instance, YHMonitors yhMonitors) {
    instance.yhMonitors = yhMonitors;
  }

  public static void injectNettyTcpClient(BaseHomeTabActivity instance,
      NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
