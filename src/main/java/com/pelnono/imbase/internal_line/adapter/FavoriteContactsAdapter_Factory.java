/*
 * Supplies FavoriteContactsAdapter objects: get() delegates to newInstance(), which builds a new
 * adapter per call, and create() returns one shared factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class FavoriteContactsAdapter_Factory implements Provider {
  @Override
  public FavoriteContactsAdapter get() {
    return newInstance();
  }

  public static FavoriteContactsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteContactsAdapter newInstance() {
    return new FavoriteContactsAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Initialised lazily, when create() first loads the holder class.
     */
    private static final FavoriteContactsAdapter_Factory INSTANCE = new FavoriteContactsAdapter_Factory();
  }
}
