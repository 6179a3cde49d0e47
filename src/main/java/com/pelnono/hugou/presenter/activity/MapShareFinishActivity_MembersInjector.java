/*
 * Dagger members injector that fills MapShareFinishActivity's userInfo field from a
 * Provider<GetUserInfo>. injectMembers rejects a null activity with a NullPointerException and
 * otherwise assigns provider.get(). The static injectUserInfo makes the same assignment without
 * the null check, and create wraps the given provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class MapShareFinishActivity_MembersInjector implements MembersInjector<MapShareFinishActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public MapShareFinishActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) { 
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<MapShareFinishActivity> create(Provider<GetUserInfo> userInfoProvider) {  
      return new MapShareFinishActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(MapShareFinishActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so whether activities share one GetUserInfo
    // depends on the provider's scope.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(MapShareFinishActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
