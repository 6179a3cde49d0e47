/*
 * Dagger members injector that fills PersonalJurisdictionActivity's getUserInfo and roleConfig
 * fields from two providers. injectMembers sets both in one call and rejects a null instance,
 * while each static helper sets a single field. Every assignment calls get() on its provider at
 * that moment, so which instance is handed over depends on the provider's binding.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

public final class PersonalJurisdictionActivity_MembersInjector implements MembersInjector<PersonalJurisdictionActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<RoleConfig> roleConfigProvider;

  public PersonalJurisdictionActivity_MembersInjector(
      Provider<GetUserInfo> getUserInfoProvider, Provider<RoleConfig> roleConfigProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
    this.roleConfigProvider = roleConfigProvider;
  }

  /**
   * Factory equivalent of the constructor. The injector keeps the providers, not their values, so
   * each injectMembers call asks them again.
   */
  public static MembersInjector<PersonalJurisdictionActivity> create(
      Provider<GetUserInfo> getUserInfoProvider, Provider<RoleConfig> roleConfigProvider) {
    return new PersonalJurisdictionActivity_MembersInjector(
        getUserInfoProvider, roleConfigProvider);
  }

  @Override
  public void injectMembers(PersonalJurisdictionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
    instance.roleConfig = roleConfigProvider.get();
  }

  public static void injectGetUserInfo(
      PersonalJurisdictionActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectRoleConfig(
      PersonalJurisdictionActivity instance, Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }
}
