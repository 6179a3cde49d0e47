/*
 * A Dagger members injector for ViewPermissionsActivity that assigns its package-visible
 * getUserInfo field from a Provider. injectMembers rejects a null activity before assigning.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ViewPermissionsActivity_MembersInjector
    implements MembersInjector<ViewPermissionsActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public ViewPermissionsActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<ViewPermissionsActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new ViewPermissionsActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(ViewPermissionsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Performs the same assignment for one activity without the null check. Each call asks the
   * provider again.
   */
  public static void injectGetUserInfo(
      ViewPermissionsActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
