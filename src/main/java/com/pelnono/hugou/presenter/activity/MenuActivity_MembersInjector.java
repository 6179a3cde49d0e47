/*
 * Dagger members injector for MenuActivity's userInfo field, backed by a Provider<GetUserInfo>.
 * injectMembers throws NullPointerException on a null activity and otherwise assigns
 * provider.get(). The static injectUserInfo performs the same assignment without that check, and
 * create wraps a provider in a new injector.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public MenuActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) { 
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<MenuActivity> create(Provider<GetUserInfo> userInfoProvider) {  
      return new MenuActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called afresh for each activity injected.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(MenuActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
