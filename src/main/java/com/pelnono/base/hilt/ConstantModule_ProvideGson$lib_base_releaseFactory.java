package com.pelnono.base.hilt;

import com.google.gson.Gson;

import checks.Preconditions;
import inject.Provider;

/**
 * Supplies Gson from ConstantModule without caching. Each get() asks the module again, so any
 * reuse of one instance has to come from the module.
 */
public final class ConstantModule_ProvideGson$lib_base_releaseFactory implements Provider<Gson> {
  private final ConstantModule module;

  public ConstantModule_ProvideGson$lib_base_releaseFactory(ConstantModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$lib_base_release(module);
  }

  public static ConstantModule_ProvideGson$lib_base_releaseFactory create(ConstantModule module) {
    return new ConstantModule_ProvideGson$lib_base_releaseFactory(module);
  }

  public static Gson provideGson$lib_base_release(ConstantModule instance) {
    return Preconditions.checkNotNull(instance.provideGson());
  }
}
