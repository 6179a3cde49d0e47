/*
 * Fills CancellationAffirmActivity's package-private getUserInfo field from a Provider, either
 * through an injector instance or through the static injectGetUserInfo helper. Each route calls
 * the provider's get() when injection happens.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class CancellationAffirmActivity_MembersInjector implements MembersInjector<CancellationAffirmActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public CancellationAffirmActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<CancellationAffirmActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new CancellationAffirmActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(CancellationAffirmActivity instance) {
    // A null instance is rejected with a NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Without this call, switchAccount would receive a null getUserInfo in the type 0 branch.
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(CancellationAffirmActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
