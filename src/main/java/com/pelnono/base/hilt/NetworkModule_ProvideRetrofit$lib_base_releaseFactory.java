/*
 * Builds a Retrofit instance through NetworkModule.createRetrofit from the OkHttpClient that its
 * provider returns. The client is fetched on every get() before the module runs, so whether two
 * Retrofit instances share one client depends on that provider.
 */
package com.pelnono.base.hilt;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofit$lib_base_releaseFactory implements Provider<Retrofit> {

  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofit$lib_base_releaseFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit$lib_base_release(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$lib_base_releaseFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofit$lib_base_releaseFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit$lib_base_release(
      NetworkModule instance, OkHttpClient okHttpClient) {

    // A null from createRetrofit ends here in a NullPointerException instead of being handed to
    // callers.
    return Preconditions.checkNotNull(
        instance.createRetrofit(okHttpClient));
  }

}
