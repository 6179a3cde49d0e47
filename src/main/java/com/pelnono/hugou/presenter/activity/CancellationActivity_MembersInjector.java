/*
 * Fills CancellationActivity's package-private getUserInfo field from a Provider, either through
 * an injector instance built by create() or through the static injectGetUserInfo helper. Both
 * routes call the provider's get() at the moment of injection.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class CancellationActivity_MembersInjector implements MembersInjector<CancellationActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public CancellationActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<CancellationActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new CancellationActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(CancellationActivity instance) {
    // A null instance is rejected with a NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Without this call the activity's getUserInfo stays null.
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(CancellationActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
