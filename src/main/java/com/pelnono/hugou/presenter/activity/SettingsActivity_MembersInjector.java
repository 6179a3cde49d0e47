/*
 * Dagger members injector for SettingsActivity that copies one value from each of its two
 * providers into the activity's @Inject fields. Each call to injectMembers or to a static inject
 * method calls get() on the provider again.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.netty.NettyTcpClient;

public final class SettingsActivity_MembersInjector
        implements MembersInjector<SettingsActivity> {
    private final javax.inject.Provider<GetUserInfo> getUserInfoProvider;

    private final javax.inject.Provider<NettyTcpClient> mNettyTcpClientProvider;

    public SettingsActivity_MembersInjector(
            javax.inject.Provider<GetUserInfo> getUserInfoProvider,
            javax.inject.Provider<NettyTcpClient> mNettyTcpClientProvider) {
        this.getUserInfoProvider = getUserInfoProvider;
        this.mNettyTcpClientProvider = mNettyTcpClientProvider;
    }

    public static MembersInjector<SettingsActivity> create(
            javax.inject.Provider<GetUserInfo> getUserInfoProvider,
            javax.inject.Provider<NettyTcpClient> mNettyTcpClientProvider) {
        return new SettingsActivity_MembersInjector(
                getUserInfoProvider, mNettyTcpClientProvider);
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // Fails fast with a clear message instead of an NPE on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.getUserInfo = getUserInfoProvider.get();
        instance.mNettyTcpClient = mNettyTcpClientProvider.get();
    }

    /**
     * Sets only getUserInfo and leaves mNettyTcpClient untouched.
     */
    public static void injectGetUserInfo(SettingsActivity instance,
                                         javax.inject.Provider<GetUserInfo> getUserInfoProvider) {
        instance.getUserInfo = getUserInfoProvider.get();
    }

    public static void injectMNettyTcpClient(SettingsActivity instance,
                                             javax.inject.Provider<NettyTcpClient> mNettyTcpClientProvider) {
        instance.mNettyTcpClient = mNettyTcpClientProvider.get();
    }
}
