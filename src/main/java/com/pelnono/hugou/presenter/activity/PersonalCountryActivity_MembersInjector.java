/*
 * Fills PersonalCountryActivity's two injected GetUserInfo fields, userInfo and then syncUserInfo,
 * each from its own provider. Each field gets its own get() call, so whether both hold the same
 * object depends on how the providers are scoped.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalCountryActivity_MembersInjector implements MembersInjector<PersonalCountryActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalCountryActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    this.userInfoProvider = userInfoProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalCountryActivity> create(
      Provider<GetUserInfo> userInfoProvider, Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalCountryActivity_MembersInjector(userInfoProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalCountryActivity instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  /**
   * Static form that sets only syncUserInfo, leaving userInfo untouched, with no null check on the
   * instance.
   */
  public static void injectSyncUserInfo(PersonalCountryActivity instance,
      Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
