/*
 * Dagger member injector that assigns SearchAddressActivity's package-private userInfo from a
 * Provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SearchAddressActivity_MembersInjector implements MembersInjector<SearchAddressActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public SearchAddressActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SearchAddressActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new SearchAddressActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(SearchAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Throws NullPointerException above for a null activity; each call fetches from the provider
    // again.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(SearchAddressActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    // Static helper with the same assignment but no null check on the activity.
    instance.userInfo = userInfoProvider.get();
  }
}
