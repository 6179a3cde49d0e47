/*
 * Sets the injected userInfo field of AccountDelegationActivity from a Provider. injectMembers
 * throws NullPointerException for a null instance and otherwise assigns the value returned by the
 * provider's get(); injectUserInfo does the same assignment without the null check. create is a
 * static factory equal to calling the constructor.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountDelegationActivity_MembersInjector implements MembersInjector<AccountDelegationActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AccountDelegationActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountDelegationActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new AccountDelegationActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AccountDelegationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(AccountDelegationActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
