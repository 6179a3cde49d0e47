package com.pelnono.base.hilt;

import com.pelnono.base.model.GetUserInfo;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetUserInfo from CommonModule. Nothing is cached here: every get() calls the module
 * again, so sharing one instance depends on the module.
 */
public final class ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory implements Provider<GetUserInfo> {
  private final CommonModule module;

  public ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public GetUserInfo get() {
    return provideGetUserInfo$lib_base_release(module);
  }

  public static ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory create(CommonModule module) {
    return new ConstantModule_ProvideGetUserInfo$lib_base_releaseFactory(module);
  }

  public static GetUserInfo provideGetUserInfo$lib_base_release(CommonModule instance) {
    return Preconditions.checkNotNull(instance.provideUserInfo());
  }
}
