/*
 * Fills the GetUserInfo field of SettingMultiAccountRelationActivity through Dagger's
 * MembersInjector, taking the value from the provider on each call.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SettingMultiAccountRelationActivity_MembersInjector implements MembersInjector<SettingMultiAccountRelationActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public SettingMultiAccountRelationActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SettingMultiAccountRelationActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new SettingMultiAccountRelationActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(SettingMultiAccountRelationActivity instance) {
    // A null activity raises NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static form that sets the same field without the null check.
   */
  public static void injectUserInfo(SettingMultiAccountRelationActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
