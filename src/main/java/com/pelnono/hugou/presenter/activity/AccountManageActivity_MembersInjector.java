/*
 * Dagger members injector that assigns AccountManageActivity.userInfo from a
 * Provider<GetUserInfo>. injectMembers throws NullPointerException for a null activity. The static
 * injectUserInfo sets the same field without that check, and both call the provider each time they
 * run.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountManageActivity_MembersInjector implements MembersInjector<AccountManageActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AccountManageActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountManageActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new AccountManageActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AccountManageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(AccountManageActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
