/*
 * Dagger members injector that sets the activity's userInfo field from a Provider. injectMembers
 * throws NullPointerException for a null instance and otherwise takes a value from the provider;
 * the static injectUserInfo makes the same assignment without the null check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SettingMultiAccountManageActivity_MembersInjector implements MembersInjector<SettingMultiAccountManageActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public SettingMultiAccountManageActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    /**
     * Static factory that wraps the provider in a new injector.
     */
    public static MembersInjector<SettingMultiAccountManageActivity> create(Provider<GetUserInfo> userInfoProvider) {
        return new SettingMultiAccountManageActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(SettingMultiAccountManageActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls Provider.get, so whether instances are shared depends on how
            // the binding is scoped.
            instance.userInfo = userInfoProvider.get();
        }
    }

    public static void injectUserInfo(SettingMultiAccountManageActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }
}
