/*
 * Dagger members injector that fills AccountSharingPersonalActivity's two GetUserInfo fields,
 * syncUserInfo and userInfo, from two separate providers. The assignment order is syncUserInfo
 * first, then userInfo. injectMembers throws NullPointerException for a null activity before
 * touching either field. The static injectSyncUserInfo and injectUserInfo each set one field
 * without that check, and every call asks its provider for a value again.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class AccountSharingPersonalActivity_MembersInjector implements MembersInjector<AccountSharingPersonalActivity> {
  private final Provider<GetUserInfo> syncUserInfoProvider;

  private final Provider<GetUserInfo> userInfoProvider;

  public AccountSharingPersonalActivity_MembersInjector(Provider<GetUserInfo> syncUserInfoProvider, Provider<GetUserInfo> userInfoProvider) {
    this.syncUserInfoProvider = syncUserInfoProvider;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AccountSharingPersonalActivity> create(Provider<GetUserInfo> syncUserInfoProvider, Provider<GetUserInfo> userInfoProvider) {
    return new AccountSharingPersonalActivity_MembersInjector(syncUserInfoProvider, userInfoProvider);
  }

  @Override
  public void injectMembers(AccountSharingPersonalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncUserInfo = syncUserInfoProvider.get();
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectSyncUserInfo(AccountSharingPersonalActivity instance, Provider<GetUserInfo> syncUserInfoProvider) {
    instance.syncUserInfo = syncUserInfoProvider.get();
  }

  public static void injectUserInfo(AccountSharingPersonalActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
