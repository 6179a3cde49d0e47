/*
 * Sets the injected userInfo field of AccountJurisdictionActivity from a Provider. injectMembers
 * throws NullPointerException for a null instance, then assigns the provider's get() result;
 * injectUserInfo makes the same assignment with no null check. create is a static factory for the
 * constructor.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountJurisdictionActivity_MembersInjector implements MembersInjector<AccountJurisdictionActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AccountJurisdictionActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountJurisdictionActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new AccountJurisdictionActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AccountJurisdictionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(AccountJurisdictionActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
