/*
 * Fills PersonalAddressActivity's injected userInfo field from a Provider. injectMembers rejects a
 * null instance with a NullPointerException, while the static injectUserInfo sets the same field
 * without that check. Each call asks the provider for a value, so the object received depends on
 * the provider's scoping.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class PersonalAddressActivity_MembersInjector implements MembersInjector<PersonalAddressActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public PersonalAddressActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PersonalAddressActivity> create(Provider<GetUserInfo> userInfoProvider) {
    return new PersonalAddressActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(PersonalAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(PersonalAddressActivity instance,
      Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
