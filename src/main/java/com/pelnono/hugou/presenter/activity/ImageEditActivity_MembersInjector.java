/*
 * Dagger members injector that fills ImageEditActivity.getUserInfo from a Provider; it can assign
 * the field directly because the field is package-private and this class shares its package.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ImageEditActivity_MembersInjector implements MembersInjector<ImageEditActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public ImageEditActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<ImageEditActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new ImageEditActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(ImageEditActivity instance) {
    // A null target fails fast with NullPointerException before the assignment is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call; whether that yields a shared or a new GetUserInfo
    // depends on how the provider is bound.
    instance.getUserInfo = getUserInfoProvider.get();
  }

  /**
   * Static variant that sets the same field without the null check.
   */
  public static void injectGetUserInfo(
      ImageEditActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
