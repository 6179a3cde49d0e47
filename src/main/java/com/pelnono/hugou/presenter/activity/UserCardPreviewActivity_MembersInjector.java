/*
 * Dagger MembersInjector for UserCardPreviewActivity. It fills the activity's getUserInfo field
 * from the held Provider, calling get() on each injection.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.model.entity.GetUserInfo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserCardPreviewActivity_MembersInjector implements MembersInjector<UserCardPreviewActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public UserCardPreviewActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<UserCardPreviewActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new UserCardPreviewActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(UserCardPreviewActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Static variant that assigns the same field without the null check on instance.
   */
  public static void injectGetUserInfo(
      UserCardPreviewActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
