/*
 * Dagger members injector that sets PersonalQrCodeActivity.userInfo from a Provider. create and
 * injectUserInfo both use the same provider, calling get() once per injection.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalQrCodeActivity_MembersInjector implements MembersInjector<PersonalQrCodeActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public PersonalQrCodeActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<PersonalQrCodeActivity> create(Provider<GetUserInfo> userInfoProvider) {
        return new PersonalQrCodeActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(PersonalQrCodeActivity instance) {
        // Injecting into a null activity fails right away with a NullPointerException instead of
        // failing later on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInfo = userInfoProvider.get();
    }

    public static void injectUserInfo(PersonalQrCodeActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }
}
