/*
 * Fills the two GetUserInfo fields of PersonalBusinessAddActivity from their providers.
 * injectMembers sets both fields at once and rejects a null target; the static helpers set one
 * field each.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalBusinessAddActivity_MembersInjector
    implements MembersInjector<PersonalBusinessAddActivity> {
  /**
   * A separate provider for each field lets the two fields receive different GetUserInfo objects.
   */
  private final Provider<GetUserInfo> getUserInfoProvider;
  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalBusinessAddActivity_MembersInjector(
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalBusinessAddActivity> create(
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalBusinessAddActivity_MembersInjector(
        getUserInfoProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalBusinessAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called at injection time, so the activity keeps whatever instance each
    // provider returns then.
    instance.getUserInfo = getUserInfoProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  public static void injectGetUserInfo(
      PersonalBusinessAddActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectSyncUserInfo(
      PersonalBusinessAddActivity instance, Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
