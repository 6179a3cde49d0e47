/*
 * Dagger members injector that fills SetSecurityPswActivity's getUserInfo field from a Provider
 * given to the constructor or to create(). injectMembers needs a non-null activity, and it asks
 * the provider again on every call.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SetSecurityPswActivity_MembersInjector implements MembersInjector<SetSecurityPswActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public SetSecurityPswActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<SetSecurityPswActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new SetSecurityPswActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(SetSecurityPswActivity instance) {
    // A null target is refused with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
