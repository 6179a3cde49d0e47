/*
 * Dagger members injector that fills the package-visible userInfo field of
 * SettingMultiAccountNewActivity from a Provider. injectMembers throws NullPointerException for a
 * null activity and otherwise assigns one provider.get() result. The static injectUserInfo does
 * the same assignment without the null check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SettingMultiAccountNewActivity_MembersInjector
    implements MembersInjector<SettingMultiAccountNewActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public SettingMultiAccountNewActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SettingMultiAccountNewActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new SettingMultiAccountNewActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(SettingMultiAccountNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so the activity holds whatever instance the provider's
    // binding returns at that moment.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(
      SettingMultiAccountNewActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
