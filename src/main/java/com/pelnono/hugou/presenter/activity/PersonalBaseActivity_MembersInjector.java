/*
 * Fills PersonalBaseActivity's two injected GetUserInfo fields, each from its own Provider.
 * injectMembers throws a NullPointerException for a null instance, then sets userInfo and
 * syncUserInfo in that order. The static injectUserInfo and injectSyncUserInfo each set one field
 * without the null check. Because each field asks its own provider, whether the two fields hold
 * the same object depends on how those providers are bound.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalBaseActivity_MembersInjector implements MembersInjector<PersonalBaseActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalBaseActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    this.userInfoProvider = userInfoProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalBaseActivity> create(
      Provider<GetUserInfo> userInfoProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalBaseActivity_MembersInjector(userInfoProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  public static void injectUserInfo(PersonalBaseActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectSyncUserInfo(PersonalBaseActivity instance,
      Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
