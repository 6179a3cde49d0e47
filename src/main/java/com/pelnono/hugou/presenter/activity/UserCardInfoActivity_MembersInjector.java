/*
 * Dagger MembersInjector that sets UserCardInfoActivity's getUserInfo field from a single
 * provider. The injection happens through injectMembers or through the static injectGetUserInfo
 * helper.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class UserCardInfoActivity_MembersInjector
    implements MembersInjector<UserCardInfoActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public UserCardInfoActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<UserCardInfoActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new UserCardInfoActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(UserCardInfoActivity instance) {
    // A null instance fails with a clear message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check and writes the field directly.
   */
  public static void injectGetUserInfo(
      UserCardInfoActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
