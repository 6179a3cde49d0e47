/*
 * Dagger members injector that assigns PersonalModifyHgIDActivity's userInfo field from its
 * provider. It does so either through injectMembers, which throws on a null activity, or through
 * the static injectUserInfo helper. Each call asks the provider again, so whether the same
 * GetUserInfo is reused depends on the binding.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalModifyHgIDActivity_MembersInjector
    implements MembersInjector<PersonalModifyHgIDActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalModifyHgIDActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalModifyHgIDActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new PersonalModifyHgIDActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalModifyHgIDActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(
      PersonalModifyHgIDActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
