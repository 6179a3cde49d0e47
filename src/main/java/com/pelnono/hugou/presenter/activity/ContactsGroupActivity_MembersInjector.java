/*
 * Dagger member injector that sets ContactsGroupActivity's userInfo field from a Provider.
 * injectMembers throws NullPointerException for a null activity; the static injectUserInfo assigns
 * the field without that check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ContactsGroupActivity_MembersInjector implements MembersInjector<ContactsGroupActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public ContactsGroupActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<ContactsGroupActivity> create(
      Provider<GetUserInfo> userInfoProvider) {
    return new ContactsGroupActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(ContactsGroupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() on each injection; sharing depends on the provider's scope.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(
      ContactsGroupActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
