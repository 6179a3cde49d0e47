/*
 * Dagger members injector for `QrCodeLoginActivity`. It holds a `GetUserInfo` provider and assigns
 * a value from it to the activity's `userInfo` field. `injectMembers` rejects a null activity,
 * while the static `injectUserInfo` assigns the field with no null check.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;

import com.pelnono.hugou.model.entity.GetUserInfo;

import javax.inject.Provider;

public final class QrCodeLoginActivity_MembersInjector implements MembersInjector<QrCodeLoginActivity> {
  private final Provider<GetUserInfo> userInfoProvider;

  public QrCodeLoginActivity_MembersInjector(Provider<GetUserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<QrCodeLoginActivity> create(Provider<GetUserInfo> userInfoProvider) {
      return new QrCodeLoginActivity_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(QrCodeLoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls `get()` again; the provider's binding decides whether the instance is
    // shared.
    instance.userInfo = userInfoProvider.get();
  }

  public static void injectUserInfo(QrCodeLoginActivity instance, Provider<GetUserInfo> userInfoProvider) {
    instance.userInfo = userInfoProvider.get();
  }
}
