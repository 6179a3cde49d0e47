/*
 * Dagger member injector that sets ComplaintStep2Activity's getUserInfo field from a Provider.
 * injectMembers rejects a null activity with a NullPointerException; the static injectGetUserInfo
 * does the same assignment without that check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ComplaintStep2Activity_MembersInjector implements MembersInjector<ComplaintStep2Activity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public ComplaintStep2Activity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<ComplaintStep2Activity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new ComplaintStep2Activity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(ComplaintStep2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider afresh, so whether activities share one GetUserInfo depends on
    // how the provider is scoped.
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(
      ComplaintStep2Activity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
