/*
 * Dagger members injector that sets SettingMultiAccountBindActivity.userInfo from the Provider
 * given to its constructor or to create(). It asks the provider afresh on each injection.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SettingMultiAccountBindActivity_MembersInjector implements MembersInjector<SettingMultiAccountBindActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public SettingMultiAccountBindActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SettingMultiAccountBindActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new SettingMultiAccountBindActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(SettingMultiAccountBindActivity instance) {
    // injectMembers rejects a null activity with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static variant that assigns the field directly without the null check, so a null instance
   * throws from the assignment itself.
   */
  public static void injectUserInfo(
      SettingMultiAccountBindActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
