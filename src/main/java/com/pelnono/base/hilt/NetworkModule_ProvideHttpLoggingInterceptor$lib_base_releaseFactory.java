/*
 * Hands out the HttpLoggingInterceptor that NetworkModule.createLoggingInterceptor returns and
 * keeps no copy, so every get() calls the module again and returns whatever it gives at that
 * moment.
 */
package com.pelnono.base.hilt;

import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;

public final class NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory implements Provider<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor$lib_base_release(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptor$lib_base_releaseFactory(module);
  }

  /**
   * A null from the module stops here with a NullPointerException and never reaches the client
   * that would use the interceptor.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$lib_base_release(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.createLoggingInterceptor());
  }
}
