/*
 * Dagger members injector that fills ChatActivity's userInfo, currentUser and roleConfig fields
 * from three providers given at construction. injectMembers calls get() on each provider on every
 * call. Whether the activity receives a shared or a fresh object therefore depends on the
 * provider's scope. The static inject methods set one field each from a caller-given provider.
 */
package com.pelnono.hugou.presenter.chat.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.CurrentUserModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.imbase.model.param.RoleConfig;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<CurrentUserModel> currentUserProvider;

  private final Provider<RoleConfig> roleConfigProvider;

  public ChatActivity_MembersInjector(
      Provider<GetUserInfo> userInfoProvider,
      Provider<CurrentUserModel> currentUserProvider,
      Provider<RoleConfig> roleConfigProvider) {
    this.userInfoProvider = userInfoProvider;
    this.currentUserProvider = currentUserProvider;
    this.roleConfigProvider = roleConfigProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<GetUserInfo> userInfoProvider,
      Provider<CurrentUserModel> currentUserProvider,
      Provider<RoleConfig> roleConfigProvider) {
    return new ChatActivity_MembersInjector(
        userInfoProvider, currentUserProvider, roleConfigProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // A null target fails before any provider is asked, so no provider work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order userInfo, currentUser, roleConfig. A failing provider leaves
    // the later fields unset.
    instance.userInfo = userInfoProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.roleConfig = roleConfigProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null.
   */
  public static void injectUserInfo(ChatActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectCurrentUser(ChatActivity instance,
      Provider<CurrentUserModel> currentUserProvider) {
    instance.currentUser = currentUserProvider.get();
  }

  public static void injectRoleConfig(ChatActivity instance,
      Provider<RoleConfig> roleConfigProvider) {
    instance.roleConfig = roleConfigProvider.get();
  }
}
