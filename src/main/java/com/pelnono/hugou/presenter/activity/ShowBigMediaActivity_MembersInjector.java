/*
 * Dagger members injector for ShowBigMediaActivity. It keeps one Provider of GetUserInfo, and
 * injectMembers assigns a value from that provider to the activity's userInfo field. The static
 * create and injectUserInfo methods do the same wiring as a factory and as a single-field setter.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ShowBigMediaActivity_MembersInjector implements MembersInjector<ShowBigMediaActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public ShowBigMediaActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<ShowBigMediaActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new ShowBigMediaActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(ShowBigMediaActivity instance) {
    // A null activity fails fast here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check on the instance.
   */
  public static void injectUserInfo(ShowBigMediaActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
