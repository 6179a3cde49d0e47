/*
 * Assigns the three injected fields of PersonalBusinessActivity (userInfo, roleConfig and
 * syncUserInfo), each from its own provider. injectMembers rejects a null activity and then fills
 * all three in one call. Each static inject helper sets a single field and skips the null check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

public final class PersonalBusinessActivity_MembersInjector implements MembersInjector<PersonalBusinessActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<RoleConfig> roleConfigProvider;

  /**
   * This is a separate provider of the same GetUserInfo type, so syncUserInfo and userInfo are
   * supplied independently and may be different objects.
   */
  private final Provider<GetUserInfo> syncUserInfoProvider;

  public PersonalBusinessActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider,
      Provider<RoleConfig> roleConfigProvider, Provider<GetUserInfo> syncUserInfoProvider) {
    this.userInfoProvider = userInfoProvider;
    this.roleConfigProvider = roleConfigProvider;
    this.syncUserInfoProvider = syncUserInfoProvider;
  }

  public static MembersInjector<PersonalBusinessActivity> create(
      Provider<GetUserInfo> userInfoProvider, Provider<RoleConfig> roleConfigProvider,
      Provider<GetUserInfo> syncUserInfoProvider) {
    return new PersonalBusinessActivity_MembersInjector(
        userInfoProvider, roleConfigProvider, syncUserInfoProvider);
  }

  @Override
  public void injectMembers(PersonalBusinessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the result of its own provider's get, in the order userInfo, roleConfig,
    // syncUserInfo.
    instance.userInfo = userInfoProvider.get();
    instance.roleConfig = roleConfigProvider.get();
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  public static void injectUserInfo(PersonalBusinessActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectRoleConfig(PersonalBusinessActivity instance,
      Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }

  public static void injectSyncUserInfo(PersonalBusinessActivity instance,
      Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }
}
