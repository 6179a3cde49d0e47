/*
 * Dagger members injector that assigns AccountTransferInfoActivity.userInfo from its Provider.
 * Being in the same package lets it write the package-private field.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountTransferInfoActivity_MembersInjector implements MembersInjector<AccountTransferInfoActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AccountTransferInfoActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountTransferInfoActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new AccountTransferInfoActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AccountTransferInfoActivity instance) {
    // Rejects a null instance with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static per-field form: pulls one value from the provider into the given instance, with no null
   * check.
   */
  public static void injectUserInfo(AccountTransferInfoActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
