/*
 * Dagger MembersInjector that fills GroupChatLogActivity's package-visible getUserInfo field from
 * a Provider, either through injectMembers or through the static injectGetUserInfo helper.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class GroupChatLogActivity_MembersInjector
    implements MembersInjector<GroupChatLogActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public GroupChatLogActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<GroupChatLogActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new GroupChatLogActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(GroupChatLogActivity instance) {
    // A null activity fails at once with a NullPointerException instead of reaching the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  public static void injectGetUserInfo(GroupChatLogActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    // Same field write as injectMembers, but without the null check.
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
