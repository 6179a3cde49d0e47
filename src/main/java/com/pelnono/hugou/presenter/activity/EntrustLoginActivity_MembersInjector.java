/*
 * Assigns the userInfo and mNettyTcpClient fields of EntrustLoginActivity from two Providers.
 * injectMembers fills both and throws NullPointerException for a null activity; the static
 * injectUserInfo and injectMNettyTcpClient each set one field with no null check, so a caller can
 * inject the fields separately. Each assignment calls get on its provider again rather than
 * reusing an earlier value.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.netty.NettyTcpClient;

public final class EntrustLoginActivity_MembersInjector implements MembersInjector<EntrustLoginActivity> {
    private final Provider<GetUserInfo> userInfoProvider;
    private final Provider<NettyTcpClient> mNettyTcpClientProvider;

    /**
     * The providers are only stored here; they are queried when injection runs, not at
     * construction.
     */
    public EntrustLoginActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider, Provider<NettyTcpClient> mNettyTcpClientProvider) {
        this.userInfoProvider = userInfoProvider;
        this.mNettyTcpClientProvider = mNettyTcpClientProvider;
    }

    public static MembersInjector<EntrustLoginActivity> create(Provider<GetUserInfo> userInfoProvider, Provider<NettyTcpClient> mNettyTcpClientProvider) {
        return new EntrustLoginActivity_MembersInjector(userInfoProvider, mNettyTcpClientProvider);
    }

    @Override
    public void injectMembers(EntrustLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.userInfo = this.userInfoProvider.get();
            instance.mNettyTcpClient = this.mNettyTcpClientProvider.get();
        }
    }

    public static void injectUserInfo(EntrustLoginActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }

    public static void injectMNettyTcpClient(EntrustLoginActivity instance, Provider<NettyTcpClient> mNettyTcpClientProvider) {
        instance.mNettyTcpClient = mNettyTcpClientProvider.get();
    }
}
