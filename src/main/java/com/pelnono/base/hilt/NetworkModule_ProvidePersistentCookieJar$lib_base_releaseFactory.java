/*
 * Turns a SharedPrefsCookiePersistor into a PersistentCookieJar through
 * NetworkModule.createCookieJar. Each get() pulls a persistor from the injected provider and hands
 * it to the module, keeping nothing between calls. Two calls can therefore yield two separate jars
 * unless the module or the provider reuses objects.
 */
package com.pelnono.base.hilt;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory implements Provider<PersistentCookieJar> {
  private final NetworkModule module;

  /**
   * Supplies the storage the jar is built on; it is asked once per get(), before the module is
   * called.
   */
  private final Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider;

  public NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory(NetworkModule module,
                                                                          Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider) {
    this.module = module;
    this.sharedPrefsCookiePersistorProvider = sharedPrefsCookiePersistorProvider;
  }

  @Override
  public PersistentCookieJar get() {
    return providePersistentCookieJar$lib_base_release(module, sharedPrefsCookiePersistorProvider.get());
  }

  public static NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory create(NetworkModule module,
                                                                                        Provider<SharedPrefsCookiePersistor> sharedPrefsCookiePersistorProvider) {
    return new NetworkModule_ProvidePersistentCookieJar$lib_base_releaseFactory(module, sharedPrefsCookiePersistorProvider);
  }

  public static PersistentCookieJar providePersistentCookieJar$lib_base_release(NetworkModule instance,
                                                                                SharedPrefsCookiePersistor persistor) {
    // A null jar from createCookieJar is rejected here with a NullPointerException rather than
    // being passed on to the code that builds HTTP clients.
    return Preconditions.checkNotNull(instance.createCookieJar(persistor));
  }
}
