/*
 * Fills PersonalSchoolActivity's three injected fields from Dagger providers. create wraps three
 * providers in an injector, and injectMembers calls get on each one to assign userInfo, roleConfig
 * and syncUserInfo. The static inject methods set a single field from a provider given at call
 * time. userInfo and syncUserInfo share the GetUserInfo type, so only their position in the
 * constructor tells their providers apart.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

public final class PersonalSchoolActivity_MembersInjector implements MembersInjector<PersonalSchoolActivity> {
  private final Provider<GetUserInfo> userInfoProvider;
  private final Provider<RoleConfig> roleConfigProvider;
  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalSchoolActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider,
      Provider<RoleConfig> roleConfigProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    this.userInfoProvider = userInfoProvider;
    this.roleConfigProvider = roleConfigProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalSchoolActivity> create(
      Provider<GetUserInfo> userInfoProvider,
      Provider<RoleConfig> roleConfigProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalSchoolActivity_MembersInjector(
        userInfoProvider, roleConfigProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalSchoolActivity instance) {
    // A null target fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so a later injection may assign different instances.
    instance.userInfo = userInfoProvider.get();
    instance.roleConfig = roleConfigProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  /**
   * These helpers ignore the stored providers and call get on the provider passed in.
   */
  public static void injectUserInfo(PersonalSchoolActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectRoleConfig(PersonalSchoolActivity instance,
      Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }

  public static void injectSyncUserInfo(PersonalSchoolActivity instance,
      Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
