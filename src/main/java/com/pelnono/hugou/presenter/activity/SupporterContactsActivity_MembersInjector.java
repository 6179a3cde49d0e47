/*
 * Dagger members injector for SupporterContactsActivity. It keeps one Provider of GetUserInfo and,
 * in injectMembers, sets the activity's userInfo field to the provider's value after rejecting a
 * null instance. The static create and injectUserInfo methods offer the same wiring as a factory
 * and as a single-field setter.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class SupporterContactsActivity_MembersInjector implements MembersInjector<SupporterContactsActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public SupporterContactsActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SupporterContactsActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new SupporterContactsActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(SupporterContactsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * This static form skips the null check that injectMembers performs.
   */
  public static void injectUserInfo(
      SupporterContactsActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
