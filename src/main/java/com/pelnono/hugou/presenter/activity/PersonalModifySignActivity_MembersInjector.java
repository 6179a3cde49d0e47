/*
 * Dagger members injector that assigns PersonalModifySignActivity's userInfo field from its
 * provider. It does so either through injectMembers, which throws on a null activity, or through
 * the static injectUserInfo helper. Each call asks the provider again, so whether the same
 * GetUserInfo is reused depends on the binding.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalModifySignActivity_MembersInjector
    implements MembersInjector<PersonalModifySignActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalModifySignActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalModifySignActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new PersonalModifySignActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalModifySignActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(
      PersonalModifySignActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
