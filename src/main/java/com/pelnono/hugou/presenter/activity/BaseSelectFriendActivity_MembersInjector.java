/*
 * Dagger members injector for BaseSelectFriendActivity. It holds a Provider of GetUserInfo and, in
 * injectMembers, writes the provided value into the activity's package-private userInfo field,
 * throwing NullPointerException for a null instance. injectUserInfo makes the same write without
 * that null check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseSelectFriendActivity_MembersInjector implements MembersInjector<BaseSelectFriendActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public BaseSelectFriendActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<BaseSelectFriendActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new BaseSelectFriendActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(BaseSelectFriendActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(BaseSelectFriendActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
