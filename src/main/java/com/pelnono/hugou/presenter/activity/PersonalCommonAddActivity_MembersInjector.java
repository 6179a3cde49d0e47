/*
 * Fills PersonalCommonAddActivity's injected userInfo field by calling the provider once for each
 * injectMembers call.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalCommonAddActivity_MembersInjector implements MembersInjector<PersonalCommonAddActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalCommonAddActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalCommonAddActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new PersonalCommonAddActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalCommonAddActivity instance) {
    // A null target is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static form for setting the single field; it does not check for a null instance.
   */
  public static void injectUserInfo(PersonalCommonAddActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
