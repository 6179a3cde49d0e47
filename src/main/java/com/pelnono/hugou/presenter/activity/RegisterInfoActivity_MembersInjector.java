/*
 * Sets the public getUserInfo field of a RegisterInfoActivity from a Dagger Provider.
 * injectMembers throws NullPointerException for a null activity; otherwise it asks the provider
 * for a value each time it is called.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class RegisterInfoActivity_MembersInjector implements MembersInjector<RegisterInfoActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public RegisterInfoActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<RegisterInfoActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new RegisterInfoActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(RegisterInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which is why getUserInfo in the activity cannot be private.
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
