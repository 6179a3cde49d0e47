/*
 * Dagger members injector that sets both GetUserInfo fields, userInfo and syncUserInfo, each from
 * its own provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalVirtualNickActivity_MembersInjector
    implements MembersInjector<PersonalVirtualNickActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalVirtualNickActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider, Provider<GetUserInfo> syncUserInfoProvider) {
    this.userInfoProvider = userInfoProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalVirtualNickActivity> create(
      Provider<GetUserInfo> userInfoProvider, Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalVirtualNickActivity_MembersInjector(userInfoProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalVirtualNickActivity instance) {
    // A null instance is rejected with NullPointerException before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its own provider's get() returns. Whether the two are the same
    // object, or shared with other screens, depends on how the providers are bound.
    instance.userInfo = userInfoProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  /**
   * Static helpers that set one field at a time, each calling get() on the provider passed in.
   */
  public static void injectUserInfo(
      PersonalVirtualNickActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectSyncUserInfo(
      PersonalVirtualNickActivity instance, Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
