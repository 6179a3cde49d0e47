/*
 * Sets the userInfo field of PersonalCityActivity from a single provider, either through
 * injectMembers, which first rejects a null target, or through the static injectUserInfo helper.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class PersonalCityActivity_MembersInjector
    implements MembersInjector<PersonalCityActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalCityActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalCityActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new PersonalCityActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalCityActivity instance) {
    // Fails fast with a clear message instead of a later NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for the value once here, so later provider changes don't reach this
    // activity.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(
      PersonalCityActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
