/*
 * Dagger MembersInjector that fills UserCardActivity's userInfo and roleConfig fields from two
 * providers. It does this either all at once through injectMembers, or one field at a time through
 * the static helpers.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

import javax.inject.Provider;

public final class UserCardActivity_MembersInjector implements MembersInjector<UserCardActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<RoleConfig> roleConfigProvider;

  public UserCardActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider, Provider<RoleConfig> roleConfigProvider) {
    this.userInfoProvider = userInfoProvider;
    this.roleConfigProvider = roleConfigProvider;
  }

  public static MembersInjector<UserCardActivity> create(
      Provider<GetUserInfo> userInfoProvider, Provider<RoleConfig> roleConfigProvider) {
    return new UserCardActivity_MembersInjector(userInfoProvider, roleConfigProvider);
  }

  @Override
  public void injectMembers(UserCardActivity instance) {
    // The null check runs before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether the same object comes back depends on the
    // provider's scope.
    instance.userInfo = userInfoProvider.get();
    instance.roleConfig = roleConfigProvider.get();
  }

  /**
   * The static helpers set a single field and skip the null check, so a null instance fails on the
   * field write.
   */
  public static void injectUserInfo(
      UserCardActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectRoleConfig(
      UserCardActivity instance, Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }
}
