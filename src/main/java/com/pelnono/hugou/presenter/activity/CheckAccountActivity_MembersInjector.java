/*
 * Dagger MembersInjector for CheckAccountActivity. It stores a Provider<GetUserInfo> and writes
 * its value into the activity's package-private getUserInfo field, which supplies the account
 * number for sendCode and sure.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class CheckAccountActivity_MembersInjector implements MembersInjector<CheckAccountActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public CheckAccountActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<CheckAccountActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new CheckAccountActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(CheckAccountActivity instance) {
    if (instance == null) {
      // Rejects a null activity with a NullPointerException before the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Static variant for callers with their own provider; it performs the same assignment without
   * the null check, so a null instance fails on the write.
   */
  public static void injectGetUserInfo(
      CheckAccountActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
