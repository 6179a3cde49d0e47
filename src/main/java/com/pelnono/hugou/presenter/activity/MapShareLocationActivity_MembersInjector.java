/*
 * Dagger members injector that sets MapShareLocationActivity's userInfo field from a
 * Provider<GetUserInfo>. injectMembers throws NullPointerException for a null activity, otherwise
 * it assigns provider.get(). The static injectUserInfo does the same assignment without the null
 * check, and create builds an injector around the provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class MapShareLocationActivity_MembersInjector
    implements MembersInjector<MapShareLocationActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public MapShareLocationActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<MapShareLocationActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new MapShareLocationActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(MapShareLocationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new provider.get() call is made for each injected activity.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(
      MapShareLocationActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
