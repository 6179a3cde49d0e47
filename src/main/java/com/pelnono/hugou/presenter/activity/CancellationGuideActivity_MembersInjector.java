/*
 * Dagger members injector for CancellationGuideActivity. It holds a GetUserInfo Provider and
 * assigns the provider's value to the activity's package-visible getUserInfo field.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class CancellationGuideActivity_MembersInjector implements MembersInjector<CancellationGuideActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public CancellationGuideActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<CancellationGuideActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new CancellationGuideActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(CancellationGuideActivity instance) {
    // A null activity is rejected with NullPointerException; the static injectGetUserInfo below
    // makes the same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(
      CancellationGuideActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
