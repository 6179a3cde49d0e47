/*
 * Dagger members injector that fills userInfo on SelectCreateGroupActivity from a GetUserInfo
 * provider, either for a whole instance through injectMembers or through the static injectUserInfo
 * helper.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SelectCreateGroupActivity_MembersInjector implements MembersInjector<SelectCreateGroupActivity> {
    private final Provider<GetUserInfo> userInfoProvider;

    public SelectCreateGroupActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<SelectCreateGroupActivity> create(Provider<GetUserInfo> userInfoProvider) {

        return new SelectCreateGroupActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(SelectCreateGroupActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ((BaseSelectFriendActivity) instance).userInfo = this.userInfoProvider.get();
            instance.userInfo = this.userInfoProvider.get();
        }
    }

    public static void injectUserInfo(SelectCreateGroupActivity instance, Provider<GetUserInfo> userInfoProvider) {
        // Sets only the subclass field, not the base class one.
        instance.userInfo = userInfoProvider.get();
    }
}
