/*
 * Builds an OkHttpClient through NetworkModule.createOkHttpClient from a logging interceptor, a
 * header interceptor and a persistent cookie jar, each taken from its own injected provider. Every
 * get() first asks all three providers for a value, in that order, and then passes the three to
 * the module. Nothing is cached here, so whether two clients share an interceptor or a cookie jar
 * depends on how those providers are bound. A null result from the module ends in a
 * NullPointerException.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Interceptor> interceptorProvider;

  /**
   * Source of the cookie jar passed to the module; it is read on every get(), after the two
   * interceptor providers.
   */
  private final Provider<PersistentCookieJar> persistentCookieJarProvider;

  public NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory(NetworkModule module,
                                                                   Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
                                                                   Provider<Interceptor> interceptorProvider,
                                                                   Provider<PersistentCookieJar> persistentCookieJarProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.persistentCookieJarProvider = persistentCookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three providers are resolved before the module runs, so an exception thrown by any of
    // them surfaces here and createOkHttpClient is never called.
    return provideOkHttpClient$lib_base_release(module, httpLoggingInterceptorProvider.get(), interceptorProvider.get(), persistentCookieJarProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory create(NetworkModule module,
                                                                                 Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
                                                                                 Provider<Interceptor> interceptorProvider,
                                                                                 Provider<PersistentCookieJar> persistentCookieJarProvider) {
    return new NetworkModule_ProvideOkHttpClient$lib_base_releaseFactory(module, httpLoggingInterceptorProvider, interceptorProvider, persistentCookieJarProvider);
  }

  public static OkHttpClient provideOkHttpClient$lib_base_release(NetworkModule instance,
                                                                  HttpLoggingInterceptor httpLoggingInterceptor,
                                                                  Interceptor interceptor,
                                                                  PersistentCookieJar persistentCookieJar) {
    return Preconditions.checkNotNull(instance.createOkHttpClient(httpLoggingInterceptor, interceptor, persistentCookieJar));
  }
}
