/*
 * Fills RoleContactsActivity's roleConfig and getUserInfo fields from two Dagger Providers.
 * injectMembers sets both fields in order and throws NullPointerException for a null activity. The
 * static injectRoleConfig and injectGetUserInfo methods each set one field and skip the null
 * check. Every call asks its provider again, so the activity gets whatever instance the provider's
 * scope returns at that moment.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

import javax.inject.Provider;

public final class RoleContactsActivity_MembersInjector implements MembersInjector<RoleContactsActivity> {
  private final Provider<RoleConfig> roleConfigProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  public RoleContactsActivity_MembersInjector(Provider<RoleConfig> roleConfigProvider,
      Provider<GetUserInfo> getUserInfoProvider) {
    this.roleConfigProvider = roleConfigProvider;
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<RoleContactsActivity> create(
      Provider<RoleConfig> roleConfigProvider,
      Provider<GetUserInfo> getUserInfoProvider) {
    return new RoleContactsActivity_MembersInjector(roleConfigProvider, getUserInfoProvider);
  }

  @Override
  public void injectMembers(RoleContactsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.roleConfig = roleConfigProvider.get();
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Sets only roleConfig; a null activity fails with a NullPointerException on the field write
   * instead of the explicit message.
   */
  public static void injectRoleConfig(RoleContactsActivity instance,
      Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }

  public static void injectGetUserInfo(RoleContactsActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
