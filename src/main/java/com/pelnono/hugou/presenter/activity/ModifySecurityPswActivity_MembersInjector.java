/*
 * Dagger members injector that sets ModifySecurityPswActivity's getUserInfo field from the single
 * provider it holds; create wraps the constructor and injectMembers does the assignment.
 */
package com.pelnono.hugou.presenter.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.hugou.model.entity.GetUserInfo;

public final class ModifySecurityPswActivity_MembersInjector
    implements MembersInjector<ModifySecurityPswActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  public ModifySecurityPswActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  public static MembersInjector<ModifySecurityPswActivity> create(
      Provider<GetUserInfo> getUserInfoProvider) {
    return new ModifySecurityPswActivity_MembersInjector(getUserInfoProvider);
  }

  @Override
  public void injectMembers(ModifySecurityPswActivity instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get is called on every injection, so whether instances share a value depends
    // on how the provider is scoped.
    instance.getUserInfo = getUserInfoProvider.get();
  }
}
