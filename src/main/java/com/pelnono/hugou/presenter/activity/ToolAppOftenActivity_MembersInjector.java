/*
 * Dagger members injector for ToolAppOftenActivity. It keeps one Provider of GetUserInfo, and
 * injectMembers sets the activity's userInfo field to its value after rejecting a null instance.
 * The static create and injectUserInfo methods offer the same wiring as a factory and as a
 * single-field setter.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ToolAppOftenActivity_MembersInjector implements MembersInjector<ToolAppOftenActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public ToolAppOftenActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<ToolAppOftenActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new ToolAppOftenActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(ToolAppOftenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * This static form skips the null check in injectMembers.
   */
  public static void injectUserInfo(ToolAppOftenActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
