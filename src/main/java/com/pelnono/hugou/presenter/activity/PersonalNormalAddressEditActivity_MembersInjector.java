/*
 * Dagger members injector for PersonalNormalAddressEditActivity that holds a GetUserInfo provider
 * and writes a value from it into the activity's userInfo field. injectMembers throws a
 * NullPointerException for a null activity, while the static injectUserInfo assigns with no check.
 * The provider is queried again on each call.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalNormalAddressEditActivity_MembersInjector implements MembersInjector<PersonalNormalAddressEditActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public PersonalNormalAddressEditActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<PersonalNormalAddressEditActivity> create(Provider<GetUserInfo> userInfoProvider) {
        return new PersonalNormalAddressEditActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(PersonalNormalAddressEditActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The direct field write works only because userInfo is visible within the package.
            instance.userInfo = this.userInfoProvider.get();
        }
    }

    public static void injectUserInfo(PersonalNormalAddressEditActivity instance, Provider<GetUserInfo> userInfoProvider) {
        instance.userInfo = userInfoProvider.get();
    }
}
