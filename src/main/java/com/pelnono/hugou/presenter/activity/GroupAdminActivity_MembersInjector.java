/*
 * Dagger members injector that copies a GetUserInfo from its provider into GroupAdminActivity's
 * package-private getUserInfo field. Each injection calls the provider once.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class GroupAdminActivity_MembersInjector implements MembersInjector<GroupAdminActivity> {
    private final Provider<GetUserInfo> getUserInfoProvider;

    public GroupAdminActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
        this.getUserInfoProvider = getUserInfoProvider;
    }

    public static MembersInjector<GroupAdminActivity> create(Provider<GetUserInfo> getUserInfoProvider) {
        return new GroupAdminActivity_MembersInjector(getUserInfoProvider);
    }

    @Override
    public void injectMembers(GroupAdminActivity instance) {
        // A null activity fails fast with NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.getUserInfo = getUserInfoProvider.get();
        }
    }

    /**
     * Static variant that takes the provider directly and has no null check.
     */
    public static void injectGetUserInfo(GroupAdminActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
        instance.getUserInfo = getUserInfoProvider.get();
    }
}
