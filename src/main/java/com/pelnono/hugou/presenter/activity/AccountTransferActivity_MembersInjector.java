/*
 * Dagger members injector that fills AccountTransferActivity.userInfo from a Provider. It can
 * write the package-private field because it is in the same package.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountTransferActivity_MembersInjector implements MembersInjector<AccountTransferActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AccountTransferActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountTransferActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new AccountTransferActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AccountTransferActivity instance) {
    // A null target throws NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static per-field form: takes one value from the provider for a single instance, with no null
   * check.
   */
  public static void injectUserInfo(AccountTransferActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
