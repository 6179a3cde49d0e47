/*
 * Sets FeedBackActivity's injected GetUserInfo field from a Provider, with an instance method and
 * a static one that do the same assignment.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public FeedBackActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<FeedBackActivity> create(Provider<GetUserInfo> getUserInfoProvider) {
    return new FeedBackActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // Rejects a null target before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Static form of the same assignment for one field, taking the provider as an argument.
   */
  public static void injectGetUserInfo(FeedBackActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
