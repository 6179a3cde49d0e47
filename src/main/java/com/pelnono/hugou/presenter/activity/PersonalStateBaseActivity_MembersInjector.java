/*
 * Dagger members injector that fills the activity's package-private userInfo field from a
 * provider.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalStateBaseActivity_MembersInjector
    implements MembersInjector<PersonalStateBaseActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalStateBaseActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalStateBaseActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new PersonalStateBaseActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalStateBaseActivity instance) {
    // A null instance is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field gets whatever get() returns, so whether it is shared with other screens depends on
    // how the provider is scoped.
    instance.userInfo = userInfoProvider.get();
  }

  /**
   * Static form that sets just this one field, again by calling get() on the provider each time.
   */
  public static void injectUserInfo(
      PersonalStateBaseActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
