/*
 * Dagger members injector for FriendContactsActivity: each injection sets the activity's userInfo
 * field from one userInfoProvider.get() call. injectMembers throws NullPointerException for a null
 * instance, while the static injectUserInfo makes the same assignment without that check.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.model.entity.GetUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendContactsActivity_MembersInjector implements MembersInjector<FriendContactsActivity> {
  private final Provider<GetUserInfo> userInfoProvider;
  
  public FriendContactsActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {  
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<FriendContactsActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new FriendContactsActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(FriendContactsActivity instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.userInfo = userInfoProvider.get();  
  }
  

  public static void injectUserInfo(FriendContactsActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
