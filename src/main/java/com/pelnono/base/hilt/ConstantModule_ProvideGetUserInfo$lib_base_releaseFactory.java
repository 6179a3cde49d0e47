package com.pelnono.base.hilt;

import com.pelnono.base.model.GetUserInfo;

import checks.Preconditions;
import inject.Provider;

/**
 * Supplies GetUserInfo from ConstantModule. Nothing is cached here: every get() calls the module
 * again, so sharing one instance depends on the module.
 */
public final class ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory implements Provider<GetUserInfo> {
  private final ConstantModule module;

  public ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory(ConstantModule module) {
    this.module = module;
  }

  @Override
  public GetUserInfo get() {
    return provideGetUserInfo$lib_base_release(module);
  }

  public static ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory create(ConstantModule module) {
    return new ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory(module);
  }

  public static GetUserInfo provideGetUserInfo$lib_base_release(ConstantModule instance) {
    return Preconditions.checkNotNull(instance.provideGetUserInfo());
  }
}
