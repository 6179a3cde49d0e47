/*
 * Dagger MembersInjector for ChangeAccountActivity. It holds a Provider<GetUserInfo>, and when
 * asked to inject an activity it assigns a value from that provider to the activity's getUserInfo
 * field. The direct field write works because the field is package-private and both classes share
 * a package.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ChangeAccountActivity_MembersInjector implements MembersInjector<ChangeAccountActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public ChangeAccountActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<ChangeAccountActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new ChangeAccountActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(ChangeAccountActivity instance) {
    if (instance == null) {
      // A null activity fails at once with this NullPointerException instead of reaching the field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Static form of the same assignment for callers holding their own provider; it has no null
   * check, so a null instance fails on the field write itself.
   */
  public static void injectGetUserInfo(
      ChangeAccountActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
