/*
 * Sets the userInfo field of a PersonalHgIdActivity from a Provider of GetUserInfo. The assignment
 * runs either through an instance made by create and then injectMembers, or through the static
 * injectUserInfo. Each call asks the provider again, so whether the same object comes back depends
 * on how the provider is bound.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalHgIdActivity_MembersInjector implements MembersInjector<PersonalHgIdActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalHgIdActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalHgIdActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new PersonalHgIdActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalHgIdActivity instance) {
    // A null activity fails at once with NullPointerException; injectUserInfo has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(PersonalHgIdActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
