/*
 * Makes the SharedPrefsCookiePersistor that backs cookie storage through
 * NetworkModule.createCookiePersistor, using a Context from the injected provider. Each get()
 * reads the context anew and calls the module again; nothing is cached here.
 */
package com.pelnono.base.hilt;

import android.content.Context;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory implements Provider<SharedPrefsCookiePersistor> {
  private final NetworkModule module;

  /**
   * Supplies the Android Context the persistor needs; which context that is gets decided where
   * this provider is bound.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory(NetworkModule module,
                                                                                 Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsCookiePersistor get() {
    return provideSharedPrefsCookiePersistor$lib_base_release(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory create(NetworkModule module,
                                                                                               Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSharedPrefsCookiePersistor$lib_base_releaseFactory(module, contextProvider);
  }

  public static SharedPrefsCookiePersistor provideSharedPrefsCookiePersistor$lib_base_release(
          NetworkModule instance, Context context) {
    // checkNotNull makes a null from createCookiePersistor fail right here with a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.createCookiePersistor(context));
  }
}
