/*
 * Sets SearchBaseActivity's getUserInfo field from a Provider, taking a new get() on each
 * injection. create builds an injector, and injectGetUserInfo sets the same field without the null
 * check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class SearchBaseActivity_MembersInjector implements MembersInjector<SearchBaseActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public SearchBaseActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<SearchBaseActivity> create(Provider<GetUserInfo> getUserInfoProvider) {
      return new SearchBaseActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(SearchBaseActivity instance) {
    // A null target is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(SearchBaseActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
