/*
 * Sets the userInfo field of DeputyTogetherActivity from a Provider. injectMembers throws
 * NullPointerException for a null activity, while the static injectUserInfo assigns without that
 * check. Every call asks the provider again, so whether activities share one GetUserInfo depends
 * on the provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class DeputyTogetherActivity_MembersInjector implements MembersInjector<DeputyTogetherActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public DeputyTogetherActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<DeputyTogetherActivity> create(Provider<GetUserInfo> userInfoProvider) {
        return new DeputyTogetherActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(DeputyTogetherActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.userInfo = this.userInfoProvider.get();
        }
    }

    public static void injectUserInfo(DeputyTogetherActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }
}
