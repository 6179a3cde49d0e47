/*
 * Sets the injected userInfo field of AccountInformationSharingActivity from a Provider.
 * injectMembers throws NullPointerException for a null instance, then assigns the value returned
 * by the provider's get(); the static injectUserInfo does the same assignment with no null check.
 * create just wraps the constructor.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountInformationSharingActivity_MembersInjector implements MembersInjector<AccountInformationSharingActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AccountInformationSharingActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountInformationSharingActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new AccountInformationSharingActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AccountInformationSharingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(AccountInformationSharingActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
