/*
 * Dagger members injector for PersonalNormalAddressActivity that holds a GetUserInfo provider and
 * writes a value from it into the activity's userInfo field. injectMembers rejects a null activity
 * with a NullPointerException, while the static injectUserInfo assigns with no null check. The
 * provider is asked again on every call.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalNormalAddressActivity_MembersInjector implements MembersInjector<PersonalNormalAddressActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public PersonalNormalAddressActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<PersonalNormalAddressActivity> create(Provider<GetUserInfo> userInfoProvider) {
        return new PersonalNormalAddressActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(PersonalNormalAddressActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The direct assignment works only because userInfo is visible within the package.
            instance.userInfo = this.userInfoProvider.get();
        }
    }

    public static void injectUserInfo(PersonalNormalAddressActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }
}
