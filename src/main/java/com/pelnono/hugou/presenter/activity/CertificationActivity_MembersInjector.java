/*
 * Dagger members injector for CertificationActivity. It holds a GetUserInfo Provider and assigns
 * the provider's value to the activity's package-visible getUserInfo field.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class CertificationActivity_MembersInjector implements MembersInjector<CertificationActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public CertificationActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<CertificationActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new CertificationActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(CertificationActivity instance) {
    // A null activity is rejected with NullPointerException; the static injectGetUserInfo makes
    // the same assignment with no check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(
      CertificationActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
