/*
 * Dagger MembersInjector that sets GroupInfoActivity's package-visible getUserInfo field from a
 * Provider, through injectMembers or the static injectGetUserInfo helper.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class GroupInfoActivity_MembersInjector
    implements MembersInjector<GroupInfoActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public GroupInfoActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<GroupInfoActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new GroupInfoActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(GroupInfoActivity instance) {
    // Rejects a null activity before its field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Static form of the same write, without the null check.
   */
  public static void injectGetUserInfo(GroupInfoActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
