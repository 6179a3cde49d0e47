/*
 * Lets Dagger fill the GetUserInfo field of an AddressBooksActivity from a provider. injectMembers
 * checks the target first, while the static injectUserInfo assigns from a provider passed by the
 * caller without that check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class AddressBooksActivity_MembersInjector implements MembersInjector<AddressBooksActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public AddressBooksActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<AddressBooksActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new AddressBooksActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(AddressBooksActivity instance) {
    // A null target fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so the activity gets that provider's current value.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(AddressBooksActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
