/*
 * Dagger MembersInjector for ChatSettingActivity. It keeps a Provider<GetUserInfo> and writes the
 * provider's value straight into the activity's package-private userInfo field, which the activity
 * then hands to its delegate in initValue.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ChatSettingActivity_MembersInjector implements MembersInjector<ChatSettingActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public ChatSettingActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<ChatSettingActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new ChatSettingActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(ChatSettingActivity instance) {
    if (instance == null) {
      // A null activity fails here with a NullPointerException before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static form of the same write for callers with their own provider; it skips the null check, so
   * a null instance fails on the assignment.
   */
  public static void injectUserInfo(
      ChatSettingActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
