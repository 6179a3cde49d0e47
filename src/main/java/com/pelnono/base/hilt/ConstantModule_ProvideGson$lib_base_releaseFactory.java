package com.pelnono.base.hilt;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Gson from CommonModule without caching. Each get() asks the module again, so any
 * reuse of one instance has to come from the module.
 */
public final class ConstantModule_ProvideGson$lib_base_releaseFactory implements Provider<Gson> {
  private final CommonModule module;

  public ConstantModule_ProvideGson$lib_base_releaseFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$lib_base_release(module);
  }

  public static ConstantModule_ProvideGson$lib_base_releaseFactory create(CommonModule module) {
    return new ConstantModule_ProvideGson$lib_base_releaseFactory(module);
  }

  public static Gson provideGson$lib_base_release(CommonModule instance) {
    return Preconditions.checkNotNull(instance.provideGson());
  }
}
