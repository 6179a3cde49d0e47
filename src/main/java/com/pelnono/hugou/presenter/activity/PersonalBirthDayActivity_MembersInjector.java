/*
 * Fills the userInfo field of a PersonalBirthDayActivity from a GetUserInfo provider, either
 * through the MembersInjector interface or through a static helper.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalBirthDayActivity_MembersInjector implements MembersInjector<PersonalBirthDayActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalBirthDayActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalBirthDayActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new PersonalBirthDayActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalBirthDayActivity instance) {
    // A null activity is rejected with NullPointerException, but the static injectUserInfo helper
    // has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get runs on each injection, so whether instances are shared depends on how
    // the provider is bound.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(PersonalBirthDayActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
