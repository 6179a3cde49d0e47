/*
 * Fills MsgSendUtil's getUserInfo field from a Provider, either through injectMembers on an
 * instance or through the static injectGetUserInfo helper. Each call asks the provider for a fresh
 * get().
 */
package com.pelnono.hugou.presenter.chat.utils;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class MsgSendUtil_MembersInjector implements MembersInjector<MsgSendUtil> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public MsgSendUtil_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<MsgSendUtil> create(Provider<GetUserInfo> getUserInfoProvider) {
    return new MsgSendUtil_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(MsgSendUtil instance) {
    // A null target raises NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(MsgSendUtil instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
