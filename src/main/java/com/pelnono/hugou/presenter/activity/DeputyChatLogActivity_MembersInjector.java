/*
 * Dagger member injector that sets DeputyChatLogActivity's getUserInfo field from a Provider.
 * injectMembers throws NullPointerException for a null activity; the static injectGetUserInfo
 * assigns the field without that check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class DeputyChatLogActivity_MembersInjector implements MembersInjector<DeputyChatLogActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public DeputyChatLogActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<DeputyChatLogActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new DeputyChatLogActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(DeputyChatLogActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether instances are shared depends on the provider's
    // scope.
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(
      DeputyChatLogActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
