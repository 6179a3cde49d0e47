/*
 * Hands out the Interceptor that NetworkModule.provideHeaderInterceptor returns; get() asks the
 * module again on each call and holds nothing between calls.
 */
package com.pelnono.base.hilt;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProvideInterceptor$lib_base_releaseFactory implements Provider<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideInterceptor$lib_base_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInterceptor$lib_base_release(module);
  }

  public static NetworkModule_ProvideInterceptor$lib_base_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideInterceptor$lib_base_releaseFactory(module);
  }

  /**
   * get() and outside callers that already hold a module both come through here, so both meet the
   * same check: a null from the module throws a NullPointerException.
   */
  public static Interceptor provideInterceptor$lib_base_release(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideHeaderInterceptor());
  }
}
