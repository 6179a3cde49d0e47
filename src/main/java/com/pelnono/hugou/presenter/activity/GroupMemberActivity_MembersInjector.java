/*
 * Dagger MembersInjector that fills GroupMemberActivity.getUserInfo from a Provider. injectMembers
 * throws NullPointerException for a null activity. The static injectGetUserInfo performs the same
 * assignment with no null check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class GroupMemberActivity_MembersInjector implements MembersInjector<GroupMemberActivity> {

    private final Provider<GetUserInfo> getUserInfoProvider;

    public GroupMemberActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
        this.getUserInfoProvider = getUserInfoProvider;
    }

    public static MembersInjector<GroupMemberActivity> create(Provider<GetUserInfo> getUserInfoProvider) {
        return new GroupMemberActivity_MembersInjector(getUserInfoProvider);
    }

    @Override
    public void injectMembers(GroupMemberActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh get() is done on each injection, so the instance depends on how the provider is
        // scoped.
        instance.getUserInfo = getUserInfoProvider.get();
    }

    public static void injectGetUserInfo(GroupMemberActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
        instance.getUserInfo = getUserInfoProvider.get();
    }
}
