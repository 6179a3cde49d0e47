/*
 * Dagger member injector that fills ScanActivity's package-private userInfo from a Provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public ScanActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<ScanActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new ScanActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the provider's scope decides whether a shared or
    // a new GetUserInfo is assigned.
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check on the activity.
   */
  public static void injectUserInfo(ScanActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
