/*
 * Fills the activity's two @Inject GetUserInfo fields from their providers, either together
 * through injectMembers or one at a time through the static inject methods.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalSchoolAddActivity_MembersInjector implements MembersInjector<PersonalSchoolAddActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;
  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalSchoolAddActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalSchoolAddActivity> create(
      Provider<GetUserInfo> getUserInfoProvider, Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalSchoolAddActivity_MembersInjector(getUserInfoProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalSchoolAddActivity instance) {
    // A null target fails at once with a NullPointerException, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so whether the two fields share one
    // instance depends on how the providers are bound.
    instance.getUserInfo = getUserInfoProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  public static void injectGetUserInfo(PersonalSchoolAddActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectSyncUserInfo(PersonalSchoolAddActivity instance,
      Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
