/*
 * Dagger members injector for SetRoleActivity: it fills the roleConfig and getUserInfo fields from
 * their providers with one get call per field. injectMembers sets both fields and rejects a null
 * instance with NullPointerException, while each static inject method sets a single field.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

import javax.inject.Provider;

public final class SetRoleActivity_MembersInjector implements MembersInjector<SetRoleActivity> {
  private final Provider<RoleConfig> roleConfigProvider;
  private final Provider<GetUserInfo> getUserInfoProvider;

  public SetRoleActivity_MembersInjector(Provider<RoleConfig> roleConfigProvider, Provider<GetUserInfo> getUserInfoProvider) {
    this.roleConfigProvider = roleConfigProvider;
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<SetRoleActivity> create(Provider<RoleConfig> roleConfigProvider, Provider<GetUserInfo> getUserInfoProvider) {
    return new SetRoleActivity_MembersInjector(roleConfigProvider, getUserInfoProvider);
  }

  @Override
  public void injectMembers(SetRoleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so the provider's scope decides whether a new or a shared
    // object arrives.
    instance.roleConfig = roleConfigProvider.get();
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectRoleConfig(SetRoleActivity instance, Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }

  public static void injectGetUserInfo(SetRoleActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
