/*
 * Fills the public getUserInfo field of a RegisterActivity from a Provider, asking the provider
 * again on each injectMembers call.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
    private final Provider<GetUserInfo> getUserInfoProvider;

    public RegisterActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
        this.getUserInfoProvider = getUserInfoProvider;
    }

    public static MembersInjector<RegisterActivity> create(
            Provider<GetUserInfo> getUserInfoProvider) {
        return new RegisterActivity_MembersInjector(getUserInfoProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        // A null target is rejected with an exception before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.getUserInfo = getUserInfoProvider.get();
    }
}
