/*
 * Sets the activity's getUserInfo field from a Provider, taking a fresh value from get() on every
 * injection. injectMembers throws NullPointerException for a null activity, and the static
 * injectGetUserInfo can be called without an instance of this class.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class GroupInfoBaseActivity_MembersInjector implements MembersInjector<GroupInfoBaseActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public GroupInfoBaseActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<GroupInfoBaseActivity> create(Provider<GetUserInfo> getUserInfoProvider) {
    return new GroupInfoBaseActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(GroupInfoBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectGetUserInfo(instance, getUserInfoProvider);
  }

  public static void injectGetUserInfo(GroupInfoBaseActivity instance,
      Provider<GetUserInfo> getUserInfoProvider) {
    // Direct field access works because getUserInfo is package-private and this class shares its
    // package.
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
