/*
 * Lets Dagger fill the GetUserInfo field of an AddRelationActivity from a provider. injectMembers
 * checks the target first and then assigns a value from the stored provider, while the static
 * injectGetUserInfo assigns from a provider passed by the caller without that check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class AddRelationActivity_MembersInjector implements MembersInjector<AddRelationActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public AddRelationActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<AddRelationActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new AddRelationActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(AddRelationActivity instance) {
    // The target is checked so that a null activity fails with a clear message before the provider
    // is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once on each call, so every injection assigns whatever the provider
    // returns at that moment.
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(AddRelationActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
