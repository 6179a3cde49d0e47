/*
 * Dagger members injector that sets PersonalPhonesActivity.userInfo from a Provider. Each
 * injection calls get() once.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalPhonesActivity_MembersInjector implements MembersInjector<PersonalPhonesActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public PersonalPhonesActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<PersonalPhonesActivity> create(Provider<GetUserInfo> userInfoProvider) {
        return new PersonalPhonesActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(PersonalPhonesActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This writes the package-private field directly, which is why the injector lives in the
        // same package as the activity.
        instance.userInfo = userInfoProvider.get();
    }

    public static void injectUserInfo(PersonalPhonesActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }
}
